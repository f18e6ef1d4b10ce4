/*
 * Wraps the login layout's view tree so that its views can be reached through typed fields. Either
 * inflate variant builds the tree from the layout resource and passes the root to bind. bind looks
 * up the two LinearLayout rows and the privacy TextView by id, then stores them with the root in
 * final fields. Callers read the public fields or call getRoot, and none of these references
 * change after construction.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class HomeActivityLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFacebook;

  @NonNull
  public final LinearLayout llGoogle;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public static HomeActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false, so attaching is left to the addView call below, and the binding is always built
    // from the inflated root itself.
    View root = inflater.inflate(Layouts.home_activity_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private HomeActivityLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFacebook, @NonNull LinearLayout llGoogle,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.llFacebook = llFacebook;
    this.llGoogle = llGoogle;
    this.tvPrivacy = tvPrivacy;
  }

  @NonNull
  public static HomeActivityLoginLayoutBinding bind(@NonNull View view) {
    int id;
    // id is reassigned before each lookup, so a break out of this block leaves it holding the id
    // of the first view that was not found.
    missingId: {
      id = Ids.ll_facebook;
      LinearLayout llFacebook = ViewBindings.findChildViewById(view, id);
      if (llFacebook == null) {
        break missingId;
      }

      id = Ids.ll_google;
      LinearLayout llGoogle = ViewBindings.findChildViewById(view, id);
      if (llGoogle == null) {
        break missingId;
      }

      id = Ids.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(view, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      return new HomeActivityLoginLayoutBinding((LinearLayout) view, llFacebook, llGoogle,
          tvPrivacy);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
