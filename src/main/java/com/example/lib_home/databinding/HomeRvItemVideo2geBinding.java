/*
 * Binds a layout that is nothing but a ViewPager, so the root and rv2ge are the same object and no
 * ID lookup takes place. bind checks for null, then casts the given view.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;

public final class HomeRvItemVideo2geBinding implements ViewBinding {

  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager rv2ge;

  private HomeRvItemVideo2geBinding(@NonNull ViewPager rootView, @NonNull ViewPager rv2ge) {
    this.rootView = rootView;
    this.rv2ge = rv2ge;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemVideo2geBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemVideo2geBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_rv_item_video_2ge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemVideo2geBinding bind(@NonNull View rootView) {
    // A null root is reported as a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the view is not a ViewPager; the same reference is then
    // passed as both constructor arguments.
    ViewPager rv2ge = (ViewPager) rootView;

    return new HomeRvItemVideo2geBinding((ViewPager) rootView, rv2ge);
  }
}
