/*
 * Binds the home_rv_item_video_3 layout to ten typed public fields, which are the same views as
 * the 3_1 variant minus tvEpSplit. Inflation hands the layout root to bind, which looks up each id
 * in turn. It constructs the holder only when all ten are present; otherwise it throws a
 * NullPointerException naming the first missing id. The root is cast to ConstraintLayout, so the
 * layout must use one as its top element.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeRvItemVideo3Binding implements ViewBinding {
  /**
   * The top-level view of the layout, exposed through getRoot. Views found by bind lie beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCollect;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final ImageView btnSelect;

  /**
   * A Barrier takes its position from other views in the ConstraintLayout. bind looks it up like
   * any other view, so it must carry the home_barrier id.
   */
  @NonNull
  public final Barrier homeBarrier;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final TextView tvEp;

  @NonNull
  public final TextView tvEp2;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideoDesc;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private HomeRvItemVideo3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCollect,
      @NonNull TextView btnPlay, @NonNull ImageView btnSelect, @NonNull Barrier homeBarrier,
      @NonNull RoundedImageView ivVideoCover, @NonNull TextView tvEp, @NonNull TextView tvEp2,
      @NonNull TextView tvTime, @NonNull TextView tvVideoDesc, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.btnPlay = btnPlay;
    this.btnSelect = btnSelect;
    this.homeBarrier = homeBarrier;
    this.ivVideoCover = ivVideoCover;
    this.tvEp = tvEp;
    this.tvEp2 = tvEp2;
    this.tvTime = tvTime;
    this.tvVideoDesc = tvVideoDesc;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemVideo3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout params are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemVideo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. bind then receives the layout root itself, not the parent.
    View root = inflater.inflate(Layouts.home_rv_item_video_3, parent, false);
    // A null parent together with attachToParent set to true fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemVideo3Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Lookups run in declaration order. A break leaves id set to the first id whose view is
    // missing.
    missingId: {
      id = Ids.btn_collect;
      ImageView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = Ids.btn_play;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = Ids.btn_select;
      ImageView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = Ids.home_barrier;
      Barrier homeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (homeBarrier == null) {
        break missingId;
      }

      id = Ids.iv_video_cover;
      RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = Ids.tv_ep;
      TextView tvEp = ViewBindings.findChildViewById(rootView, id);
      if (tvEp == null) {
        break missingId;
      }

      id = Ids.tv_ep2;
      TextView tvEp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEp2 == null) {
        break missingId;
      }

      id = Ids.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = Ids.tv_video_desc;
      TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      id = Ids.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // Runs only after all ten views are found. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new HomeRvItemVideo3Binding((ConstraintLayout) rootView, btnCollect, btnPlay,
          btnSelect, homeBarrier, ivVideoCover, tvEp, tvEp2, tvTime, tvVideoDesc, tvVideoName);
    }
    // Converts the remembered id into its package:type/name form. If btn_play is the first one
    // missing, btn_collect was found, id equals Ids.btn_play, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
