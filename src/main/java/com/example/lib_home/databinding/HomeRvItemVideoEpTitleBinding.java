/*
 * Binds the home_rv_item_video_ep_title layout, whose root is a LinearLayout holding a title text
 * and a plain line view. Inflation hands the root to bind, which finds tv_ep_title and then
 * view_line. It builds the holder only when both exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeRvItemVideoEpTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEpTitle;

  /**
   * Declared as plain View, so any view class carrying the view_line id satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private HomeRvItemVideoEpTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEpTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvEpTitle = tvEpTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemVideoEpTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemVideoEpTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent while bind
    // still receives the layout root.
    View root = inflater.inflate(Layouts.home_rv_item_video_ep_title, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemVideoEpTitleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // A missing tv_ep_title breaks out before view_line is checked, leaving id equal to
    // Ids.tv_ep_title.
    missingId: {
      id = Ids.tv_ep_title;
      TextView tvEpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpTitle == null) {
        break missingId;
      }

      id = Ids.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here.
      return new HomeRvItemVideoEpTitleBinding((LinearLayout) rootView, tvEpTitle, viewLine);
    }
    // Converts the failed id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
