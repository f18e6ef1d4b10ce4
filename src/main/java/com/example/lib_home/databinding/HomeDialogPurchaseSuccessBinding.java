/*
 * Binds the views of the home_dialog_purchase_success layout, under a LinearLayout root, to three
 * typed fields. It looks up the same three ids as the member-rewards and member-success bindings,
 * but from its own layout resource. inflate creates the tree unattached, optionally adds it to a
 * parent, then hands it to bind. bind either returns the binding or throws naming the first
 * required id it could not find.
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

public final class HomeDialogPurchaseSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final LinearLayout homeLinearlayout3;

  @NonNull
  public final TextView tvBounds;

  /**
   * Private, so an instance exists only after bind has found btn_add, home_linearlayout3 and
   * tv_bounds.
   */
  private HomeDialogPurchaseSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAdd, @NonNull LinearLayout homeLinearlayout3,
      @NonNull TextView tvBounds) {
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
  public static HomeDialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than the parent; the addView below attaches
    // it and needs a non-null parent.
    View root = inflater.inflate(Layouts.home_dialog_purchase_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogPurchaseSuccessBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup; its id is reported.
    int id;
    // Lookups run in order and stop at the first miss; if both home_linearlayout3 and tv_bounds
    // are absent, the error names home_linearlayout3.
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
      return new HomeDialogPurchaseSuccessBinding((LinearLayout) rootView, btnAdd,
          homeLinearlayout3, tvBounds);
    }
    // getResourceName turns the id into a full name and throws Resources.NotFoundException when
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
