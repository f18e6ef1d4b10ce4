/*
 * Inflates or wraps a layout rooted in a ConstraintLayout and binds eight of its children to final
 * fields: five TextViews, two ImageViews and one LinearLayout. Both inflate overloads end in bind,
 * which checks the children in a fixed order and builds the instance only when every one is
 * present. A single missing child aborts the bind with an exception naming that child's resource.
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

public final class HomeBannerSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView btnRuler;

  @NonNull
  public final ImageView homeImageview10;

  @NonNull
  public final LinearLayout homeLinearlayout4;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvMoney3;

  @NonNull
  public final TextView tvParent;

  /**
   * With no parent passed, the root element gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static HomeBannerSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBannerSubscribeBinding inflate(LayoutInflater inflater, ViewGroup parent,
           boolean attachToParent) {
    // Attach is always false during inflation; attaching is a separate step so that bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(Layouts.home_banner_subscribe, parent, false);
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

  private HomeBannerSubscribeBinding(@NonNull ConstraintLayout rootView,
          @NonNull TextView btnBuy, @NonNull ImageView btnRuler,
          @NonNull ImageView homeImageview10, @NonNull LinearLayout homeLinearlayout4,
          @NonNull TextView tvMoney1, @NonNull TextView tvMoney2, @NonNull TextView tvMoney3,
          @NonNull TextView tvParent) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnRuler = btnRuler;
    this.homeImageview10 = homeImageview10;
    this.homeLinearlayout4 = homeLinearlayout4;
    this.tvMoney1 = tvMoney1;
    this.tvMoney2 = tvMoney2;
    this.tvMoney3 = tvMoney3;
    this.tvParent = tvParent;
  }

  @NonNull
  public static HomeBannerSubscribeBinding bind(@NonNull View root) {
    int id;
    // Eight lookups run in the order btn_buy, btn_ruler, home_imageview10, home_linearlayout4,
    // tv_money1, tv_money2, tv_money3, tv_parent, and id is updated before each one. When a lookup
    // returns null, the break leaves id on that view. For example, a layout lacking tv_money1
    // reports tv_money1, and the lookups after it are skipped.
    missingId: {
      id = Ids.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(root, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = Ids.btn_ruler;
      // btn_ruler is requested as an ImageView, unlike btn_buy, so a view with this id of a
      // different class fails with a ClassCastException.
      ImageView btnRuler = ViewBindings.findChildViewById(root, id);
      if (btnRuler == null) {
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

      id = Ids.tv_money1;
      TextView tvMoney1 = ViewBindings.findChildViewById(root, id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = Ids.tv_money2;
      TextView tvMoney2 = ViewBindings.findChildViewById(root, id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = Ids.tv_money3;
      TextView tvMoney3 = ViewBindings.findChildViewById(root, id);
      if (tvMoney3 == null) {
        break missingId;
      }

      id = Ids.tv_parent;
      TextView tvParent = ViewBindings.findChildViewById(root, id);
      if (tvParent == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a wrong root type surfaces as a
      // ClassCastException instead of the missing-view message.
      return new HomeBannerSubscribeBinding((ConstraintLayout) root, btnBuy, btnRuler,
          homeImageview10, homeLinearlayout4, tvMoney1, tvMoney2, tvMoney3, tvParent);
    }
    // The message uses the resource name rather than the raw int, so the error can be read without
    // looking up ids.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
