/*
 * Binds the head banner item layout. bind looks up the play button and the video cover under the
 * root and wraps them with the root in one holder. Both inflate overloads end in bind. Lookups run
 * in a fixed order, so the first absent id is the one reported.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeRvItemHomeHeadBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final RoundedImageView ivVideoCover;

  private HomeRvItemHomeHeadBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPlay, @NonNull RoundedImageView ivVideoCover) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.ivVideoCover = ivVideoCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemHomeHeadBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemHomeHeadBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding happens on the next lines. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(Layouts.home_rv_item_home_head_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemHomeHeadBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = Ids.iv_video_cover;
      RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      return new HomeRvItemHomeHeadBannerBinding((ConstraintLayout) rootView, btnPlay,
          ivVideoCover);
    }
    // getResourceName turns the stored int id into the resource's name for the message. It throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
