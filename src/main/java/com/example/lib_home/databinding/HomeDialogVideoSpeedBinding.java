/*
 * Binds the video speed dialog, rooted in a RelativeLayout, to an ImageView and a RecyclerView.
 * inflate builds the layout and passes its root to bind. bind requires both ids to be present and
 * otherwise throws with the first absent one's resource name.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeDialogVideoSpeedBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView btnClean;

  /**
   * The binding sets no adapter or layout manager on this list; it only holds the reference.
   */
  public final RecyclerView rvSpeed;

  private HomeDialogVideoSpeedBinding(RelativeLayout rootView,
      ImageView btnClean, RecyclerView rvSpeed) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.rvSpeed = rvSpeed;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root has no container layout parameters until it is
   * added to one.
   */
  public static HomeDialogVideoSpeedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDialogVideoSpeedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_dialog_video_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogVideoSpeedBinding bind(View view) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // btn_clean is searched first, so if both children are missing the exception names btn_clean
      // rather than rv_speed.
      id = Ids.btn_clean;
      ImageView btnClean = ViewBindings.findChildViewById(view, id);
      if (btnClean == null) {
        break missingId;
      }

      id = Ids.rv_speed;
      RecyclerView rvSpeed = ViewBindings.findChildViewById(view, id);
      if (rvSpeed == null) {
        break missingId;
      }

      return new HomeDialogVideoSpeedBinding((RelativeLayout) view, btnClean, rvSpeed);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
