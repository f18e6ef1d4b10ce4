/*
 * Exposes the four text views of the pay item inside its LinearLayout root. A holder comes only
 * from bind, reached directly or through either inflate overload. bind searches for bonus number,
 * money, pay number and tips in that order and throws on the first that is absent, so callers can
 * read the public fields without null checks.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeRvItemPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBonusNum;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPayNum;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind is the only way to create an instance, which keeps every field checked
   * non-null.
   */
  private HomeRvItemPayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBonusNum,
      @NonNull TextView tvMoney, @NonNull TextView tvPayNum, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvBonusNum = tvBonusNum;
    this.tvMoney = tvMoney;
    this.tvPayNum = tvPayNum;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always receives the inflated root, not
    // the parent. With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(Layouts.home_rv_item_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.tv_bonus_num;
      TextView tvBonusNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusNum == null) {
        break missingId;
      }

      id = Ids.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = Ids.tv_pay_num;
      TextView tvPayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNum == null) {
        break missingId;
      }

      id = Ids.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new HomeRvItemPayBinding((LinearLayout) rootView, tvBonusNum, tvMoney, tvPayNum,
          tvTips);
    }
    // Reached only through a break; id then holds the id of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
