/*
 * Binds the home_my_list_fragment layout, exposing a RelativeLayout, a RecyclerView and a
 * SmartRefreshLayout under a ConstraintLayout root. Inflation goes through bind, which checks the
 * three ids in the order max_ad_view, rv_my_list, smart_refresh. It throws on the first one not
 * found, so a returned binding always has all three fields set.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeMyListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout maxAdView;

  @NonNull
  public final RecyclerView rvMyList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private HomeMyListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout maxAdView, @NonNull RecyclerView rvMyList,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.maxAdView = maxAdView;
    this.rvMyList = rvMyList;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMyListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMyListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the layout root. A non-null parent still
    // shapes its layout params, and attaching happens just below.
    View root = inflater.inflate(Layouts.home_my_list_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the layout lacks rv_my_list, id stays Ids.rv_my_list and smart_refresh is never
   * searched. The message then carries rv_my_list's resource name.
   */
  @NonNull
  public static HomeMyListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = Ids.max_ad_view;
      RelativeLayout maxAdView = ViewBindings.findChildViewById(rootView, id);
      if (maxAdView == null) {
        break missingId;
      }

      id = Ids.rv_my_list;
      RecyclerView rvMyList = ViewBindings.findChildViewById(rootView, id);
      if (rvMyList == null) {
        break missingId;
      }

      id = Ids.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HomeMyListFragmentBinding((ConstraintLayout) rootView, maxAdView, rvMyList,
          smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
