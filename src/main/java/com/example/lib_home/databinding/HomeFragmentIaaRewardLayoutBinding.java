/*
 * Binds the home_fragment_iaa_reward_layout layout to fifteen typed fields so callers can use its
 * views directly. Either inflate overload creates the root view, optionally adds it to a parent,
 * and passes it to bind. bind resolves every child in a fixed order and fails fast on the first
 * one missing. Instances come only from bind, and their fields are final and never reassigned.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.example.lib_home.R;

public final class HomeFragmentIaaRewardLayoutBinding implements ViewBinding {
  /**
   * Private root of the layout, returned by getRoot. bind casts to ConstraintLayout, so the
   * layout's top element must be that type.
   */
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

  @NonNull
  public final FrameLayout maxAdView;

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
   * Typed as plain View, so any view class under view_title_bg satisfies the lookup.
   */
  @NonNull
  public final View viewTitleBg;

  /**
   * Reached only from bind once all fifteen lookups have succeeded, so none of the arguments can
   * be null.
   */
  private HomeFragmentIaaRewardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCheckNow, @NonNull TextView btnRules, @NonNull ImageView homeImageview8,
      @NonNull ImageView homeImageview9, @NonNull LinearLayout homeLinearlayout2,
      @NonNull TextView homeTextview5, @NonNull TextView homeTextview6, @NonNull ImageView ivRuler,
      @NonNull FrameLayout maxAdView, @NonNull NestedScrollView nestScroll,
      @NonNull RecyclerView rvRewards, @NonNull RecyclerView rvSign, @NonNull TextView tvDays,
      @NonNull TextView tvUserBonus, @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.btnCheckNow = btnCheckNow;
    this.btnRules = btnRules;
    this.homeImageview8 = homeImageview8;
    this.homeImageview9 = homeImageview9;
    this.homeLinearlayout2 = homeLinearlayout2;
    this.homeTextview5 = homeTextview5;
    this.homeTextview6 = homeTextview6;
    this.ivRuler = ivRuler;
    this.maxAdView = maxAdView;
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
    // Gives back exactly the view bind was called with, not a copy or wrapper.
    return rootView;
  }

  @NonNull
  public static HomeFragmentIaaRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentIaaRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Any attaching happens in the next step, so the inflater only
    // uses parent, when given, to create the root's layout params.
    View root = inflater.inflate(R.layout.home_fragment_iaa_reward_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if a view is missing, the exception is thrown while the
    // root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static HomeFragmentIaaRewardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so breaking out of this block leaves id
    // pointing at the view that failed. If rv_sign is missing, for instance, the eleven earlier
    // lookups succeed, the twelfth breaks, and the message names rv_sign.
    missingId: {
      id = R.id.btn_check_now;
      // A null result means no view beneath rootView carries this id. A view of an incompatible
      // class instead throws ClassCastException on assignment.
      TextView btnCheckNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckNow == null) {
        break missingId;
      }

      id = R.id.btn_rules;
      TextView btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      id = R.id.home_imageview8;
      ImageView homeImageview8 = ViewBindings.findChildViewById(rootView, id);
      if (homeImageview8 == null) {
        break missingId;
      }

      id = R.id.home_imageview9;
      ImageView homeImageview9 = ViewBindings.findChildViewById(rootView, id);
      if (homeImageview9 == null) {
        break missingId;
      }

      id = R.id.home_linearlayout2;
      LinearLayout homeLinearlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (homeLinearlayout2 == null) {
        break missingId;
      }

      id = R.id.home_textview5;
      TextView homeTextview5 = ViewBindings.findChildViewById(rootView, id);
      if (homeTextview5 == null) {
        break missingId;
      }

      id = R.id.home_textview6;
      TextView homeTextview6 = ViewBindings.findChildViewById(rootView, id);
      if (homeTextview6 == null) {
        break missingId;
      }

      id = R.id.iv_ruler;
      ImageView ivRuler = ViewBindings.findChildViewById(rootView, id);
      if (ivRuler == null) {
        break missingId;
      }

      id = R.id.max_ad_view;
      FrameLayout maxAdView = ViewBindings.findChildViewById(rootView, id);
      if (maxAdView == null) {
        break missingId;
      }

      id = R.id.nest_scroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.rv_sign;
      RecyclerView rvSign = ViewBindings.findChildViewById(rootView, id);
      if (rvSign == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_user_bonus;
      TextView tvUserBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBonus == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      View viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views. A root that is not a
      // ConstraintLayout still fails at this cast.
      return new HomeFragmentIaaRewardLayoutBinding((ConstraintLayout) rootView, btnCheckNow,
          btnRules, homeImageview8, homeImageview9, homeLinearlayout2, homeTextview5, homeTextview6,
          ivRuler, maxAdView, nestScroll, rvRewards, rvSign, tvDays, tvUserBonus, viewTitleBg);
    }
    // Converts the failing numeric id into its package:type/entry resource name so the error names
    // the layout ID, for example one ending in id/rv_sign.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup stops at the first absent view, so later missing IDs are never reported in the same
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
