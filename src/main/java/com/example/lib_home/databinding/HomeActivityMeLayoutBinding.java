/*
 * Gives typed access to the eleven views of the "me" layout, whose root is a ConstraintLayout.
 * Either inflate variant produces the root and passes it to bind. bind can also wrap a tree that
 * was inflated elsewhere. It resolves each child by id in a fixed order and hands them all to the
 * private constructor. The instance holds only final references, so it keeps pointing at the tree
 * it was bound to and is never re-pointed.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class HomeActivityMeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView homeImageview2;

  @NonNull
  public final RelativeLayout homeRelativelayout;

  /**
   * The view declared at iv_avatar must be a RoundedImageView from the roundedimageview library;
   * if it is any other class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvMyIcon;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public static HomeActivityMeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates without a parent, so the root gets no parent-derived layout params, and
    // the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_activity_me_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private HomeActivityMeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView homeImageview2,
      @NonNull RelativeLayout homeRelativelayout, @NonNull RoundedImageView ivAvatar,
      @NonNull TextView tvAbout, @NonNull TextView tvMyIcon, @NonNull TextView tvRecharge,
      @NonNull TextView tvSetting, @NonNull TextView tvUid, @NonNull TextView tvUnlock,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.homeImageview2 = homeImageview2;
    this.homeRelativelayout = homeRelativelayout;
    this.ivAvatar = ivAvatar;
    this.tvAbout = tvAbout;
    this.tvMyIcon = tvMyIcon;
    this.tvRecharge = tvRecharge;
    this.tvSetting = tvSetting;
    this.tvUid = tvUid;
    this.tvUnlock = tvUnlock;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static HomeActivityMeLayoutBinding bind(@NonNull View view) {
    int id;
    // Lookups run in field order. If several ids are missing, only the first in this sequence is
    // reported; for example, btn_close is reported before tv_version.
    missingId: {
      id = Ids.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(view, id);
      if (btnClose == null) {
        break missingId;
      }

      id = Ids.home_imageview2;
      ImageView homeImageview2 = ViewBindings.findChildViewById(view, id);
      if (homeImageview2 == null) {
        break missingId;
      }

      id = Ids.home_relativelayout;
      RelativeLayout homeRelativelayout = ViewBindings.findChildViewById(view, id);
      if (homeRelativelayout == null) {
        break missingId;
      }

      id = Ids.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(view, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = Ids.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(view, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = Ids.tv_my_icon;
      TextView tvMyIcon = ViewBindings.findChildViewById(view, id);
      if (tvMyIcon == null) {
        break missingId;
      }

      id = Ids.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(view, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = Ids.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(view, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = Ids.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(view, id);
      if (tvUid == null) {
        break missingId;
      }

      id = Ids.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(view, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = Ids.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(view, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires bind to receive the layout's own root, not one of its children. Any view
      // that is not a ConstraintLayout throws ClassCastException here, even when all eleven
      // children were found beneath it.
      return new HomeActivityMeLayoutBinding((ConstraintLayout) view, btnClose, homeImageview2,
          homeRelativelayout, ivAvatar, tvAbout, tvMyIcon, tvRecharge, tvSetting, tvUid, tvUnlock,
          tvVersion);
    }
    // Only reached through a break. getResourceName turns the numeric id of the missing view into
    // its package:type/name form for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
