/*
 * Binds the home_rv_item_video layout, a ConstraintLayout with a plain bg view, a rounded cover
 * image and four text views. Inflation sends the root to bind, which resolves the six ids in field
 * order and constructs the holder only when every one is present. The first missing view stops
 * bind with a NullPointerException naming that id, and the root is cast to ConstraintLayout, so
 * the layout's top element must be one.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeRvItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class with the bg id satisfies bind.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView homeTextview;

  /**
   * The view with this id must be a RoundedImageView or a subclass, or assigning it in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final TextView tvJi;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvVideoState;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private HomeRvItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView homeTextview, @NonNull RoundedImageView ivVideoCover,
      @NonNull TextView tvJi, @NonNull TextView tvVideoName, @NonNull TextView tvVideoState) {
    this.rootView = rootView;
    this.bg = bg;
    this.homeTextview = homeTextview;
    this.ivVideoCover = ivVideoCover;
    this.tvJi = tvJi;
    this.tvVideoName = tvVideoName;
    this.tvVideoState = tvVideoState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to derive layout params, then attaches separately below if asked, so bind
    // always gets the layout root.
    View root = inflater.inflate(Layouts.home_rv_item_video, parent, false);
    // attachToParent set to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemVideoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Order matters only for reporting: if both tv_ji and tv_video_state are missing, the break at
    // tv_ji leaves id equal to Ids.tv_ji, so only that one is named.
    missingId: {
      id = Ids.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = Ids.home_textview;
      TextView homeTextview = ViewBindings.findChildViewById(rootView, id);
      if (homeTextview == null) {
        break missingId;
      }

      id = Ids.iv_video_cover;
      RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = Ids.tv_ji;
      TextView tvJi = ViewBindings.findChildViewById(rootView, id);
      if (tvJi == null) {
        break missingId;
      }

      id = Ids.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = Ids.tv_video_state;
      TextView tvVideoState = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoState == null) {
        break missingId;
      }

      // Runs only once all six views are found. The root must be a ConstraintLayout or this cast
      // throws.
      return new HomeRvItemVideoBinding((ConstraintLayout) rootView, bg, homeTextview, ivVideoCover,
          tvJi, tvVideoName, tvVideoState);
    }
    // Looks up the package:type/name string of the id that failed, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
