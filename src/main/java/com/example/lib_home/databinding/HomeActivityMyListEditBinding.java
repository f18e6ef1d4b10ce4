/*
 * Binds the list-edit layout, a ConstraintLayout root whose children are a cancel TextView, a
 * checkbox ImageView, a delete icon, delete and edit LinearLayouts, a delete label and a
 * RecyclerView. inflate produces the root and hands it to bind. bind checks the seven ids in order
 * and either builds the binding through the private constructor or throws NullPointerException
 * naming the first one missing. All references are final and set once.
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
import androidx.recyclerview.widget.RecyclerView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class HomeActivityMyListEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * checkbox is an ImageView rather than a CompoundButton, so any checked state has to be tracked
   * outside the view and shown through its image.
   */
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView tvDelete;

  /**
   * Despite its name, this field holds a RecyclerView. The view at the view_pager id must be a
   * RecyclerView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView viewPager;

  @NonNull
  public static HomeActivityMyListEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMyListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to addView below, so the root
    // is bound from the same inflated view whether or not it gets attached.
    View root = inflater.inflate(Layouts.home_activity_my_list_edit, parent, false);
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

  /**
   * Only bind calls this constructor, and the argument order must match the call there. Several
   * parameters share a type, so a swapped pair would compile and quietly misbind.
   */
  private HomeActivityMyListEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView checkbox, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llEdit, @NonNull TextView tvDelete,
      @NonNull RecyclerView viewPager) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.checkbox = checkbox;
    this.ivDelete = ivDelete;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.tvDelete = tvDelete;
    this.viewPager = viewPager;
  }

  @NonNull
  public static HomeActivityMyListEditBinding bind(@NonNull View view) {
    int id;
    // id is set before each lookup, so a break leaves the id of the first view not found. For
    // example, if ll_delete and view_pager are both absent, only ll_delete is reported.
    missingId: {
      id = Ids.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(view, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = Ids.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(view, id);
      if (checkbox == null) {
        break missingId;
      }

      id = Ids.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(view, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = Ids.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(view, id);
      if (llDelete == null) {
        break missingId;
      }

      id = Ids.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(view, id);
      if (llEdit == null) {
        break missingId;
      }

      id = Ids.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(view, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = Ids.view_pager;
      RecyclerView viewPager = ViewBindings.findChildViewById(view, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's own ConstraintLayout root; any other view type fails with
      // ClassCastException.
      return new HomeActivityMyListEditBinding((ConstraintLayout) view, btnCancel, checkbox,
          ivDelete, llDelete, llEdit, tvDelete, viewPager);
    }
    // getResourceName converts the id kept from the break into its package:type/name string for
    // the exception text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
