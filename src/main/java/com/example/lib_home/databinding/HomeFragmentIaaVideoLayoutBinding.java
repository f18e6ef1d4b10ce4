/*
 * Connects the views of home_fragment_iaa_video_layout, including a player view, a subtitle view,
 * a scrolling title and several button rows, to typed fields. The two inflate overloads create the
 * root view and pass it to bind. bind requires nineteen child views in a fixed order and throws on
 * the first one missing. One further view, iv_rebound, is looked up after the required ones and
 * may be absent, leaving its field null. Instances are created only by bind, and all fields are
 * final.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lib_home.R;
import com.example.uilibrary.widget.MarqueeTextView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

public final class HomeFragmentIaaVideoLayoutBinding implements ViewBinding {
  /**
   * Private top-level view, exposed through getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCollect;

  @NonNull
  public final TextView btnEpisodes;

  @NonNull
  public final TextView btnSpeed;

  @NonNull
  public final TextView btnUnlock;

  @NonNull
  public final ImageView btnVideoPlay;

  /**
   * Declared as a constraintlayout Group, a View subclass that the lookup in bind finds like any
   * other child.
   */
  @NonNull
  public final Group homeGroup2;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivZhen;

  public final ImageView ivRebound;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llSpeeding;

  @NonNull
  public final LinearLayout llUnlock;

  @NonNull
  public final LinearLayout llUnlockInfo;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final PlayerView videoView;

  /**
   * All arguments except the last come from checked lookups. ivRebound is last, unannotated, and
   * may be null.
   */
  private HomeFragmentIaaVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnCollect, @NonNull TextView btnEpisodes,
      @NonNull TextView btnSpeed, @NonNull TextView btnUnlock, @NonNull ImageView btnVideoPlay,
      @NonNull Group homeGroup2, @NonNull ImageView ivBlur, @NonNull ImageView ivVideoCover,
      @NonNull ImageView ivZhen, @NonNull LinearLayout llMenu, @NonNull LinearLayout llSpeeding,
      @NonNull LinearLayout llUnlock, @NonNull LinearLayout llUnlockInfo,
      @NonNull SubtitleView subtitleView, @NonNull TextView tvCollectNum, @NonNull TextView tvSpeed,
      @NonNull MarqueeTextView tvTitle, @NonNull PlayerView videoView, ImageView ivRebound) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCollect = btnCollect;
    this.btnEpisodes = btnEpisodes;
    this.btnSpeed = btnSpeed;
    this.btnUnlock = btnUnlock;
    this.btnVideoPlay = btnVideoPlay;
    this.homeGroup2 = homeGroup2;
    this.ivBlur = ivBlur;
    this.ivVideoCover = ivVideoCover;
    this.ivZhen = ivZhen;
    this.ivRebound = ivRebound;
    this.llMenu = llMenu;
    this.llSpeeding = llSpeeding;
    this.llUnlock = llUnlock;
    this.llUnlockInfo = llUnlockInfo;
    this.subtitleView = subtitleView;
    this.tvCollectNum = tvCollectNum;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind was given, so adding it to a container displays every view held
    // in the fields.
    return rootView;
  }

  @NonNull
  public static HomeFragmentIaaVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached and has no layout params from a parent, so the caller must place it
    // in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentIaaVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed at false lets a given parent supply the root's layout params,
    // while actual attachment is left to the explicit step below.
    View root = inflater.inflate(R.layout.home_fragment_iaa_video_layout, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so if a required view is missing, the exception leaves
    // it inside parent.
    return bind(root);
  }

  @NonNull
  public static HomeFragmentIaaVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before every lookup means a break leaves it set to the failing view's ID. If
    // ll_unlock is missing, for example, twelve lookups succeed, the thirteenth breaks, and the
    // error names ll_unlock.
    missingId: {
      id = R.id.btn_back;
      // Returns null when no view beneath rootView has this id. A view of an unrelated class under
      // the id throws ClassCastException at this assignment.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      ImageView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_episodes;
      TextView btnEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (btnEpisodes == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      TextView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      TextView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.btn_video_play;
      ImageView btnVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoPlay == null) {
        break missingId;
      }

      id = R.id.home_group2;
      Group homeGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (homeGroup2 == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_zhen;
      ImageView ivZhen = ViewBindings.findChildViewById(rootView, id);
      if (ivZhen == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.ll_speeding;
      LinearLayout llSpeeding = ViewBindings.findChildViewById(rootView, id);
      if (llSpeeding == null) {
        break missingId;
      }

      id = R.id.ll_unlock;
      LinearLayout llUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llUnlock == null) {
        break missingId;
      }

      id = R.id.ll_unlock_info;
      LinearLayout llUnlockInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockInfo == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tv_collect_num;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // iv_rebound is searched for only after all nineteen required views are found, and its
      // result is passed straight to the constructor. Its absence therefore never reaches the
      // missing-ID path and leaves ivRebound null. The cast still requires a ConstraintLayout
      // root.
      return new HomeFragmentIaaVideoLayoutBinding((ConstraintLayout) rootView, btnBack, btnCollect,
          btnEpisodes, btnSpeed, btnUnlock, btnVideoPlay, homeGroup2, ivBlur, ivVideoCover, ivZhen,
          llMenu, llSpeeding, llUnlock, llUnlockInfo, subtitleView, tvCollectNum, tvSpeed, tvTitle,
          videoView, ViewBindings.findChildViewById(rootView, R.id.iv_rebound));
    }
    // getResourceName resolves the failing id to its package:type/entry form, so the message shows
    // a readable name, such as one ending in id/ll_unlock, rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing required view in lookup order is reported. iv_rebound never appears
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
