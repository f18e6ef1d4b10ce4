/*
 * Inflates or wraps a layout whose root is a ConstraintLayout and exposes that root plus one
 * ViewPager2 child as final fields. Both inflate overloads end in bind, the only caller of the
 * private constructor, so every instance holds views that were already found when it was built.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeActivityVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llVideo;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public static HomeActivityVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityVideoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
           boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout parameters, and bind
    // always gets the inflated view itself rather than the parent.
    View root = inflater.inflate(Layouts.home_activity_video_layout, parent, false);
    if (attachToParent) {
       // With attachToParent true, a null parent makes this call throw a NullPointerException.
       parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private HomeActivityVideoLayoutBinding(@NonNull ConstraintLayout rootView,
          @NonNull ConstraintLayout llVideo, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llVideo = llVideo;
    this.viewPager = viewPager;
  }

  @NonNull
  public static HomeActivityVideoLayoutBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // llVideo is the root cast, not a child lookup, so llVideo and rootView refer to the same
      // object; a root of any other type fails here with a ClassCastException.
      ConstraintLayout llVideo = (ConstraintLayout) root;
      id = Ids.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeActivityVideoLayoutBinding((ConstraintLayout) root, llVideo, viewPager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
