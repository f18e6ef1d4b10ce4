/*
 * Binds a layout rooted in a ConstraintLayout and exposes two children, a RoundedImageView as
 * ivVideoCover and a TextView as tvVideo. The inflate overloads create the root from this file's
 * layout resource and hand it to bind. bind searches for both IDs in order and either returns a
 * new binding holding all three views or throws naming the missing ID.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class HomeRvItemVideo2Binding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final TextView tvVideo;

  private HomeRvItemVideo2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivVideoCover, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.ivVideoCover = ivVideoCover;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root is free-standing and has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_rv_item_video_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemVideo2Binding bind(@NonNull View rootView) {
    // Only the two lookups can break out, and id is updated before each, so the exception always
    // matches the lookup that returned null.
    int id;
    missingId: {
      id = Ids.iv_video_cover;
      RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = Ids.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      return new HomeRvItemVideo2Binding((ConstraintLayout) rootView, ivVideoCover, tvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
