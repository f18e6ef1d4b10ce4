/*
 * Binds the home_rv_item_video_4 layout, a ConstraintLayout holding a rounded cover image, a
 * second image and a name text. Inflation passes the root to bind, which finds the three views by
 * id in the order cover, ivXuhao, name. It builds the holder only if all three are found;
 * otherwise it reports the first missing id in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeRvItemVideo4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * RoundedImageView comes from the roundedimageview library, so the view with this id must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final ImageView ivXuhao;

  @NonNull
  public final TextView tvVideoName;

  private HomeRvItemVideo4Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivVideoCover, @NonNull ImageView ivXuhao,
      @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.ivVideoCover = ivVideoCover;
    this.ivXuhao = ivXuhao;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemVideo4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemVideo4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout params come from it; attachment, if requested, follows as a
    // separate addView so that bind sees the layout root.
    View root = inflater.inflate(Layouts.home_rv_item_video_4, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemVideo4Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // A null from any lookup breaks out with id still naming that view. For example, a missing
    // iv_xuhao leaves id equal to Ids.iv_xuhao.
    missingId: {
      id = Ids.iv_video_cover;
      RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = Ids.iv_xuhao;
      ImageView ivXuhao = ViewBindings.findChildViewById(rootView, id);
      if (ivXuhao == null) {
        break missingId;
      }

      id = Ids.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must be a ConstraintLayout or the cast
      // throws.
      return new HomeRvItemVideo4Binding((ConstraintLayout) rootView, ivVideoCover, ivXuhao,
          tvVideoName);
    }
    // Produces the package:type/name string for the id that failed, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
