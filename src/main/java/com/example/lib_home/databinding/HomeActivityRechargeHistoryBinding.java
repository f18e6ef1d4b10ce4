/*
 * Binds the recharge history layout, a LinearLayout root holding a RecyclerView and a
 * SmartRefreshLayout, into one object with final references to both. Either inflate method creates
 * the tree and delegates to bind. bind finds the two children by id, checking rv_history before
 * smart_refresh, and throws a NullPointerException naming whichever id is absent.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeActivityRechargeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private HomeActivityRechargeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHistory, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to that parent
    // without adding it. addView below attaches it only on request, so parent cannot be null in
    // that case.
    View root = inflater.inflate(Layouts.home_activity_recharge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityRechargeHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = Ids.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Both children are resolved here. The root is cast to LinearLayout, which throws
      // ClassCastException if the layout's top element is another type.
      return new HomeActivityRechargeHistoryBinding((LinearLayout) rootView, rvHistory, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
