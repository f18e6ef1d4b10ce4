/*
 * Holds typed references to the views of the home_rv_item_video_3_1 layout, so callers can reach
 * them without doing their own id lookups. Each inflate overload builds the layout and passes its
 * root to bind. bind resolves eleven views by id in a fixed order, and only after every lookup
 * succeeds does it build the holder through the private constructor. A binding is therefore
 * complete, with every public field non-null, or it is never created, because the first missing id
 * ends bind with a NullPointerException. The layout root must be a ConstraintLayout, since bind
 * casts it.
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

public final class HomeRvItemVideo31Binding implements ViewBinding {
  /**
   * The inflated layout root that getRoot returns; every public field below is a view found
   * beneath it by bind.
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
   * A ConstraintLayout Barrier is a helper rather than a drawn widget, but bind still requires it,
   * so removing it from the layout makes binding fail.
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
  public final TextView tvEpSplit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideoDesc;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Private, so instances come only from bind, which passes views it has already checked against
   * null.
   */
  private HomeRvItemVideo31Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCollect,
      @NonNull TextView btnPlay, @NonNull ImageView btnSelect, @NonNull Barrier homeBarrier,
      @NonNull RoundedImageView ivVideoCover, @NonNull TextView tvEp, @NonNull TextView tvEp2,
      @NonNull TextView tvEpSplit, @NonNull TextView tvTime, @NonNull TextView tvVideoDesc,
      @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.btnPlay = btnPlay;
    this.btnSelect = btnSelect;
    this.homeBarrier = homeBarrier;
    this.ivVideoCover = ivVideoCover;
    this.tvEp = tvEp;
    this.tvEp2 = tvEp2;
    this.tvEpSplit = tvEpSplit;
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
  public static HomeRvItemVideo31Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemVideo31Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout params from
    // it while leaving the view detached. Attaching happens separately below, so bind always
    // receives the layout root and never the parent, which inflate would return if it attached.
    View root = inflater.inflate(Layouts.home_rv_item_video_3_1, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemVideo31Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next. Any null jumps past the block with id
    // still holding the view that was not found, and later views are not checked.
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

      id = Ids.tv_ep_split;
      TextView tvEpSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvEpSplit == null) {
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

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new HomeRvItemVideo31Binding((ConstraintLayout) rootView, btnCollect, btnPlay,
          btnSelect, homeBarrier, ivVideoCover, tvEp, tvEp2, tvEpSplit, tvTime, tvVideoDesc,
          tvVideoName);
    }
    // Turns the numeric id left by the failed lookup into its package:type/name string. For
    // example, if tv_time is absent, id equals Ids.tv_time at the break, and that entry's name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
