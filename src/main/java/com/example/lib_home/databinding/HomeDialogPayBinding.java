/*
 * Binds the views of the home_dialog_pay layout, under a LinearLayout root, to six typed fields,
 * one of which is a ColorBgView from the shared UI library. inflate builds the tree without
 * letting LayoutInflater attach it, adds it to a parent when asked, then passes it to bind. bind
 * looks up each required id in a fixed order and either returns a binding or throws for the first
 * id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uilibrary.widget.ColorBgView;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeDialogPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorBgView btnGoBuy;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvMyMoney;

  @NonNull
  public final TextView tvMyMoneyTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  /**
   * Private, so every instance comes from bind after all six views were found.
   */
  private HomeDialogPayBinding(@NonNull LinearLayout rootView, @NonNull ColorBgView btnGoBuy,
      @NonNull ImageView ivClear, @NonNull TextView tvMyMoney, @NonNull TextView tvMyMoneyTitle,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceTitle) {
    this.rootView = rootView;
    this.btnGoBuy = btnGoBuy;
    this.ivClear = ivClear;
    this.tvMyMoney = tvMyMoney;
    this.tvMyMoneyTitle = tvMyMoneyTitle;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the new root rather than the parent; the attach below
    // calls addView and so needs a non-null parent.
    View root = inflater.inflate(Layouts.home_dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogPayBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup; its id is reported.
    int id;
    // The return inside this block is reached only when all six lookups succeed; any break falls
    // through to the error.
    missingId: {
      id = Ids.btn_go_buy;
      // findChildViewById is generic, so the result is cast to ColorBgView here; a view of another
      // type under btn_go_buy throws ClassCastException instead of taking the missing-view path.
      ColorBgView btnGoBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBuy == null) {
        break missingId;
      }

      id = Ids.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = Ids.tv_my_money;
      TextView tvMyMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMoney == null) {
        break missingId;
      }

      id = Ids.tv_my_money_title;
      TextView tvMyMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMoneyTitle == null) {
        break missingId;
      }

      id = Ids.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = Ids.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      // A root other than a LinearLayout makes this cast throw ClassCastException.
      return new HomeDialogPayBinding((LinearLayout) rootView, btnGoBuy, ivClear, tvMyMoney,
          tvMyMoneyTitle, tvPrice, tvPriceTitle);
    }
    // getResourceName gives the readable full name of the first missing id and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
