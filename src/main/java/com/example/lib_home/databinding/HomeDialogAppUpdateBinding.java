/*
 * Inflates or wraps a layout rooted in a RelativeLayout and binds two TextView children to final
 * fields. Inflation optionally attaches the root to a parent, and bind then resolves both children
 * in order, building the instance or throwing if either one is missing.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeDialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public static HomeDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDialogAppUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
           boolean attachToParent) {
    // Attach is false here even when the caller asks to attach; the caller's request is handled by
    // the following addView, which requires a non-null parent.
    View root = inflater.inflate(Layouts.home_dialog_app_update, parent, false);
    if (attachToParent) {
       parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private HomeDialogAppUpdateBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
          @NonNull TextView btnSure) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
  }

  @NonNull
  public static HomeDialogAppUpdateBinding bind(@NonNull View root) {
    int id;
    // btn_cancel is looked up before btn_sure, so if both are absent the message names btn_cancel;
    // id always holds the id of the lookup that failed.
    missingId: {
      id = Ids.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(root, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = Ids.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(root, id);
      if (btnSure == null) {
        break missingId;
      }

      return new HomeDialogAppUpdateBinding((RelativeLayout) root, btnCancel, btnSure);
    }
    // getResourceName turns the failing int id into a readable name, and the error is raised as a
    // NullPointerException.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
