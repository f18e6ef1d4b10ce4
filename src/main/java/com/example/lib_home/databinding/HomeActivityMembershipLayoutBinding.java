/*
 * Binds the membership layout, a LinearLayout root that contains twenty-two addressable views.
 * Either inflate variant builds the tree and passes its root to bind. bind resolves each view by
 * id, one after another, and stops at the first one that is absent. When all are present, the
 * private constructor stores them in final public fields alongside the root, and callers reach
 * them directly or through getRoot. The binding keeps no other state, and nothing in it reacts to
 * clicks or data; that is left to whoever holds the fields.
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

public final class HomeActivityMembershipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnBuy, ivBg, llExpires and tvExpires each come as an unsuffixed, a 2 and a 3 variant, as do
   * homeLinearlayout4 to 6. Every one of these is a separate view with its own id, so code that
   * treats a set as a group has to collect the fields itself.
   */
  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView btnBuy2;

  @NonNull
  public final TextView btnBuy3;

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
  public final LinearLayout homeLinearlayout6;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivBg3;

  @NonNull
  public final LinearLayout llExpires;

  @NonNull
  public final LinearLayout llExpires2;

  @NonNull
  public final LinearLayout llExpires3;

  /**
   * llMonth, llWeek and llYear are ConstraintLayouts despite the ll prefix. The layout must
   * declare ConstraintLayout, or a subclass of it, at those ids, or the assignments in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llMonth;

  @NonNull
  public final ConstraintLayout llWeek;

  @NonNull
  public final ConstraintLayout llYear;

  /**
   * The NestedScrollView is bound like any other child, so callers can scroll it or read its
   * position through this field.
   */
  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final TextView tvExpires;

  @NonNull
  public final TextView tvExpires2;

  @NonNull
  public final TextView tvExpires3;

  @NonNull
  public static HomeActivityMembershipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMembershipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params. Attaching happens through addView below and only
    // when attachToParent is true; with false, the root stays detached until the caller adds it.
    View root = inflater.inflate(Layouts.home_activity_membership_layout, parent, false);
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

  /**
   * Only bind calls this constructor. Six of its leading parameters are TextViews and several
   * others share a type, so changing the argument order here or at the call in bind would still
   * compile but would store views in the wrong fields.
   */
  private HomeActivityMembershipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBuy, @NonNull TextView btnBuy2, @NonNull TextView btnBuy3,
      @NonNull TextView btnPrivacy, @NonNull TextView btnRestore, @NonNull TextView btnTerms,
      @NonNull LinearLayout homeLinearlayout4, @NonNull LinearLayout homeLinearlayout5,
      @NonNull LinearLayout homeLinearlayout6, @NonNull ImageView ivBg, @NonNull ImageView ivBg2,
      @NonNull ImageView ivBg3, @NonNull LinearLayout llExpires, @NonNull LinearLayout llExpires2,
      @NonNull LinearLayout llExpires3, @NonNull ConstraintLayout llMonth,
      @NonNull ConstraintLayout llWeek, @NonNull ConstraintLayout llYear,
      @NonNull NestedScrollView nestScroll, @NonNull TextView tvExpires,
      @NonNull TextView tvExpires2, @NonNull TextView tvExpires3) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnBuy2 = btnBuy2;
    this.btnBuy3 = btnBuy3;
    this.btnPrivacy = btnPrivacy;
    this.btnRestore = btnRestore;
    this.btnTerms = btnTerms;
    this.homeLinearlayout4 = homeLinearlayout4;
    this.homeLinearlayout5 = homeLinearlayout5;
    this.homeLinearlayout6 = homeLinearlayout6;
    this.ivBg = ivBg;
    this.ivBg2 = ivBg2;
    this.ivBg3 = ivBg3;
    this.llExpires = llExpires;
    this.llExpires2 = llExpires2;
    this.llExpires3 = llExpires3;
    this.llMonth = llMonth;
    this.llWeek = llWeek;
    this.llYear = llYear;
    this.nestScroll = nestScroll;
    this.tvExpires = tvExpires;
    this.tvExpires2 = tvExpires2;
    this.tvExpires3 = tvExpires3;
  }

  @NonNull
  public static HomeActivityMembershipLayoutBinding bind(@NonNull View view) {
    int id;
    // Each lookup reassigns id before searching, so after any break, id names the first missing
    // view. The order here fixes which id is reported when more than one is absent.
    missingId: {
      id = Ids.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(view, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = Ids.btn_buy2;
      TextView btnBuy2 = ViewBindings.findChildViewById(view, id);
      if (btnBuy2 == null) {
        break missingId;
      }

      id = Ids.btn_buy3;
      TextView btnBuy3 = ViewBindings.findChildViewById(view, id);
      if (btnBuy3 == null) {
        break missingId;
      }

      // Unlike the other ids, btnPrivacy and btnTerms are camelCase resource names, and the layout
      // has to declare them exactly so.
      id = Ids.btnPrivacy;
      TextView btnPrivacy = ViewBindings.findChildViewById(view, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = Ids.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(view, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = Ids.btnTerms;
      TextView btnTerms = ViewBindings.findChildViewById(view, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = Ids.home_linearlayout4;
      LinearLayout homeLinearlayout4 = ViewBindings.findChildViewById(view, id);
      if (homeLinearlayout4 == null) {
        break missingId;
      }

      id = Ids.home_linearlayout5;
      LinearLayout homeLinearlayout5 = ViewBindings.findChildViewById(view, id);
      if (homeLinearlayout5 == null) {
        break missingId;
      }

      id = Ids.home_linearlayout6;
      LinearLayout homeLinearlayout6 = ViewBindings.findChildViewById(view, id);
      if (homeLinearlayout6 == null) {
        break missingId;
      }

      id = Ids.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(view, id);
      if (ivBg == null) {
        break missingId;
      }

      id = Ids.iv_bg2;
      ImageView ivBg2 = ViewBindings.findChildViewById(view, id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = Ids.iv_bg3;
      ImageView ivBg3 = ViewBindings.findChildViewById(view, id);
      if (ivBg3 == null) {
        break missingId;
      }

      id = Ids.ll_expires;
      LinearLayout llExpires = ViewBindings.findChildViewById(view, id);
      if (llExpires == null) {
        break missingId;
      }

      id = Ids.ll_expires2;
      LinearLayout llExpires2 = ViewBindings.findChildViewById(view, id);
      if (llExpires2 == null) {
        break missingId;
      }

      id = Ids.ll_expires3;
      LinearLayout llExpires3 = ViewBindings.findChildViewById(view, id);
      if (llExpires3 == null) {
        break missingId;
      }

      id = Ids.ll_month;
      ConstraintLayout llMonth = ViewBindings.findChildViewById(view, id);
      if (llMonth == null) {
        break missingId;
      }

      id = Ids.ll_week;
      ConstraintLayout llWeek = ViewBindings.findChildViewById(view, id);
      if (llWeek == null) {
        break missingId;
      }

      id = Ids.ll_year;
      ConstraintLayout llYear = ViewBindings.findChildViewById(view, id);
      if (llYear == null) {
        break missingId;
      }

      id = Ids.nest_scroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(view, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = Ids.tv_expires;
      TextView tvExpires = ViewBindings.findChildViewById(view, id);
      if (tvExpires == null) {
        break missingId;
      }

      id = Ids.tv_expires2;
      TextView tvExpires2 = ViewBindings.findChildViewById(view, id);
      if (tvExpires2 == null) {
        break missingId;
      }

      id = Ids.tv_expires3;
      TextView tvExpires3 = ViewBindings.findChildViewById(view, id);
      if (tvExpires3 == null) {
        break missingId;
      }

      // Every field is non-null by this point. The cast requires view to be the layout's
      // LinearLayout root, otherwise ClassCastException is thrown.
      return new HomeActivityMembershipLayoutBinding((LinearLayout) view, btnBuy, btnBuy2, btnBuy3,
          btnPrivacy, btnRestore, btnTerms, homeLinearlayout4, homeLinearlayout5,
          homeLinearlayout6, ivBg, ivBg2, ivBg3, llExpires, llExpires2, llExpires3, llMonth, llWeek,
          llYear, nestScroll, tvExpires, tvExpires2, tvExpires3);
    }
    // getResourceName maps the integer id left by the break to its package:type/name text, so the
    // message names the exact view that is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
