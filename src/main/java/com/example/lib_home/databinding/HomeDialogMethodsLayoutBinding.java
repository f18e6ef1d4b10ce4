/*
 * Binds the views of the home_dialog_methods_layout layout, whose root is a ConstraintLayout, to
 * ten typed fields. inflate builds the tree unattached, adds it to a parent when attachToParent is
 * true, and hands the root to bind. bind resolves the ten required ids in a fixed order and throws
 * for the first one that is missing, so a caller never gets a partly filled binding. The fields
 * are final, so each instance keeps the views it was built with.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;
import app.resources.Layouts;

/**
 * Holds a ConstraintLayout root plus ten children; the root type is enforced by the cast at the
 * end of bind.
 */
public final class HomeDialogMethodsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  /**
   * radio1 and radio2 are declared as ImageView, so they hold no checked state of their own; any
   * selection shown through them has to be set by other code.
   */
  @NonNull
  public final ImageView radio1;

  @NonNull
  public final ImageView radio2;

  @NonNull
  public final TextView tvP1;

  @NonNull
  public final TextView tvP2;

  /**
   * Private, so bind is the only way to create an instance, and only after all ten lookups
   * succeed.
   */
  private HomeDialogMethodsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull ImageView btnClose, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView ivTitle, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull ImageView radio1, @NonNull ImageView radio2, @NonNull TextView tvP1,
      @NonNull TextView tvP2) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnClose = btnClose;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivTitle = ivTitle;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.tvP1 = tvP1;
    this.tvP2 = tvP2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogMethodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's XML layout params are not resolved, and
    // the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogMethodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; false keeps LayoutInflater from returning
    // the parent instead of the new root. addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(Layouts.home_dialog_methods_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogMethodsLayoutBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup; its id is reported.
    int id;
    // The return inside this block runs only when all ten lookups succeed; a break on any of them
    // jumps to the error code below.
    missingId: {
      // id is set before each lookup so that it still names the failing view after a break; if btn
      // and btn_close are found but iv_1 is missing, the message names iv_1 and the last seven ids
      // are not searched.
      id = Ids.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = Ids.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = Ids.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = Ids.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = Ids.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = Ids.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = Ids.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = Ids.radio_1;
      ImageView radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = Ids.radio_2;
      ImageView radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = Ids.tv_p_1;
      TextView tvP1 = ViewBindings.findChildViewById(rootView, id);
      if (tvP1 == null) {
        break missingId;
      }

      id = Ids.tv_p_2;
      TextView tvP2 = ViewBindings.findChildViewById(rootView, id);
      if (tvP2 == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException after
      // all children were found.
      return new HomeDialogMethodsLayoutBinding((ConstraintLayout) rootView, btn, btnClose, iv1, iv2,
          ivTitle, ll1, ll2, radio1, radio2, tvP1, tvP2);
    }
    // getResourceName gives a full package:type/entry name for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
