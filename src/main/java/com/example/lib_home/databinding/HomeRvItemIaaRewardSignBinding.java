/*
 * Gives typed access to the reward sign item, whose root is a LinearLayout holding an icon, a
 * nested background LinearLayout and two text views. Callers either inflate the layout or pass an
 * already inflated view to bind. Both paths check all four children and fail before any holder
 * exists if one is absent.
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

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeRvItemIaaRewardSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A LinearLayout found beneath the root, not the root itself; getRoot returns the outer one.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNum;

  private HomeRvItemIaaRewardSignBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llBg, @NonNull TextView tvDay, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llBg = llBg;
    this.tvDay = tvDay;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemIaaRewardSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached, so the
    // caller must add it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemIaaRewardSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_rv_item_iaa_reward_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemIaaRewardSignBinding bind(@NonNull View rootView) {
    int id;
    // Checks run icon, background, day, then number. A null at any step jumps past the return and
    // leaves id on that step's value, so the error reports only the first gap even if several
    // views are absent.
    missingId: {
      id = Ids.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = Ids.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = Ids.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = Ids.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast to LinearLayout matches the root field's type; a different root class throws
      // ClassCastException.
      return new HomeRvItemIaaRewardSignBinding((LinearLayout) rootView, ivIcon, llBg, tvDay,
          tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
