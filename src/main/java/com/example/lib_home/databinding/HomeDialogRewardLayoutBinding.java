/*
 * Binds the reward layout dialog, rooted in a ConstraintLayout, to three typed children. inflate
 * builds the tree without letting the inflater attach it, optionally adds it to the parent, then
 * delegates to bind. bind returns a binding only if every child is present, and otherwise throws
 * with the first missing id's resource name.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeDialogRewardLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout homeLinearlayout3;

  public final ImageView ivClose;

  /**
   * Typed as TextView. bind assigns the view carrying rv_content to this type, so the layout must
   * declare that id on a TextView or the assignment throws ClassCastException.
   */
  public final TextView rvContent;

  private HomeDialogRewardLayoutBinding(ConstraintLayout rootView,
      LinearLayout homeLinearlayout3, ImageView ivClose,
      TextView rvContent) {
    this.rootView = rootView;
    this.homeLinearlayout3 = homeLinearlayout3;
    this.ivClose = ivClose;
    this.rvContent = rvContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false.
   */
  public static HomeDialogRewardLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDialogRewardLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_dialog_reward_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogRewardLayoutBinding bind(View view) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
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

      id = Ids.rv_content;
      TextView rvContent = ViewBindings.findChildViewById(view, id);
      if (rvContent == null) {
        break missingId;
      }

      // Only reached after all three lookups returned non-null, so every public field of the
      // result is set.
      return new HomeDialogRewardLayoutBinding((ConstraintLayout) view, homeLinearlayout3, ivClose,
              rvContent);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
