/*
 * Inflates or wraps a layout rooted in a RelativeLayout and binds thirteen of its children to
 * final fields, most of them TextViews plus several ImageViews and one plain View. Both inflate
 * overloads end in bind, which resolves the children one by one in a fixed order. The private
 * constructor runs only when all thirteen are found, so no field of a built instance is null. The
 * first absent child aborts the bind with an exception naming it.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeDialogFirstRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView homeTextview2;

  @NonNull
  public final TextView homeTextview3;

  @NonNull
  public final ImageView homeView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View homeView2;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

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

  @NonNull
  public static HomeDialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDialogFirstRechargeBinding inflate(LayoutInflater inflater, ViewGroup parent,
           boolean attachToParent) {
    // A non-null parent provides layout parameters during inflation, while attaching stays a
    // separate, optional step.
    View root = inflater.inflate(Layouts.home_dialog_first_recharge, parent, false);
    if (attachToParent) {
       parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private HomeDialogFirstRechargeBinding(@NonNull RelativeLayout rootView,
          @NonNull TextView btnBuy, @NonNull TextView homeTextview2,
          @NonNull TextView homeTextview3, @NonNull ImageView homeView, @NonNull View homeView2,
          @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull TextView tvFen,
          @NonNull TextView tvHour, @NonNull TextView tvMiao, @NonNull TextView tvMyBonus,
          @NonNull TextView tvMyIcon, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.homeTextview2 = homeTextview2;
    this.homeTextview3 = homeTextview3;
    this.homeView = homeView;
    this.homeView2 = homeView2;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvFen = tvFen;
    this.tvHour = tvHour;
    this.tvMiao = tvMiao;
    this.tvMyBonus = tvMyBonus;
    this.tvMyIcon = tvMyIcon;
    this.tvPercent = tvPercent;
  }

  @NonNull
  public static HomeDialogFirstRechargeBinding bind(@NonNull View root) {
    int id;
    // Thirteen lookups run from btn_buy through tv_percent in the order written, each searching
    // below root and updating id first. The first null result breaks out with id on that view. For
    // example, if tv_hour is missing, the message names tv_hour, and tv_miao and the later lookups
    // are not run.
    missingId: {
      id = Ids.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(root, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = Ids.home_textview2;
      TextView homeTextview2 = ViewBindings.findChildViewById(root, id);
      if (homeTextview2 == null) {
        break missingId;
      }

      id = Ids.home_textview3;
      TextView homeTextview3 = ViewBindings.findChildViewById(root, id);
      if (homeTextview3 == null) {
        break missingId;
      }

      id = Ids.home_view;
      // home_view is requested as an ImageView, so a view with this id of another class throws a
      // ClassCastException rather than being reported as missing.
      ImageView homeView = ViewBindings.findChildViewById(root, id);
      if (homeView == null) {
        break missingId;
      }

      id = Ids.home_view2;
      // Because the requested type is View, any view class with this id satisfies the lookup; only
      // its absence fails.
      View homeView2 = ViewBindings.findChildViewById(root, id);
      if (homeView2 == null) {
        break missingId;
      }

      id = Ids.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(root, id);
      if (ivBg == null) {
        break missingId;
      }

      id = Ids.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(root, id);
      if (ivClose == null) {
        break missingId;
      }

      id = Ids.tv_fen;
      TextView tvFen = ViewBindings.findChildViewById(root, id);
      if (tvFen == null) {
        break missingId;
      }

      id = Ids.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(root, id);
      if (tvHour == null) {
        break missingId;
      }

      id = Ids.tv_miao;
      TextView tvMiao = ViewBindings.findChildViewById(root, id);
      if (tvMiao == null) {
        break missingId;
      }

      id = Ids.tv_my_bonus;
      TextView tvMyBonus = ViewBindings.findChildViewById(root, id);
      if (tvMyBonus == null) {
        break missingId;
      }

      id = Ids.tv_my_icon;
      TextView tvMyIcon = ViewBindings.findChildViewById(root, id);
      if (tvMyIcon == null) {
        break missingId;
      }

      id = Ids.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(root, id);
      if (tvPercent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children are found, so a wrong root type
      // throws a ClassCastException here.
      return new HomeDialogFirstRechargeBinding((RelativeLayout) root, btnBuy, homeTextview2,
          homeTextview3, homeView, homeView2, ivBg, ivClose, tvFen, tvHour, tvMiao, tvMyBonus,
          tvMyIcon, tvPercent);
    }
    // getResourceName gives the readable name of the failing id for the message, which is thrown
    // as a NullPointerException.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
