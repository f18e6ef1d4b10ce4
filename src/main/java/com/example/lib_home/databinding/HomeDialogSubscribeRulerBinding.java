/*
 * Binds the subscribe ruler dialog layout, rooted in a LinearLayout, to its btn_confirm and
 * tv_title TextViews. bind finds both by id and either returns the binding or throws, naming the
 * first id it could not find.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeDialogSubscribeRulerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnConfirm;

  public final TextView tvTitle;

  private HomeDialogSubscribeRulerBinding(LinearLayout rootView,
      TextView btnConfirm, TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeDialogSubscribeRulerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDialogSubscribeRulerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent, possibly null, only supplies layout parameters.
    // The explicit addView below handles attaching and needs a non-null parent.
    View root = inflater.inflate(Layouts.home_dialog_subscribe_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogSubscribeRulerBinding bind(View view) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = Ids.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(view, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = Ids.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast assumes the layout's root is a LinearLayout.
      return new HomeDialogSubscribeRulerBinding((LinearLayout) view, btnConfirm, tvTitle);
    }
    // For example, if btn_confirm exists but tv_title does not, id is still Ids.tv_title here.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
