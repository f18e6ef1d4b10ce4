/*
 * Inflates or wraps a layout rooted in a ConstraintLayout and binds five of its children (two
 * TextViews for labels, a TextView button, an ImageView and a LinearLayout) to final fields. Each
 * inflate path ends in bind, which resolves the children one after another and builds the instance
 * only when all five exist. Otherwise it throws an exception that names the first missing view.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeBannerMembershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView homeImageview10;

  @NonNull
  public final LinearLayout homeLinearlayout4;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static HomeBannerMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBannerMembershipBinding inflate(LayoutInflater inflater, ViewGroup parent,
           boolean attachToParent) {
    // A non-null parent gives the root its layout parameters, but the view is attached only by the
    // explicit addView below.
    View root = inflater.inflate(Layouts.home_banner_membership, parent, false);
    if (attachToParent) {
       parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private HomeBannerMembershipBinding(@NonNull ConstraintLayout rootView,
          @NonNull TextView btnBuy, @NonNull ImageView homeImageview10,
          @NonNull LinearLayout homeLinearlayout4, @NonNull TextView tvMoney2,
          @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.homeImageview10 = homeImageview10;
    this.homeLinearlayout4 = homeLinearlayout4;
    this.tvMoney2 = tvMoney2;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HomeBannerMembershipBinding bind(@NonNull View root) {
    int id;
    // Lookups run in the order btn_buy, home_imageview10, home_linearlayout4, tv_money2, tv_title,
    // and each one searches below root, not root itself. If home_linearlayout4 is absent, id holds
    // that id at the break, so the message names it even when tv_title is also missing.
    missingId: {
      id = Ids.btn_buy;
      // The lookup's generic result is cast to the declared type, so a view with the right id but
      // a different class throws a ClassCastException here rather than reaching the null check.
      TextView btnBuy = ViewBindings.findChildViewById(root, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = Ids.home_imageview10;
      ImageView homeImageview10 = ViewBindings.findChildViewById(root, id);
      if (homeImageview10 == null) {
        break missingId;
      }

      id = Ids.home_linearlayout4;
      LinearLayout homeLinearlayout4 = ViewBindings.findChildViewById(root, id);
      if (homeLinearlayout4 == null) {
        break missingId;
      }

      id = Ids.tv_money2;
      TextView tvMoney2 = ViewBindings.findChildViewById(root, id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = Ids.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeBannerMembershipBinding((ConstraintLayout) root, btnBuy, homeImageview10,
          homeLinearlayout4, tvMoney2, tvTitle);
    }
    // getResourceName turns the int id into its full resource name for the message; the exception
    // thrown is a NullPointerException, not a resource error.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
