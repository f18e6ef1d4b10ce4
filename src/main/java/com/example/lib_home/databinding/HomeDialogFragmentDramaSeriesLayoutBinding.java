/*
 * Inflates or wraps a layout rooted in a ConstraintLayout and binds six of its children to final
 * fields: an ImageView, three TextViews and two RecyclerViews. Each inflate path ends in bind,
 * which looks the children up in a fixed order. bind constructs the instance only when all six
 * exist, and otherwise throws an exception naming the first missing one.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeDialogFragmentDramaSeriesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView homeTextview;

  @NonNull
  public final RecyclerView rvDrama;

  @NonNull
  public final RecyclerView rvEpTitle;

  @NonNull
  public final TextView tvJi;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public static HomeDialogFragmentDramaSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeDialogFragmentDramaSeriesLayoutBinding inflate(LayoutInflater inflater,
           ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent, if any, only supplies layout parameters, and
    // addView below attaches on request, failing if attachToParent is true with a null parent.
    View root = inflater.inflate(Layouts.home_dialog_fragment_drama_series_layout, parent, false);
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

  private HomeDialogFragmentDramaSeriesLayoutBinding(@NonNull ConstraintLayout rootView,
          @NonNull ImageView btnClose, @NonNull TextView homeTextview,
          @NonNull RecyclerView rvDrama, @NonNull RecyclerView rvEpTitle, @NonNull TextView tvJi,
          @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.homeTextview = homeTextview;
    this.rvDrama = rvDrama;
    this.rvEpTitle = rvEpTitle;
    this.tvJi = tvJi;
    this.tvVideoName = tvVideoName;
  }

  @NonNull
  public static HomeDialogFragmentDramaSeriesLayoutBinding bind(@NonNull View root) {
    int id;
    // Lookups run btn_close, home_textview, rv_drama, rv_ep_title, tv_ji, tv_video_name, with id
    // reassigned before each. If rv_ep_title is absent, the break leaves id on rv_ep_title, which
    // the message then names, and tv_ji and tv_video_name are not looked up.
    missingId: {
      id = Ids.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(root, id);
      if (btnClose == null) {
        break missingId;
      }

      id = Ids.home_textview;
      TextView homeTextview = ViewBindings.findChildViewById(root, id);
      if (homeTextview == null) {
        break missingId;
      }

      id = Ids.rv_drama;
      // rv_drama and rv_ep_title must both be RecyclerViews; a view with either id of another
      // class throws a ClassCastException at this assignment.
      RecyclerView rvDrama = ViewBindings.findChildViewById(root, id);
      if (rvDrama == null) {
        break missingId;
      }

      id = Ids.rv_ep_title;
      RecyclerView rvEpTitle = ViewBindings.findChildViewById(root, id);
      if (rvEpTitle == null) {
        break missingId;
      }

      id = Ids.tv_ji;
      TextView tvJi = ViewBindings.findChildViewById(root, id);
      if (tvJi == null) {
        break missingId;
      }

      id = Ids.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(root, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // The root is cast only once every child is present, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new HomeDialogFragmentDramaSeriesLayoutBinding((ConstraintLayout) root, btnClose,
          homeTextview, rvDrama, rvEpTitle, tvJi, tvVideoName);
    }
    // The failing int id is turned into its full resource name, and the error is raised as a
    // NullPointerException rather than a resource exception.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
