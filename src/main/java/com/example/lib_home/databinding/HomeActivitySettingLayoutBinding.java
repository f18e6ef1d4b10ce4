/*
 * Binds the settings layout into final references for the logout and new-version buttons, three
 * row containers, the cache and version text views, and a check image. The inflate methods create
 * the view tree from the layout resource and pass it to bind. bind looks up the eight children by
 * id in declaration order and gives them to the private constructor. If any child is not found,
 * binding stops with a NullPointerException naming that id, so a partly bound object is never
 * returned.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeActivitySettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnNewVersion;

  /**
   * llClear, llDelete and llLanguage are typed as LinearLayout. A view of another type under these
   * ids would fail the cast that Java inserts when bind assigns the generic lookup result.
   */
  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final ImageView tvCheck;

  @NonNull
  public final TextView tvVersion;

  private HomeActivitySettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLogout, @NonNull TextView btnNewVersion, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llLanguage, @NonNull TextView tvCache,
      @NonNull ImageView tvCheck, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnNewVersion = btnNewVersion;
    this.llClear = llClear;
    this.llDelete = llDelete;
    this.llLanguage = llLanguage;
    this.tvCache = tvCache;
    this.tvCheck = tvCheck;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, which leaves the caller to place getRoot into a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the root receives layout params from parent. Attachment
    // is done separately and needs a non-null parent.
    View root = inflater.inflate(Layouts.home_activity_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivitySettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that view, so the message reports the first missing
    // view in this order, from btn_logout to tv_version.
    missingId: {
      id = Ids.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = Ids.btn_new_version;
      TextView btnNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnNewVersion == null) {
        break missingId;
      }

      id = Ids.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = Ids.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = Ids.ll_language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = Ids.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = Ids.tv_check;
      ImageView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = Ids.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new HomeActivitySettingLayoutBinding((LinearLayout) rootView, btnLogout, btnNewVersion,
          llClear, llDelete, llLanguage, tvCache, tvCheck, tvVersion);
    }
    // Reaching this line means one required view was absent. getResourceName turns its int id into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
