/*
 * Wraps the inflated home header layout with typed references to the banner ViewPager and the
 * RecyclerView of dots. inflate always goes through bind, which requires both views to exist below
 * the root and throws a NullPointerException naming the first missing one. The root is cast to
 * ConstraintLayout.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds home_view_head_layout: the banner pager and its dot row.
 */
public final class HomeViewHeadLayoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPoint;

  @NonNull
  public final ViewPager viewBanner;

  private HomeViewHeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPoint, @NonNull ViewPager viewBanner) {
    this.rootView = rootView;
    this.rvPoint = rvPoint;
    this.viewBanner = viewBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when asked: the parent only supplies layout params, and the view is
    // added once by hand below.
    View root = inflater.inflate(Layouts.home_view_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewHeadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The dots are looked up first, so when both views are missing the error names rv_point.
      id = Ids.rv_point;
      RecyclerView rvPoint = ViewBindings.findChildViewById(rootView, id);
      if (rvPoint == null) {
        break missingId;
      }

      id = Ids.view_banner;
      ViewPager viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      return new HomeViewHeadLayoutBinding((ConstraintLayout) rootView, rvPoint, viewBanner);
    }
    // getResourceName turns the id left by the last lookup into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
