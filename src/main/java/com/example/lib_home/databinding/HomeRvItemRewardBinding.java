/*
 * Binds the reward item, a ConstraintLayout with two action text views, a finish text view, a
 * finished image, a bonus text view and a description. Both inflate overloads inflate the layout
 * and pass it to bind. bind finds each of the six children in a fixed order and builds the holder
 * only if all are present; otherwise it throws, naming the first absent id.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeRvItemRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGo;

  @NonNull
  public final TextView btnPlay;

  /**
   * Typed as a TextView although bound from Ids.iv_finish; ivFinished, bound from Ids.iv_finished,
   * is the ImageView.
   */
  @NonNull
  public final TextView ivFinish;

  @NonNull
  public final ImageView ivFinished;

  @NonNull
  public final TextView tvBounds;

  @NonNull
  public final TextView tvDesc;

  private HomeRvItemRewardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGo,
      @NonNull TextView btnPlay, @NonNull TextView ivFinish, @NonNull ImageView ivFinished,
      @NonNull TextView tvBounds, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.btnPlay = btnPlay;
    this.ivFinish = ivFinish;
    this.ivFinished = ivFinished;
    this.tvBounds = tvBounds;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; with attachToParent true, a null parent makes addView
    // throw.
    View root = inflater.inflate(Layouts.home_rv_item_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemRewardBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in this order: btn_go, btn_play, iv_finish, iv_finished, tv_bounds,
    // tv_desc. If, say, the first four succeed and tv_bounds is absent, id holds Ids.tv_bounds
    // when the block is left and tv_desc is never searched.
    missingId: {
      id = Ids.btn_go;
      TextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = Ids.btn_play;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = Ids.iv_finish;
      TextView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = Ids.iv_finished;
      ImageView ivFinished = ViewBindings.findChildViewById(rootView, id);
      if (ivFinished == null) {
        break missingId;
      }

      id = Ids.tv_bounds;
      TextView tvBounds = ViewBindings.findChildViewById(rootView, id);
      if (tvBounds == null) {
        break missingId;
      }

      id = Ids.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout assumes that root type; a different root throws
      // ClassCastException.
      return new HomeRvItemRewardBinding((ConstraintLayout) rootView, btnGo, btnPlay, ivFinish,
          ivFinished, tvBounds, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
