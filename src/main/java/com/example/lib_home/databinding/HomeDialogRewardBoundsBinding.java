/*
 * Binds the reward bounds dialog layout, whose root is a LinearLayout, to four typed child views.
 * Either inflate overload creates the view tree and passes its root to bind. bind looks each child
 * up by id in a fixed order and throws on the first absent one, so a returned binding never holds
 * a null field.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeDialogRewardBoundsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnAdd;

  public final LinearLayout homeLinearlayout3;

  public final ImageView ivClose;

  public final TextView tvBounds;

  private HomeDialogRewardBoundsBinding(LinearLayout rootView, TextView btnAdd,
      LinearLayout homeLinearlayout3, ImageView ivClose,
      TextView tvBounds) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.homeLinearlayout3 = homeLinearlayout3;
    this.ivClose = ivClose;
    this.tvBounds = tvBounds;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeDialogRewardBoundsBinding inflate(LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching. The root gets no layout parameters
    // from a container, and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  public static HomeDialogRewardBoundsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_dialog_reward_bounds, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation finished with attach false, and parent must be
      // non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogRewardBoundsBinding bind(View view) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = Ids.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(view, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = Ids.home_linearlayout3;
      LinearLayout homeLinearlayout3 = ViewBindings.findChildViewById(view, id);
      if (homeLinearlayout3 == null) {
        break missingId;
      }

      id = Ids.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = Ids.tv_bounds;
      TextView tvBounds = ViewBindings.findChildViewById(view, id);
      if (tvBounds == null) {
        break missingId;
      }

      return new HomeDialogRewardBoundsBinding((LinearLayout) view, btnAdd, homeLinearlayout3,
              ivClose, tvBounds);
    }
    // Resources.getResourceName turns the numeric id into its package:type/entry name. For
    // example, a missing iv_close after btn_add and home_linearlayout3 were found produces a
    // message ending in iv_close.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
