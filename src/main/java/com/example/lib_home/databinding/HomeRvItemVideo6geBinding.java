/*
 * Wraps a layout whose root is a RecyclerView, exposed both through getRoot and as rv6ge, which
 * are one object. There are no child ids to resolve, so bind only rejects null and casts the root.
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

public final class HomeRvItemVideo6geBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv6ge;

  private HomeRvItemVideo6geBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv6ge) {
    this.rootView = rootView;
    this.rv6ge = rv6ge;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemVideo6geBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemVideo6geBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_rv_item_video_6ge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemVideo6geBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail here and name rootView, instead of being cast and
    // stored as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose top element is not a RecyclerView throws ClassCastException here.
    RecyclerView rv6ge = (RecyclerView) rootView;

    // Both constructor arguments are the same view.
    return new HomeRvItemVideo6geBinding((RecyclerView) rootView, rv6ge);
  }
}
