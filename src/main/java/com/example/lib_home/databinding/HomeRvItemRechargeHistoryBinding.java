/*
 * Gives typed handles to the date, icon and money text views of the recharge history item under a
 * RelativeLayout root. The inflate overloads create the tree and hand it to bind. bind resolves
 * the three views in order and throws, naming the first missing one, before any holder is built.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeRvItemRechargeHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvMoney;

  private HomeRvItemRechargeHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDate, @NonNull TextView tvIcon, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvIcon = tvIcon;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and false: the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_rv_item_recharge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemRechargeHistoryBinding bind(@NonNull View rootView) {
    int id;
    // One id variable is reused across steps, so its value on exit is always the id whose lookup
    // failed. For example, with tv_date present and tv_icon absent, the message names tv_icon and
    // tv_money is never searched.
    missingId: {
      id = Ids.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = Ids.tv_icon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = Ids.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // The cast matches the RelativeLayout root field; another root class throws
      // ClassCastException.
      return new HomeRvItemRechargeHistoryBinding((RelativeLayout) rootView, tvDate, tvIcon,
          tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
