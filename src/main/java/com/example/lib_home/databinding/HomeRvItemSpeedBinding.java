/*
 * Binds a layout made of a single TextView, so the root and tvSpeed are the same object. No ID
 * lookup is needed; bind only casts the view it is given.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;

public final class HomeRvItemSpeedBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSpeed;

  private HomeRvItemSpeedBinding(@NonNull TextView rootView, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_rv_item_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemSpeedBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException carrying the message "rootView" before
    // the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException if the supplied view is not a TextView.
    TextView tvSpeed = (TextView) rootView;

    return new HomeRvItemSpeedBinding((TextView) rootView, tvSpeed);
  }
}
