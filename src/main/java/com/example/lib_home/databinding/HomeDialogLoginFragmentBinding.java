/*
 * Binds the views of the home_dialog_login_fragment layout, whose root is a LinearLayout, to four
 * typed fields. inflate builds the tree without attaching it through LayoutInflater, optionally
 * adds it to a parent, then calls bind. bind looks up each required id in turn and either returns
 * a binding or throws for the first one that is missing.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeDialogLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFacebook;

  @NonNull
  public final LinearLayout llGoogle;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Private, so every instance comes from bind after all four views were found.
   */
  private HomeDialogLoginFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llFacebook, @NonNull LinearLayout llGoogle,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llFacebook = llFacebook;
    this.llGoogle = llGoogle;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so inflate returns the new root rather than the
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(Layouts.home_dialog_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogLoginFragmentBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup; its id is reported.
    int id;
    // Lookups run in a fixed order, so if both ll_facebook and tv_privacy are absent, the error
    // names ll_facebook.
    missingId: {
      id = Ids.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = Ids.ll_facebook;
      LinearLayout llFacebook = ViewBindings.findChildViewById(rootView, id);
      if (llFacebook == null) {
        break missingId;
      }

      id = Ids.ll_google;
      LinearLayout llGoogle = ViewBindings.findChildViewById(rootView, id);
      if (llGoogle == null) {
        break missingId;
      }

      id = Ids.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // A root other than a LinearLayout makes this cast throw ClassCastException.
      return new HomeDialogLoginFragmentBinding((LinearLayout) rootView, ivClose, llFacebook,
          llGoogle, tvPrivacy);
    }
    // The name comes from getResourceName, which throws Resources.NotFoundException for an unknown
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
