/*
 * Holds typed references to the profile layout's save button, email and nickname edit fields, id
 * text view and rounded avatar image, all resolved once from a single inflated tree. Inflation and
 * binding follow one path: inflate builds the tree, then bind looks up the five children by id and
 * passes them to the private constructor. If a child cannot be found, bind fails with a
 * NullPointerException that names the first missing id.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeActivityProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextView etId;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final RoundedImageView ivAvatar;

  private HomeActivityProfileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSave, @NonNull EditText etEmail, @NonNull TextView etId,
      @NonNull EditText etNickname, @NonNull RoundedImageView ivAvatar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etEmail = etEmail;
    this.etId = etId;
    this.etNickname = etNickname;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that match that
    // parent. Attachment happens only if requested, and then parent must be non-null.
    View root = inflater.inflate(Layouts.home_activity_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityProfileLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id still set to that view's id. Lookups run in
    // declaration order, with btn_save first and iv_avatar last.
    missingId: {
      id = Ids.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = Ids.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = Ids.et_id;
      TextView etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = Ids.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = Ids.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // All five children exist at this point. The root must itself be a LinearLayout for the cast
      // to succeed.
      return new HomeActivityProfileLayoutBinding((LinearLayout) rootView, btnSave, etEmail, etId,
          etNickname, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
