/*
 * Gathers the views of home_fragment_reward_layout into final fields so they can be used without
 * repeated lookups. The inflate overloads build the layout and delegate to bind. bind walks
 * fourteen ids in a fixed order, stops at the first id with no matching view below the root, and
 * throws a NullPointerException carrying that id's resource name. Only a complete set reaches the
 * private constructor, which stores the views and the ConstraintLayout root for getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeFragmentRewardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCheckNow;

  @NonNull
  public final TextView btnRules;

  @NonNull
  public final ImageView homeImageview8;

  @NonNull
  public final ImageView homeImageview9;

  @NonNull
  public final LinearLayout homeLinearlayout2;

  @NonNull
  public final TextView homeTextview5;

  @NonNull
  public final TextView homeTextview6;

  @NonNull
  public final ImageView ivRuler;

  /**
   * bind finds nest_scroll and the views below it at any nesting depth. Moving a bound view into
   * or out of this scroll container therefore does not affect binding.
   */
  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final RecyclerView rvSign;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvUserBonus;

  /**
   * Declared as plain View, so any widget class may carry view_title_bg in the layout without
   * breaking bind.
   */
  @NonNull
  public final View viewTitleBg;

  /**
   * Only bind calls this, after all fourteen null checks. rvRewards and rvSign are adjacent and
   * share a type, so their order in bind's call must match this parameter list exactly.
   */
  private HomeFragmentRewardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCheckNow, @NonNull TextView btnRules, @NonNull ImageView homeImageview8,
      @NonNull ImageView homeImageview9, @NonNull LinearLayout homeLinearlayout2,
      @NonNull TextView homeTextview5, @NonNull TextView homeTextview6, @NonNull ImageView ivRuler,
      @NonNull NestedScrollView nestScroll, @NonNull RecyclerView rvRewards,
      @NonNull RecyclerView rvSign, @NonNull TextView tvDays, @NonNull TextView tvUserBonus,
      @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.btnCheckNow = btnCheckNow;
    this.btnRules = btnRules;
    this.homeImageview8 = homeImageview8;
    this.homeImageview9 = homeImageview9;
    this.homeLinearlayout2 = homeLinearlayout2;
    this.homeTextview5 = homeTextview5;
    this.homeTextview6 = homeTextview6;
    this.ivRuler = ivRuler;
    this.nestScroll = nestScroll;
    this.rvRewards = rvRewards;
    this.rvSign = rvSign;
    this.tvDays = tvDays;
    this.tvUserBonus = tvUserBonus;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored by the constructor, the same view bind received.
    return rootView;
  }

  @NonNull
  public static HomeFragmentRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent fails at addView. A parent passed with
   * false only supplies layout parameters.
   */
  @NonNull
  public static HomeFragmentRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_fragment_reward_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs last, so any missing-view exception comes after inflation and any attach.
    return bind(root);
  }

  @NonNull
  public static HomeFragmentRewardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Control leaves this block only by return or break. The lines after it form the error path
    // alone.
    missingId: {
      // If btn_rules is missing: btn_check_now succeeds, id becomes Ids.btn_rules, the lookup
      // returns null, and control jumps past the return with that id.
      id = Ids.btn_check_now;
      TextView btnCheckNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckNow == null) {
        break missingId;
      }

      id = Ids.btn_rules;
      TextView btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      id = Ids.home_imageview8;
      ImageView homeImageview8 = ViewBindings.findChildViewById(rootView, id);
      if (homeImageview8 == null) {
        break missingId;
      }

      id = Ids.home_imageview9;
      ImageView homeImageview9 = ViewBindings.findChildViewById(rootView, id);
      if (homeImageview9 == null) {
        break missingId;
      }

      id = Ids.home_linearlayout2;
      LinearLayout homeLinearlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (homeLinearlayout2 == null) {
        break missingId;
      }

      id = Ids.home_textview5;
      TextView homeTextview5 = ViewBindings.findChildViewById(rootView, id);
      if (homeTextview5 == null) {
        break missingId;
      }

      id = Ids.home_textview6;
      TextView homeTextview6 = ViewBindings.findChildViewById(rootView, id);
      if (homeTextview6 == null) {
        break missingId;
      }

      id = Ids.iv_ruler;
      ImageView ivRuler = ViewBindings.findChildViewById(rootView, id);
      if (ivRuler == null) {
        break missingId;
      }

      id = Ids.nest_scroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = Ids.rv_rewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = Ids.rv_sign;
      // The generic lookup is cast to RecyclerView on assignment. A view of another class under
      // rv_sign throws ClassCastException, not the missing-view error.
      RecyclerView rvSign = ViewBindings.findChildViewById(rootView, id);
      if (rvSign == null) {
        break missingId;
      }

      id = Ids.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = Ids.tv_user_bonus;
      TextView tvUserBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBonus == null) {
        break missingId;
      }

      id = Ids.view_title_bg;
      // This check only fails if no view at all carries view_title_bg, since every widget is a
      // View.
      View viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // Every local here is non-null. The cast of rootView to ConstraintLayout is the last check
      // before the binding exists.
      return new HomeFragmentRewardLayoutBinding((ConstraintLayout) rootView, btnCheckNow, btnRules,
          homeImageview8, homeImageview9, homeLinearlayout2, homeTextview5, homeTextview6, ivRuler,
          nestScroll, rvRewards, rvSign, tvDays, tvUserBonus, viewTitleBg);
    }
    // Resolves the failing id to its full resource name, so the message reports which layout entry
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a layout that lacks a required view, not for a null argument to bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
