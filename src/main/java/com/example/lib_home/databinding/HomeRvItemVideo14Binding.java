/*
 * Binds a layout whose root is a ConstraintLayout. The root is exposed both as the private root
 * and as llWatch1, alongside a RecyclerView and a WatchView found by ID. bind casts the root
 * first, then looks up rvVideo and watchView in that order, throwing with the resource name of the
 * first one not found.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.libHome.home.widget.WatchView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class HomeRvItemVideo14Binding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llWatch1;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final WatchView watchView;

  private HomeRvItemVideo14Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llWatch1, @NonNull RecyclerView rvVideo,
      @NonNull WatchView watchView) {
    this.rootView = rootView;
    this.llWatch1 = llWatch1;
    this.rvVideo = rvVideo;
    this.watchView = watchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemVideo14Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemVideo14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but the root is added to it only when attachToParent is
    // true. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(Layouts.home_rv_item_video_1_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemVideo14Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the llWatch1 view.
      ConstraintLayout llWatch1 = (ConstraintLayout) rootView;

      // The cast above runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when both children exist. Only the two lookups below can leave the
      // block by break.
      id = Ids.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      id = Ids.watch_view;
      WatchView watchView = ViewBindings.findChildViewById(rootView, id);
      if (watchView == null) {
        break missingId;
      }

      return new HomeRvItemVideo14Binding((ConstraintLayout) rootView, llWatch1, rvVideo,
          watchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
