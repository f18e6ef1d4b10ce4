/*
 * Binds a layout whose root is a ConstraintLayout containing one required WatchView. Both inflate
 * overloads end in bind, which finds the WatchView by ID and pairs it with the root, or throws
 * naming watch_view when it is absent.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.libHome.home.widget.WatchView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class HomeRvItemVideo2ge1Binding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WatchView watchView;

  private HomeRvItemVideo2ge1Binding(@NonNull ConstraintLayout rootView,
      @NonNull WatchView watchView) {
    this.rootView = rootView;
    this.watchView = watchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemVideo2ge1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemVideo2ge1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given. It joins the parent only through
    // the addView call below, which needs a non-null parent.
    View root = inflater.inflate(Layouts.home_rv_item_video_2ge_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemVideo2ge1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.watch_view;
      WatchView watchView = ViewBindings.findChildViewById(rootView, id);
      if (watchView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here, after the WatchView was already found.
      return new HomeRvItemVideo2ge1Binding((ConstraintLayout) rootView, watchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
