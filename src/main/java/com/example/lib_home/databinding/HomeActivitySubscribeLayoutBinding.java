/*
 * Gives typed access to the twenty-six child views of Layouts.home_activity_subscribe_layout. Many
 * of them come in numbered pairs such as tvMoney1 and tvMoney2 or ivVip and ivVip2, and there is
 * also a NestedScrollView and two ConstraintLayout sections. inflate creates the layout and hands
 * its root to bind, which searches under that root for each ID in turn and throws on the first one
 * that is absent, so a binding exists only if every view was found. The root must be a
 * LinearLayout, and all fields are final once the private constructor has run.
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

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Shares its shape with the other bindings in this package: a private root, public final view
 * fields, two inflate overloads and a bind that does the checking.
 */
public final class HomeActivitySubscribeLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view to add to a window or container, not any of the fields
   * below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView btnBuy2;

  @NonNull
  public final TextView btnPrivacy;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final TextView btnTerms;

  @NonNull
  public final LinearLayout homeLinearlayout4;

  @NonNull
  public final LinearLayout homeLinearlayout5;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVip2;

  @NonNull
  public final LinearLayout llExpires;

  @NonNull
  public final LinearLayout llExpires2;

  @NonNull
  public final ConstraintLayout llMonth;

  @NonNull
  public final ConstraintLayout llWeek;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonus2;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvCoins2;

  @NonNull
  public final TextView tvExpires;

  @NonNull
  public final TextView tvExpires2;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvParent;

  @NonNull
  public final TextView tvParent2;

  /**
   * Reached only from bind, after all twenty-six lookups returned non-null, so no field can be
   * null.
   */
  private HomeActivitySubscribeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBuy,
      @NonNull TextView btnBuy2, @NonNull TextView btnPrivacy, @NonNull TextView btnRestore,
      @NonNull TextView btnTerms, @NonNull LinearLayout homeLinearlayout4,
      @NonNull LinearLayout homeLinearlayout5, @NonNull ImageView ivBg, @NonNull ImageView ivBg2,
      @NonNull ImageView ivVip, @NonNull ImageView ivVip2, @NonNull LinearLayout llExpires,
      @NonNull LinearLayout llExpires2, @NonNull ConstraintLayout llMonth,
      @NonNull ConstraintLayout llWeek, @NonNull NestedScrollView nestScroll,
      @NonNull TextView tvBonus, @NonNull TextView tvBonus2, @NonNull TextView tvCoins,
      @NonNull TextView tvCoins2, @NonNull TextView tvExpires, @NonNull TextView tvExpires2,
      @NonNull TextView tvMoney1, @NonNull TextView tvMoney2, @NonNull TextView tvParent,
      @NonNull TextView tvParent2) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnBuy2 = btnBuy2;
    this.btnPrivacy = btnPrivacy;
    this.btnRestore = btnRestore;
    this.btnTerms = btnTerms;
    this.homeLinearlayout4 = homeLinearlayout4;
    this.homeLinearlayout5 = homeLinearlayout5;
    this.ivBg = ivBg;
    this.ivBg2 = ivBg2;
    this.ivVip = ivVip;
    this.ivVip2 = ivVip2;
    this.llExpires = llExpires;
    this.llExpires2 = llExpires2;
    this.llMonth = llMonth;
    this.llWeek = llWeek;
    this.nestScroll = nestScroll;
    this.tvBonus = tvBonus;
    this.tvBonus2 = tvBonus2;
    this.tvCoins = tvCoins;
    this.tvCoins2 = tvCoins2;
    this.tvExpires = tvExpires;
    this.tvExpires2 = tvExpires2;
    this.tvMoney1 = tvMoney1;
    this.tvMoney2 = tvMoney2;
    this.tvParent = tvParent;
    this.tvParent2 = tvParent2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivitySubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned unattached and without layout params from a
    // parent, leaving its placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivitySubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so inflate returns the layout root
    // itself. parent is passed only so the root's layout params suit that parent.
    View root = inflater.inflate(Layouts.home_activity_subscribe_layout, parent, false);
    // A true flag needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, any missing ID is reported after the root has already been
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static HomeActivitySubscribeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each ID is stored in id before its search, so leaving the block on a null result keeps the
      // failing ID. Example: with iv_vip absent, the first nine IDs are found and the tenth search
      // returns null. The exception then names iv_vip, and the remaining sixteen IDs are not
      // searched.
      id = Ids.btn_buy;
      // Ids.btn_buy is the same constant the shop binding searches for. The search covers only
      // this rootView's tree, so each layout supplies its own view.
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = Ids.btn_buy2;
      TextView btnBuy2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy2 == null) {
        break missingId;
      }

      // This ID is written in camelCase, unlike the snake_case IDs around it; the layout must use
      // exactly this name or bind stops here.
      id = Ids.btnPrivacy;
      TextView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = Ids.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = Ids.btnTerms;
      TextView btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = Ids.home_linearlayout4;
      LinearLayout homeLinearlayout4 = ViewBindings.findChildViewById(rootView, id);
      if (homeLinearlayout4 == null) {
        break missingId;
      }

      id = Ids.home_linearlayout5;
      LinearLayout homeLinearlayout5 = ViewBindings.findChildViewById(rootView, id);
      if (homeLinearlayout5 == null) {
        break missingId;
      }

      id = Ids.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = Ids.iv_bg2;
      ImageView ivBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = Ids.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = Ids.iv_vip2;
      ImageView ivVip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip2 == null) {
        break missingId;
      }

      id = Ids.ll_expires;
      LinearLayout llExpires = ViewBindings.findChildViewById(rootView, id);
      if (llExpires == null) {
        break missingId;
      }

      id = Ids.ll_expires2;
      LinearLayout llExpires2 = ViewBindings.findChildViewById(rootView, id);
      if (llExpires2 == null) {
        break missingId;
      }

      id = Ids.ll_month;
      ConstraintLayout llMonth = ViewBindings.findChildViewById(rootView, id);
      if (llMonth == null) {
        break missingId;
      }

      id = Ids.ll_week;
      ConstraintLayout llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      id = Ids.nest_scroll;
      // The lookup's generic result is cast to NestedScrollView here. A view with this ID but a
      // different class passes the null check and throws ClassCastException on this line.
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = Ids.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      // Numbered pairs are checked only for presence and type. Two views whose IDs were swapped in
      // the layout would still bind, with each field then pointing at the other's view.
      id = Ids.tv_bonus2;
      TextView tvBonus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus2 == null) {
        break missingId;
      }

      id = Ids.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = Ids.tv_coins2;
      TextView tvCoins2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins2 == null) {
        break missingId;
      }

      id = Ids.tv_expires;
      TextView tvExpires = ViewBindings.findChildViewById(rootView, id);
      if (tvExpires == null) {
        break missingId;
      }

      id = Ids.tv_expires2;
      TextView tvExpires2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExpires2 == null) {
        break missingId;
      }

      id = Ids.tv_money1;
      TextView tvMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = Ids.tv_money2;
      TextView tvMoney2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = Ids.tv_parent;
      TextView tvParent = ViewBindings.findChildViewById(rootView, id);
      if (tvParent == null) {
        break missingId;
      }

      id = Ids.tv_parent2;
      TextView tvParent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvParent2 == null) {
        break missingId;
      }

      // Runs only after every check passed. Arguments follow the constructor's parameter order,
      // which matters because fifteen of them are TextView and a swap would compile unnoticed.
      return new HomeActivitySubscribeLayoutBinding((LinearLayout) rootView, btnBuy, btnBuy2,
          btnPrivacy, btnRestore, btnTerms, homeLinearlayout4, homeLinearlayout5, ivBg, ivBg2,
          ivVip, ivVip2, llExpires, llExpires2, llMonth, llWeek, nestScroll, tvBonus, tvBonus2,
          tvCoins, tvCoins2, tvExpires, tvExpires2, tvMoney1, tvMoney2, tvParent, tvParent2);
    }
    // getResourceName yields the package:type/entry form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller receives either a binding with all twenty-six views or this exception, never a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
