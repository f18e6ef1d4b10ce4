/*
 * Binds the views of the home_dialog_limited_offer layout to typed fields, so callers reach them
 * without repeated id lookups. Callers get an instance from inflate, which builds the view tree
 * and passes it to bind, or they call bind directly on a tree inflated elsewhere. bind resolves
 * each required child id in a fixed order and either builds the binding or throws for the first id
 * it cannot find. Every field is final and set once by the private constructor, so an instance
 * keeps the same views for its whole life.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;
import app.resources.Layouts;

/**
 * Holds a RelativeLayout root plus sixteen child views; the root's type is fixed by the cast in
 * bind.
 */
public final class HomeDialogLimitedOfferBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is how ViewBinding users reach the top of
   * the tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView homeImageview5;

  @NonNull
  public final ImageView homeImageview6;

  @NonNull
  public final ImageView homeImageview7;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvBeforeBonus;

  @NonNull
  public final TextView tvBeforeCoins;

  @NonNull
  public final TextView tvBeforeMoney;

  @NonNull
  public final TextView tvBonusTitle;

  @NonNull
  public final TextView tvFen;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMiao;

  @NonNull
  public final TextView tvNowBonus;

  @NonNull
  public final TextView tvNowCoins;

  @NonNull
  public final TextView tvNowMoney;

  /**
   * Private, so bind is the only way to create an instance, and every instance has passed the
   * lookup of all sixteen required views.
   */
  private HomeDialogLimitedOfferBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBuy,
      @NonNull ImageView btnClose, @NonNull ImageView homeImageview5,
      @NonNull ImageView homeImageview6, @NonNull ImageView homeImageview7,
      @NonNull LinearLayout llTime, @NonNull TextView tvBeforeBonus,
      @NonNull TextView tvBeforeCoins, @NonNull TextView tvBeforeMoney,
      @NonNull TextView tvBonusTitle, @NonNull TextView tvFen, @NonNull TextView tvHour,
      @NonNull TextView tvMiao, @NonNull TextView tvNowBonus, @NonNull TextView tvNowCoins,
      @NonNull TextView tvNowMoney) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
    this.homeImageview5 = homeImageview5;
    this.homeImageview6 = homeImageview6;
    this.homeImageview7 = homeImageview7;
    this.llTime = llTime;
    this.tvBeforeBonus = tvBeforeBonus;
    this.tvBeforeCoins = tvBeforeCoins;
    this.tvBeforeMoney = tvBeforeMoney;
    this.tvBonusTitle = tvBonusTitle;
    this.tvFen = tvFen;
    this.tvHour = tvHour;
    this.tvMiao = tvMiao;
    this.tvNowBonus = tvNowBonus;
    this.tvNowCoins = tvNowCoins;
    this.tvNowMoney = tvNowMoney;
  }

  /**
   * Returns the same root that was handed to bind, whether or not inflate attached it to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML layout params of the root are not resolved against any
   * container, and the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static HomeDialogLimitedOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so the root's layout params can be built from it;
   * attaching is done by hand afterwards. When attachToParent is true the parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static HomeDialogLimitedOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching, so it returns the inflated root itself
    // rather than the parent, and bind receives the view it expects.
    View root = inflater.inflate(Layouts.home_dialog_limited_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static HomeDialogLimitedOfferBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup; its id is reported.
    int id;
    // The return at the end of this labeled block is reached only when every lookup succeeds; any
    // break skips it and falls through to the error code below.
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still names the view that
      // failed. For example, if btn_buy is found but btn_close is not, the block exits with id
      // equal to Ids.btn_close and the remaining fourteen lookups never run.
      id = Ids.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = Ids.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = Ids.home_imageview5;
      ImageView homeImageview5 = ViewBindings.findChildViewById(rootView, id);
      if (homeImageview5 == null) {
        break missingId;
      }

      id = Ids.home_imageview6;
      ImageView homeImageview6 = ViewBindings.findChildViewById(rootView, id);
      if (homeImageview6 == null) {
        break missingId;
      }

      id = Ids.home_imageview7;
      ImageView homeImageview7 = ViewBindings.findChildViewById(rootView, id);
      if (homeImageview7 == null) {
        break missingId;
      }

      id = Ids.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = Ids.tv_before_bonus;
      TextView tvBeforeBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeBonus == null) {
        break missingId;
      }

      id = Ids.tv_before_coins;
      TextView tvBeforeCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeCoins == null) {
        break missingId;
      }

      id = Ids.tv_before_money;
      TextView tvBeforeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeMoney == null) {
        break missingId;
      }

      id = Ids.tv_bonus_title;
      TextView tvBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusTitle == null) {
        break missingId;
      }

      id = Ids.tv_fen;
      TextView tvFen = ViewBindings.findChildViewById(rootView, id);
      if (tvFen == null) {
        break missingId;
      }

      id = Ids.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = Ids.tv_miao;
      TextView tvMiao = ViewBindings.findChildViewById(rootView, id);
      if (tvMiao == null) {
        break missingId;
      }

      id = Ids.tv_now_bonus;
      TextView tvNowBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvNowBonus == null) {
        break missingId;
      }

      id = Ids.tv_now_coins;
      TextView tvNowCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvNowCoins == null) {
        break missingId;
      }

      id = Ids.tv_now_money;
      TextView tvNowMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvNowMoney == null) {
        break missingId;
      }

      // If the layout's top element is not a RelativeLayout, this cast throws ClassCastException
      // even though every child was found.
      return new HomeDialogLimitedOfferBinding((RelativeLayout) rootView, btnBuy, btnClose,
          homeImageview5, homeImageview6, homeImageview7, llTime, tvBeforeBonus, tvBeforeCoins,
          tvBeforeMoney, tvBonusTitle, tvFen, tvHour, tvMiao, tvNowBonus, tvNowCoins, tvNowMoney);
    }
    // Resources.getResourceName turns the numeric id into its full package:type/entry name, which
    // makes the message readable; it throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
