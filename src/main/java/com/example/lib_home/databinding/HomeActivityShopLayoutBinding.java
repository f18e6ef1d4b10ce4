/*
 * Gives typed access to the views of the layout Layouts.home_activity_shop_layout: two Banner
 * views, buttons and text views, three ConstraintLayout sections and a RecyclerView. Either
 * inflate overload creates the layout and passes its root to bind. bind searches under that root
 * for twenty-two IDs in a fixed order and stops at the first one it cannot find. Only when every
 * view is found does bind call the private constructor, so each public field of a returned binding
 * refers to a view inside the same LinearLayout root. The fields are final and set once, and the
 * class keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Final with a private constructor, so bind is the only way to obtain an instance and every
 * instance has passed its checks.
 */
public final class HomeActivityShopLayoutBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind casts the searched view to LinearLayout,
   * so a layout whose top element has another type fails there with ClassCastException, after all
   * IDs have been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerMembership;

  @NonNull
  public final Banner bannerSubscribe;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView homeImageview3;

  @NonNull
  public final ImageView homeImageview4;

  @NonNull
  public final LinearLayout homeLinearlayout;

  @NonNull
  public final TextView homeTextview2;

  @NonNull
  public final TextView homeTextview3;

  @NonNull
  public final TextView homeTextview4;

  @NonNull
  public final View homeView;

  @NonNull
  public final ConstraintLayout llFirstRecharge;

  @NonNull
  public final ConstraintLayout llMembership;

  @NonNull
  public final ConstraintLayout llSubscribe;

  @NonNull
  public final RecyclerView rvPay;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvFen;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMiao;

  @NonNull
  public final TextView tvMyBonus;

  @NonNull
  public final TextView tvMyIcon;

  @NonNull
  public final TextView tvPercent;

  private HomeActivityShopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Banner bannerMembership, @NonNull Banner bannerSubscribe, @NonNull TextView btnBuy,
      @NonNull ImageView homeImageview3, @NonNull ImageView homeImageview4,
      @NonNull LinearLayout homeLinearlayout, @NonNull TextView homeTextview2,
      @NonNull TextView homeTextview3, @NonNull TextView homeTextview4, @NonNull View homeView,
      @NonNull ConstraintLayout llFirstRecharge, @NonNull ConstraintLayout llMembership,
      @NonNull ConstraintLayout llSubscribe, @NonNull RecyclerView rvPay, @NonNull TextView tvBonus,
      @NonNull TextView tvCoins, @NonNull TextView tvFen, @NonNull TextView tvHour,
      @NonNull TextView tvMiao, @NonNull TextView tvMyBonus, @NonNull TextView tvMyIcon,
      @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.bannerMembership = bannerMembership;
    this.bannerSubscribe = bannerSubscribe;
    this.btnBuy = btnBuy;
    this.homeImageview3 = homeImageview3;
    this.homeImageview4 = homeImageview4;
    this.homeLinearlayout = homeLinearlayout;
    this.homeTextview2 = homeTextview2;
    this.homeTextview3 = homeTextview3;
    this.homeTextview4 = homeTextview4;
    this.homeView = homeView;
    this.llFirstRecharge = llFirstRecharge;
    this.llMembership = llMembership;
    this.llSubscribe = llSubscribe;
    this.rvPay = rvPay;
    this.tvBonus = tvBonus;
    this.tvCoins = tvCoins;
    this.tvFen = tvFen;
    this.tvHour = tvHour;
    this.tvMiao = tvMiao;
    this.tvMyBonus = tvMyBonus;
    this.tvMyIcon = tvMyIcon;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityShopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and gets no layout params from a
    // parent; the caller places getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityShopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root rather than
    // parent. parent is still passed so the root's layout_ attributes become layout params for
    // that parent type.
    View root = inflater.inflate(Layouts.home_activity_shop_layout, parent, false);
    // When this is true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an ID is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static HomeActivityShopLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is set before each search, so when a search returns null and the block is left, id
      // still holds the ID that failed. Example: if tv_hour is missing but the seventeen IDs
      // before it are found, the chain of checks stops there and the message names tv_hour; the
      // later IDs are never searched.
      id = Ids.banner_membership;
      // A view found under this ID but of another class passes the null check and fails with
      // ClassCastException on this assignment, since the lookup's generic result is cast to
      // Banner.
      Banner bannerMembership = ViewBindings.findChildViewById(rootView, id);
      if (bannerMembership == null) {
        break missingId;
      }

      id = Ids.banner_subscribe;
      Banner bannerSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (bannerSubscribe == null) {
        break missingId;
      }

      // Ids.btn_buy, tv_bonus and tv_coins are also searched by the subscribe binding. Each search
      // is limited to the given rootView, so the two layouts resolve their views separately.
      id = Ids.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = Ids.home_imageview3;
      ImageView homeImageview3 = ViewBindings.findChildViewById(rootView, id);
      if (homeImageview3 == null) {
        break missingId;
      }

      id = Ids.home_imageview4;
      ImageView homeImageview4 = ViewBindings.findChildViewById(rootView, id);
      if (homeImageview4 == null) {
        break missingId;
      }

      id = Ids.home_linearlayout;
      LinearLayout homeLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLinearlayout == null) {
        break missingId;
      }

      id = Ids.home_textview2;
      TextView homeTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (homeTextview2 == null) {
        break missingId;
      }

      id = Ids.home_textview3;
      TextView homeTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (homeTextview3 == null) {
        break missingId;
      }

      id = Ids.home_textview4;
      TextView homeTextview4 = ViewBindings.findChildViewById(rootView, id);
      if (homeTextview4 == null) {
        break missingId;
      }

      id = Ids.home_view;
      View homeView = ViewBindings.findChildViewById(rootView, id);
      if (homeView == null) {
        break missingId;
      }

      id = Ids.ll_first_recharge;
      ConstraintLayout llFirstRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llFirstRecharge == null) {
        break missingId;
      }

      id = Ids.ll_membership;
      ConstraintLayout llMembership = ViewBindings.findChildViewById(rootView, id);
      if (llMembership == null) {
        break missingId;
      }

      id = Ids.ll_subscribe;
      ConstraintLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = Ids.rv_pay;
      RecyclerView rvPay = ViewBindings.findChildViewById(rootView, id);
      if (rvPay == null) {
        break missingId;
      }

      id = Ids.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = Ids.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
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

      id = Ids.tv_my_bonus;
      TextView tvMyBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBonus == null) {
        break missingId;
      }

      id = Ids.tv_my_icon;
      TextView tvMyIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIcon == null) {
        break missingId;
      }

      id = Ids.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The argument order must match the
      // constructor's parameter order, since several parameters share a type and a swap would
      // still compile.
      return new HomeActivityShopLayoutBinding((LinearLayout) rootView, bannerMembership,
          bannerSubscribe, btnBuy, homeImageview3, homeImageview4, homeLinearlayout, homeTextview2,
          homeTextview3, homeTextview4, homeView, llFirstRecharge, llMembership, llSubscribe, rvPay,
          tvBonus, tvCoins, tvFen, tvHour, tvMiao, tvMyBonus, tvMyIcon, tvPercent);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in a form like
    // package:id/tv_hour rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partly filled binding means a caller gets either every
    // view or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
