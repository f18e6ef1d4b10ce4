/*
 * Wraps the point item, whose layout is one RoundedImageView, so the root and ivPoint are the same
 * view and bind needs no id lookup.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;

public final class HomeRvItemPointBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView ivPoint;

  private HomeRvItemPointBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView ivPoint) {
    this.rootView = rootView;
    this.ivPoint = ivPoint;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, a null parent makes
    // addView throw.
    View root = inflater.inflate(Layouts.home_rv_item_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemPointBinding bind(@NonNull View rootView) {
    // A null root is the only case checked; a root of another class fails with ClassCastException
    // at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundedImageView ivPoint = (RoundedImageView) rootView;

    // Passing one object twice means changes made through ivPoint or through getRoot affect the
    // same view.
    return new HomeRvItemPointBinding((RoundedImageView) rootView, ivPoint);
  }
}
