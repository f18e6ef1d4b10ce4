/*
 * Binds the recommend item: a rounded video cover image and a video name label inside a
 * ConstraintLayout root. bind finds both children by id, cover first, and builds the holder only
 * if both exist. Both inflate overloads delegate to it after inflation.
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

public final class HomeRvItemRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final TextView tvVideoName;

  private HomeRvItemRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivVideoCover, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.ivVideoCover = ivVideoCover;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the explicit addView below does, so the same root reaches
    // bind either way. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(Layouts.home_rv_item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the cover is missing, the label is never looked up, so only the cover's id is reported.
      id = Ids.iv_video_cover;
      RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = Ids.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      return new HomeRvItemRecommendBinding((ConstraintLayout) rootView, ivVideoCover, tvVideoName);
    }
    // Reached only through a break; getResourceName converts the stored id to its name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
