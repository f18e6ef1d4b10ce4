/*
 * Binds the views of the home_dialog_member_rewards layout, under a LinearLayout root, to three
 * typed fields. It looks up the same three ids as the member-success and purchase-success
 * bindings, but it inflates its own layout. inflate creates the tree unattached, adds it to the
 * parent when asked, then hands it to bind. bind either returns a binding or throws for the first
 * id it cannot find.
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

public final class HomeDialogMemberRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final LinearLayout homeLinearlayout3;

  @NonNull
  public final TextView tvBounds;

  /**
   * Private, so only bind creates an instance, and only after all three lookups succeed.
   */
  private HomeDialogMemberRewardsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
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
  public static HomeDialogMemberRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogMemberRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps LayoutInflater from returning the parent; attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(Layouts.home_dialog_member_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogMemberRewardsBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup; its id is reported.
    int id;
    // The return inside this block is reached only when all three lookups succeed; any break falls
    // through to the error.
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

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException.
      return new HomeDialogMemberRewardsBinding((LinearLayout) rootView, btnAdd, homeLinearlayout3,
          tvBounds);
    }
    // getResourceName turns the id into a readable full name and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
