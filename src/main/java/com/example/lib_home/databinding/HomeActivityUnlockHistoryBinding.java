/*
 * Binds the two required views of Layouts.home_activity_unlock_history, a RecyclerView and a
 * SmartRefreshLayout, beneath a LinearLayout root. inflate creates the layout and passes its root
 * to bind. bind looks up rv_unlock and then smart_refresh, throws naming the first one that is
 * missing, and builds the binding only when both exist.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityUnlockHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUnlock;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private HomeActivityUnlockHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvUnlock, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.rvUnlock = rvUnlock;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityUnlockHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityUnlockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching to parent, which
    // must then be non-null, happens next.
    View root = inflater.inflate(Layouts.home_activity_unlock_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityUnlockHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = Ids.rv_unlock;
      RecyclerView rvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (rvUnlock == null) {
        break missingId;
      }

      // Searched only once rv_unlock was found; if both are missing, the message names rv_unlock.
      id = Ids.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The cast requires the top-level view to be a LinearLayout.
      return new HomeActivityUnlockHistoryBinding((LinearLayout) rootView, rvUnlock, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
