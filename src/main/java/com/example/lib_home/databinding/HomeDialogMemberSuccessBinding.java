/*
 * Binds the views of the home_dialog_member_success layout, under a LinearLayout root, to three
 * typed fields. It looks up the same ids as the member-rewards and purchase-success bindings, but
 * it inflates its own layout resource. inflate builds the tree unattached, optionally adds it to a
 * parent, then passes it to bind. bind returns a binding only when every required view is found
 * and otherwise throws for the first one that is missing.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeDialogMemberSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final LinearLayout homeLinearlayout3;

  @NonNull
  public final TextView tvBounds;

  /**
   * Private, so every instance comes from bind after btn_add, home_linearlayout3 and tv_bounds
   * were all found.
   */
  private HomeDialogMemberSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull LinearLayout homeLinearlayout3, @NonNull TextView tvBounds) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.homeLinearlayout3 = homeLinearlayout3;
    this.tvBounds = tvBounds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogMemberSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogMemberSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than the parent; the addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(Layouts.home_dialog_member_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogMemberSuccessBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup; its id is reported.
    int id;
    // Lookups run in order; if btn_add is missing, the error names it and the other two ids are
    // never searched.
    missingId: {
      id = Ids.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = Ids.home_linearlayout3;
      LinearLayout homeLinearlayout3 = ViewBindings.findChildViewById(rootView, id);
      if (homeLinearlayout3 == null) {
        break missingId;
      }

      id = Ids.tv_bounds;
      TextView tvBounds = ViewBindings.findChildViewById(rootView, id);
      if (tvBounds == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new HomeDialogMemberSuccessBinding((LinearLayout) rootView, btnAdd, homeLinearlayout3,
          tvBounds);
    }
    // getResourceName gives the full resource name and throws Resources.NotFoundException if the
    // id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
