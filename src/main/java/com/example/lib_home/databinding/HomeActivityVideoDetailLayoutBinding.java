/*
 * Binds the eight required child views of Layouts.home_activity_video_detail_layout, including a
 * ColorBgView, beneath a ConstraintLayout root. The inflate overloads create the layout and pass
 * its root to bind. bind searches for each ID in a fixed order and throws a NullPointerException
 * naming the first that is absent; otherwise it passes all eight views to the private constructor.
 * Unlike the LinearLayout-rooted bindings beside it, getRoot here is typed as ConstraintLayout.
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

import com.example.uilibrary.widget.ColorBgView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityVideoDetailLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, matching the cast in bind; a layout with another top-level type
   * fails that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnVideo;

  @NonNull
  public final ColorBgView colorBg;

  @NonNull
  public final ImageView homeImageview;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private HomeActivityVideoDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnVideo, @NonNull ColorBgView colorBg,
      @NonNull ImageView homeImageview, @NonNull ImageView ivVideoCover,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnVideo = btnVideo;
    this.colorBg = colorBg;
    this.homeImageview = homeImageview;
    this.ivVideoCover = ivVideoCover;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityVideoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets an unattached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityVideoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so the call returns the layout root, not parent. parent
    // still shapes the root's layout params.
    View root = inflater.inflate(Layouts.home_activity_video_detail_layout, parent, false);
    // Requires parent to be non-null when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityVideoDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id records the ID being searched. If btn_back is missing, the block is left at once and
      // the message names btn_back without the other seven being searched.
      id = Ids.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = Ids.btn_video;
      TextView btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = Ids.color_bg;
      // The generic lookup result is cast to ColorBgView on assignment, so a view with this ID but
      // of another class throws ClassCastException here rather than breaking out.
      ColorBgView colorBg = ViewBindings.findChildViewById(rootView, id);
      if (colorBg == null) {
        break missingId;
      }

      id = Ids.home_imageview;
      ImageView homeImageview = ViewBindings.findChildViewById(rootView, id);
      if (homeImageview == null) {
        break missingId;
      }

      id = Ids.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = Ids.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = Ids.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = Ids.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only if all eight lookups found a view.
      return new HomeActivityVideoDetailLayoutBinding((ConstraintLayout) rootView, btnBack, btnVideo,
          colorBg, homeImageview, ivVideoCover, tvContent, tvTitle, tvTitle2);
    }
    // The message carries the full package:type/entry resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
