/*
 * Holds typed references to the views of the home_fragment_video_layout layout: a ConstraintLayout
 * root containing an ExoPlayer PlayerView, a SubtitleView, a constraint Group, and a set of image,
 * text and linear-layout views. Callers get an instance through one of the inflate methods, which
 * inflate the layout and hand its root to bind, or they call bind directly on a root they already
 * hold. bind looks up twenty-one views by id in a fixed order. Only when every one is found does
 * it pass them, with the root, to the private constructor. Otherwise it throws, naming the first
 * id it could not find. All references are final once the instance exists.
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

import com.example.uilibrary.widget.MarqueeTextView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeFragmentVideoLayoutBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to ConstraintLayout; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is set once, from the matching lookup in bind. bind refuses to
   * construct the binding while any lookup is null, so callers can use these fields without null
   * checks.
   */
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
   * A ConstraintLayout Group: visibility set on it is applied to the views it references in the
   * layout, so toggling it shows or hides several views together.
   */
  @NonNull
  public final Group homeGroup2;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivZhen;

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
  public final TextView tvBuyInfo;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvMyMoney;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final PlayerView videoView;

  /**
   * The constructor is private so that instances come only from bind, which guarantees every
   * argument was found. It stores references and does no checks of its own.
   */
  private HomeFragmentVideoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCollect, @NonNull TextView btnEpisodes, @NonNull TextView btnSpeed,
      @NonNull TextView btnUnlock, @NonNull ImageView btnVideoPlay, @NonNull Group homeGroup2,
      @NonNull ImageView ivBlur, @NonNull ImageView ivVideoCover, @NonNull ImageView ivZhen,
      @NonNull LinearLayout llMenu, @NonNull LinearLayout llSpeeding,
      @NonNull LinearLayout llUnlock, @NonNull LinearLayout llUnlockInfo,
      @NonNull SubtitleView subtitleView, @NonNull TextView tvBuyInfo,
      @NonNull TextView tvCollectNum, @NonNull TextView tvMyMoney, @NonNull TextView tvSpeed,
      @NonNull MarqueeTextView tvTitle, @NonNull PlayerView videoView) {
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
    this.llMenu = llMenu;
    this.llSpeeding = llSpeeding;
    this.llUnlock = llUnlock;
    this.llUnlockInfo = llUnlockInfo;
    this.subtitleView = subtitleView;
    this.tvBuyInfo = tvBuyInfo;
    this.tvCollectNum = tvCollectNum;
    this.tvMyMoney = tvMyMoney;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers need no cast to use
   * the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static HomeFragmentVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root itself
    // rather than the parent; bind needs that root to search and cast. A non-null parent still
    // supplies layout params, and attaching is then done by hand below.
    View root = inflater.inflate(Layouts.home_fragment_video_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Example: if btn_back through btn_video_play are all found but home_group2 is not, the block
   * exits with id equal to Ids.home_group2. The exception message then ends with that id's full
   * resource name, and the remaining fourteen ids are never looked up.
   */
  @NonNull
  public static HomeFragmentVideoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so at any break id names exactly the view that
      // failed. Reordering these steps changes which id gets reported when several views are
      // absent.
      id = Ids.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = Ids.btn_collect;
      ImageView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = Ids.btn_episodes;
      TextView btnEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (btnEpisodes == null) {
        break missingId;
      }

      id = Ids.btn_speed;
      TextView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = Ids.btn_unlock;
      TextView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = Ids.btn_video_play;
      ImageView btnVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoPlay == null) {
        break missingId;
      }

      id = Ids.home_group2;
      Group homeGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (homeGroup2 == null) {
        break missingId;
      }

      id = Ids.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = Ids.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = Ids.iv_zhen;
      ImageView ivZhen = ViewBindings.findChildViewById(rootView, id);
      if (ivZhen == null) {
        break missingId;
      }

      id = Ids.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = Ids.ll_speeding;
      LinearLayout llSpeeding = ViewBindings.findChildViewById(rootView, id);
      if (llSpeeding == null) {
        break missingId;
      }

      id = Ids.ll_unlock;
      LinearLayout llUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llUnlock == null) {
        break missingId;
      }

      id = Ids.ll_unlock_info;
      LinearLayout llUnlockInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockInfo == null) {
        break missingId;
      }

      id = Ids.subtitle_view;
      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = Ids.tv_buy_info;
      TextView tvBuyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyInfo == null) {
        break missingId;
      }

      id = Ids.tv_collect_num;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = Ids.tv_my_money;
      TextView tvMyMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMoney == null) {
        break missingId;
      }

      id = Ids.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = Ids.tv_title;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = Ids.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, so the layout's root must be one.
      return new HomeFragmentVideoLayoutBinding((ConstraintLayout) rootView, btnBack, btnCollect,
          btnEpisodes, btnSpeed, btnUnlock, btnVideoPlay, homeGroup2, ivBlur, ivVideoCover, ivZhen,
          llMenu, llSpeeding, llUnlock, llUnlockInfo, subtitleView, tvBuyInfo, tvCollectNum,
          tvMyMoney, tvSpeed, tvTitle, videoView);
    }
    // getResourceName returns the package:type/entry form of the id, so the message names the view
    // as it is written in the layout resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
