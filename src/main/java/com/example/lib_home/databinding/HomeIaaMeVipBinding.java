/*
 * Binds the home_iaa_me_vip layout: its ConstraintLayout root plus one LinearLayout, one ImageView
 * and four TextViews, all held as final fields. The inflate overloads inflate the layout and route
 * the root to bind. bind looks up the six views by id in a fixed order and builds the instance
 * only if all of them are found. The first absent id ends the search and is reported in a
 * NullPointerException.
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

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeIaaMeVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is set only by the private constructor from bind's lookups, so each one is
   * non-null once an instance exists.
   */
  @NonNull
  public final LinearLayout homeLinearlayout7;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final TextView tvPice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipPrice;

  private HomeIaaMeVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout homeLinearlayout7, @NonNull ImageView icVip, @NonNull TextView tvPice1,
      @NonNull TextView tvPrice2, @NonNull TextView tvVipName, @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.homeLinearlayout7 = homeLinearlayout7;
    this.icVip = icVip;
    this.tvPice1 = tvPice1;
    this.tvPrice2 = tvPrice2;
    this.tvVipName = tvVipName;
    this.tvVipPrice = tvVipPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the returned root is detached.
   */
  @NonNull
  public static HomeIaaMeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeIaaMeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(Layouts.home_iaa_me_vip, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with home_linearlayout7 and ic_vip present but tv_pice_1 absent, id is left as
   * Ids.tv_pice_1. tv_price_2, tv_vip_name and tv_vip_price are then never searched.
   */
  @NonNull
  public static HomeIaaMeVipBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = Ids.home_linearlayout7;
      LinearLayout homeLinearlayout7 = ViewBindings.findChildViewById(rootView, id);
      if (homeLinearlayout7 == null) {
        break missingId;
      }

      id = Ids.ic_vip;
      ImageView icVip = ViewBindings.findChildViewById(rootView, id);
      if (icVip == null) {
        break missingId;
      }

      id = Ids.tv_pice_1;
      TextView tvPice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPice1 == null) {
        break missingId;
      }

      id = Ids.tv_price_2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = Ids.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      id = Ids.tv_vip_price;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException unless the layout root is a ConstraintLayout.
      return new HomeIaaMeVipBinding((ConstraintLayout) rootView, homeLinearlayout7, icVip,
          tvPice1, tvPrice2, tvVipName, tvVipPrice);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
