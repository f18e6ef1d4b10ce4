/*
 * Gives typed access to the search layout: a cancel button and title text, the search edit field
 * with its clear icon, and two RecyclerViews for hot and search entries. Callers either inflate
 * the layout through one of the inflate methods or pass an existing tree to bind. Both paths end
 * in bind, which resolves the six children in a fixed order and builds the instance through the
 * private constructor. A missing child aborts binding with a NullPointerException carrying its
 * resource name.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeActivitySearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvTitle;

  private HomeActivitySearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull EditText etSearch, @NonNull ImageView ivClear,
      @NonNull RecyclerView rvHot, @NonNull RecyclerView rvSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rvHot = rvHot;
    this.rvSearch = rvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent is used only for layout params. Attaching is the explicit addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(Layouts.home_activity_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivitySearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every null lookup jump to one shared error path. id holds the id of
    // the lookup that failed, checked in order from btn_cancel through tv_title.
    missingId: {
      id = Ids.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = Ids.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = Ids.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = Ids.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = Ids.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = Ids.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. All six children are non-null here, matching the
      // constructor's NonNull parameters.
      return new HomeActivitySearchLayoutBinding((LinearLayout) rootView, btnCancel, etSearch,
          ivClear, rvHot, rvSearch, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
