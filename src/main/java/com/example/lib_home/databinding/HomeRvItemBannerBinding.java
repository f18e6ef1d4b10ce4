/*
 * Binds the home_rv_item_banner layout, a ConstraintLayout root holding two RoundedImageView
 * views, ivBanner and ivBlur. Instances come only from bind, reached either directly or through
 * inflate. bind requires both ids to be present and throws with the name of the first one it
 * cannot find.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeRvItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both image fields are typed RoundedImageView. The matching views in the layout must be that
   * type, or assigning the lookup's generic result throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivBanner;

  @NonNull
  public final RoundedImageView ivBlur;

  private HomeRvItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivBanner, @NonNull RoundedImageView ivBlur) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivBlur = ivBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root for bind; attaching, when requested, is done afterwards
    // by addView.
    View root = inflater.inflate(Layouts.home_rv_item_banner, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if iv_banner exists but iv_blur does not, id ends as Ids.iv_blur and the message
   * names iv_blur's resource.
   */
  @NonNull
  public static HomeRvItemBannerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = Ids.iv_banner;
      RoundedImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = Ids.iv_blur;
      RoundedImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new HomeRvItemBannerBinding((ConstraintLayout) rootView, ivBanner, ivBlur);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
