/*
 * Binds the "more" layout: a LinearLayout root holding a CommonTopBar, a SmartRefreshLayout and a
 * RecyclerView. inflate builds the tree and passes the root to bind. bind resolves the three
 * children by id and returns them in final public fields, or throws NullPointerException naming
 * the first id it could not find.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.uilibrary.widget.CommonTopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class HomeActivityMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public static HomeActivityMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attach; the caller places getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root proper layout params without attaching it. Attaching waits for
    // the explicit addView, so the root is bound the same way in both cases.
    View root = inflater.inflate(Layouts.home_activity_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private HomeActivityMoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVideo, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.rvVideo = rvVideo;
    this.smartRefresh = smartRefresh;
    this.topBar = topBar;
  }

  @NonNull
  public static HomeActivityMoreLayoutBinding bind(@NonNull View view) {
    int id;
    // rv_video is checked first, then smart_refresh, then top_bar. If smart_refresh and top_bar
    // are both missing, the exception names only smart_refresh.
    missingId: {
      id = Ids.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(view, id);
      if (rvVideo == null) {
        break missingId;
      }

      id = Ids.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(view, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = Ids.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(view, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast assumes view is the layout's LinearLayout root; passing a child or another view
      // type throws ClassCastException.
      return new HomeActivityMoreLayoutBinding((LinearLayout) view, rvVideo, smartRefresh, topBar);
    }
    // Reached only through a break, when id holds the missing view's id, which getResourceName
    // turns into readable text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
