/*
 * Inflates or wraps a layout rooted in a RelativeLayout and binds a cancel TextView and a confirm
 * TextView to final fields. The inflate overloads inflate the layout, attach it only when asked,
 * and delegate to bind. bind resolves both children in order and throws an exception naming the
 * first one it cannot find.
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

public final class HomeDialogDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public static HomeDialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDialogDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
           boolean attachToParent) {
    // Inflating with attach false lets a parent supply layout parameters without adding the view;
    // that is done below only on request.
    View root = inflater.inflate(Layouts.home_dialog_delete_account, parent, false);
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

  private HomeDialogDeleteAccountBinding(@NonNull RelativeLayout rootView,
          @NonNull TextView btnCancel, @NonNull TextView btnSure) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
  }

  @NonNull
  public static HomeDialogDeleteAccountBinding bind(@NonNull View root) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it on the missing view;
    // with only btn_sure absent, the message names btn_sure.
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

      return new HomeDialogDeleteAccountBinding((RelativeLayout) root, btnCancel, btnSure);
    }
    // The exception is a NullPointerException carrying the full resource name of the first child
    // that was not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
