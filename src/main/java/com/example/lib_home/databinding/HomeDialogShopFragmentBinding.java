/*
 * Binds the shop dialog layout, rooted in a LinearLayout, to twenty typed child views, including
 * two Banner widgets, three ConstraintLayout sections and a RecyclerView. inflate creates the tree
 * from the layout resource, attaches it to the parent only on request, and hands the root to bind.
 * bind walks the twenty ids in a fixed order, keeping the current id so the first absent view can
 * be reported by resource name. It builds the binding only when all twenty are present. The
 * binding holds references only; it sets no text, listeners or adapters on these views.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeDialogShopFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers can use it without a cast.
   */
  private final LinearLayout rootView;

  /**
   * Both Banner fields come from the com.youth.banner library. bind types their lookups as Banner,
   * so views with these ids must be Banner instances or the assignment throws ClassCastException.
   */
  public final Banner bannerMembership;

  public final Banner bannerSubscribe;

  public final TextView btnBuy;

  public final ImageView homeImageview3;

  public final ImageView homeImageview4;

  public final LinearLayout homeLinearlayout;

  public final TextView homeTextview4;

  public final ImageView ivClear;

  /**
   * Three ConstraintLayout containers. bind requires each of these ids to resolve to a
   * ConstraintLayout, not a LinearLayout, or the implicit cast in the assignment fails.
   */
  public final ConstraintLayout llFirstRecharge;

  public final ConstraintLayout llMembership;

  public final ConstraintLayout llSubscribe;

  public final RecyclerView rvPay;

  public final TextView tvBonus;

  public final TextView tvCoins;

  public final TextView tvFen;

  public final TextView tvHour;

  public final TextView tvMiao;

  public final TextView tvMyMoney;

  public final TextView tvPercent;

  public final TextView tvPrice;

  /**
   * Private, so instances come only from bind, which guarantees none of the twenty arguments is
   * null. The constructor itself stores them without checks.
   */
  private HomeDialogShopFragmentBinding(LinearLayout rootView,
      Banner bannerMembership, Banner bannerSubscribe, TextView btnBuy,
      ImageView homeImageview3, ImageView homeImageview4,
      LinearLayout homeLinearlayout, TextView homeTextview4,
      ImageView ivClear, ConstraintLayout llFirstRecharge,
      ConstraintLayout llMembership, ConstraintLayout llSubscribe,
      RecyclerView rvPay, TextView tvBonus, TextView tvCoins,
      TextView tvFen, TextView tvHour, TextView tvMiao,
      TextView tvMyMoney, TextView tvPercent, TextView tvPrice) {
    this.rootView = rootView;
    this.bannerMembership = bannerMembership;
    this.bannerSubscribe = bannerSubscribe;
    this.btnBuy = btnBuy;
    this.homeImageview3 = homeImageview3;
    this.homeImageview4 = homeImageview4;
    this.homeLinearlayout = homeLinearlayout;
    this.homeTextview4 = homeTextview4;
    this.ivClear = ivClear;
    this.llFirstRecharge = llFirstRecharge;
    this.llMembership = llMembership;
    this.llSubscribe = llSubscribe;
    this.rvPay = rvPay;
    this.tvBonus = tvBonus;
    this.tvCoins = tvCoins;
    this.tvFen = tvFen;
    this.tvHour = tvHour;
    this.tvMiao = tvMiao;
    this.tvMyMoney = tvMyMoney;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeDialogShopFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent because addView is called on it directly.
   * Passing the parent to inflate with false still lets it supply layout parameters for the root.
   */
  public static HomeDialogShopFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_dialog_shop_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom and each one overwrites id before searching, so id always equals the
   * lookup in progress when a break happens.
   */
  public static HomeDialogShopFragmentBinding bind(View view) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = Ids.banner_membership;
      Banner bannerMembership = ViewBindings.findChildViewById(view, id);
      if (bannerMembership == null) {
        break missingId;
      }

      id = Ids.banner_subscribe;
      Banner bannerSubscribe = ViewBindings.findChildViewById(view, id);
      if (bannerSubscribe == null) {
        break missingId;
      }

      id = Ids.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(view, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = Ids.home_imageview3;
      ImageView homeImageview3 = ViewBindings.findChildViewById(view, id);
      if (homeImageview3 == null) {
        break missingId;
      }

      id = Ids.home_imageview4;
      ImageView homeImageview4 = ViewBindings.findChildViewById(view, id);
      if (homeImageview4 == null) {
        break missingId;
      }

      id = Ids.home_linearlayout;
      LinearLayout homeLinearlayout = ViewBindings.findChildViewById(view, id);
      if (homeLinearlayout == null) {
        break missingId;
      }

      id = Ids.home_textview4;
      TextView homeTextview4 = ViewBindings.findChildViewById(view, id);
      if (homeTextview4 == null) {
        break missingId;
      }

      id = Ids.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(view, id);
      if (ivClear == null) {
        break missingId;
      }

      id = Ids.ll_first_recharge;
      ConstraintLayout llFirstRecharge = ViewBindings.findChildViewById(view, id);
      if (llFirstRecharge == null) {
        break missingId;
      }

      id = Ids.ll_membership;
      ConstraintLayout llMembership = ViewBindings.findChildViewById(view, id);
      if (llMembership == null) {
        break missingId;
      }

      id = Ids.ll_subscribe;
      ConstraintLayout llSubscribe = ViewBindings.findChildViewById(view, id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = Ids.rv_pay;
      RecyclerView rvPay = ViewBindings.findChildViewById(view, id);
      if (rvPay == null) {
        break missingId;
      }

      // If every view up to rv_pay is present but tv_bonus is not, the break leaves id set to
      // Ids.tv_bonus and the thrown message names that entry. Later views such as tv_price are
      // never searched.
      id = Ids.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(view, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = Ids.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(view, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = Ids.tv_fen;
      TextView tvFen = ViewBindings.findChildViewById(view, id);
      if (tvFen == null) {
        break missingId;
      }

      id = Ids.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(view, id);
      if (tvHour == null) {
        break missingId;
      }

      id = Ids.tv_miao;
      TextView tvMiao = ViewBindings.findChildViewById(view, id);
      if (tvMiao == null) {
        break missingId;
      }

      id = Ids.tv_my_money;
      TextView tvMyMoney = ViewBindings.findChildViewById(view, id);
      if (tvMyMoney == null) {
        break missingId;
      }

      id = Ids.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(view, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = Ids.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(view, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, which lists the twenty views
      // in the same order as the lookups above.
      return new HomeDialogShopFragmentBinding((LinearLayout) view, bannerMembership,
              bannerSubscribe, btnBuy, homeImageview3, homeImageview4, homeLinearlayout,
              homeTextview4, ivClear, llFirstRecharge, llMembership, llSubscribe, rvPay, tvBonus,
              tvCoins, tvFen, tvHour, tvMiao, tvMyMoney, tvPercent, tvPrice);
    }
    // Reached only through a break. getResourceName yields the package:type/entry form of the id,
    // which is appended to the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
