/*
 * Binds the picture item: a ConstraintLayout holding a clean-button image and a rounded picture
 * view. bind checks the button first and the picture second, so a layout missing both reports
 * btn_clean. The inflate overloads only create the view tree and pass it to bind.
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

public final class HomeRvItemPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClean;

  @NonNull
  public final RoundedImageView ivPic;

  /**
   * Fields are final and set once here, so a holder keeps pointing at the same views for its whole
   * life.
   */
  private HomeRvItemPicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClean,
      @NonNull RoundedImageView ivPic) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is detached and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_rv_item_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.btn_clean;
      ImageView btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      id = Ids.iv_pic;
      RoundedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; the children were already found by searching
      // rootView as a plain View.
      return new HomeRvItemPicBinding((ConstraintLayout) rootView, btnClean, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
