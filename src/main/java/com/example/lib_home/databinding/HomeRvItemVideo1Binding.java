/*
 * Binds a layout whose root is a ConstraintLayout holding a RoundedImageView and a TextView,
 * exposed as ivVideoCover and tvVideo. inflate produces the view tree, optionally attaches it to
 * the parent, and passes it to bind. bind resolves both children by ID and constructs the binding
 * only if both are present.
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

public final class HomeRvItemVideo1Binding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final TextView tvVideo;

  private HomeRvItemVideo1Binding(@NonNull ConstraintLayout rootView,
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
  public static HomeRvItemVideo1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so a null parent is
    // fine only when it is false.
    View root = inflater.inflate(Layouts.home_rv_item_video_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemVideo1Binding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return with id still set to the lookup that failed. If iv_video_cover
    // is absent, tv_video is not searched and iv_video_cover is named in the exception.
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

      return new HomeRvItemVideo1Binding((ConstraintLayout) rootView, ivVideoCover, tvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
