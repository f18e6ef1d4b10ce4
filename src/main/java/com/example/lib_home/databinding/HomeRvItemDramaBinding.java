/*
 * Holds typed references to the views of the drama list item, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, which finds each required child by id and
 * only then builds the holder. getRoot hands back the ConstraintLayout root for adding to a list
 * or screen. A holder exists only if all six children were found, so every public field is
 * non-null for its lifetime.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeRvItemDramaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final SVGAImageView ivPlaying;

  @NonNull
  public final View ivShadow;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final ImageView layout;

  @NonNull
  public final TextView tvEp;

  private HomeRvItemDramaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLock,
      @NonNull SVGAImageView ivPlaying, @NonNull View ivShadow,
      @NonNull RoundedImageView ivVideoCover, @NonNull ImageView layout, @NonNull TextView tvEp) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivPlaying = ivPlaying;
    this.ivShadow = ivShadow;
    this.ivVideoCover = ivVideoCover;
    this.layout = layout;
    this.tvEp = tvEp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while never attaching here lets the parent supply layout params to the
    // root. The add is done separately below, so with attachToParent true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(Layouts.home_rv_item_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemDramaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before its lookup, so when a lookup returns null and the block is
    // left, id still names that first missing view. For example, if iv_lock is found but
    // iv_playing is not, the message names iv_playing and the later views are never searched.
    missingId: {
      id = Ids.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = Ids.iv_playing;
      SVGAImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = Ids.iv_shadow;
      View ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = Ids.iv_video_cover;
      RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = Ids.layout;
      ImageView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = Ids.tv_ep;
      TextView tvEp = ViewBindings.findChildViewById(rootView, id);
      if (tvEp == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new HomeRvItemDramaBinding((ConstraintLayout) rootView, ivLock, ivPlaying, ivShadow,
          ivVideoCover, layout, tvEp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
