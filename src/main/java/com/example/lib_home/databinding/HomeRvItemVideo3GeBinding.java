/*
 * Wraps a layout whose top element is a RecyclerView and exposes that same RecyclerView as rv3ge,
 * so getRoot and rv3ge return one object. bind does no child lookups; it only checks for null and
 * casts.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.Layouts;

public final class HomeRvItemVideo3GeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv3ge;

  private HomeRvItemVideo3GeBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv3ge) {
    this.rootView = rootView;
    this.rv3ge = rv3ge;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemVideo3GeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemVideo3GeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_rv_item_video_3_ge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemVideo3GeBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast and be stored in both fields. With it, the
    // failure happens at once and names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView. No id is involved, so
    // there is no missing-view message.
    RecyclerView rv3ge = (RecyclerView) rootView;

    // The same view fills both rootView and rv3ge.
    return new HomeRvItemVideo3GeBinding((RecyclerView) rootView, rv3ge);
  }
}
