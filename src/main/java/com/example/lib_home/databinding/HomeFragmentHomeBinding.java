/*
 * Holds direct references to the views of the home_fragment_home layout so callers can reach them
 * without repeated lookups. Both inflate overloads produce a root view and hand it to bind, which
 * looks up sixteen child IDs in a fixed order and either builds the binding or throws, naming the
 * first ID it could not find. The constructor is private, so bind is the only way an instance is
 * made. Every public field is set once there and cannot change afterwards.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lib_home.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeFragmentHomeBinding implements ViewBinding {
  /**
   * Top of the inflated layout. It is private and reachable only through getRoot, and bind
   * requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCloseReward;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final LinearLayout llGiftView;

  @NonNull
  public final ConstraintLayout llLimited;

  @NonNull
  public final ConstraintLayout llScroll;

  @NonNull
  public final SVGAImageView rewardAnim;

  @NonNull
  public final ConstraintLayout rewardedView;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvVideoEp;

  @NonNull
  public final TextView tvVideoName;

  private HomeFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCloseReward, @NonNull ImageView btnPlay, @NonNull ImageView btnSearch,
      @NonNull ImageView ivGift, @NonNull ImageView ivThird,
      @NonNull RoundedImageView ivVideoCover, @NonNull LinearLayout llGiftView,
      @NonNull ConstraintLayout llLimited, @NonNull ConstraintLayout llScroll,
      @NonNull SVGAImageView rewardAnim, @NonNull ConstraintLayout rewardedView,
      @NonNull RecyclerView rvVideo, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull RelativeLayout topBar, @NonNull TextView tvVideoEp, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.btnCloseReward = btnCloseReward;
    this.btnPlay = btnPlay;
    this.btnSearch = btnSearch;
    this.ivGift = ivGift;
    this.ivThird = ivThird;
    this.ivVideoCover = ivVideoCover;
    this.llGiftView = llGiftView;
    this.llLimited = llLimited;
    this.llScroll = llScroll;
    this.rewardAnim = rewardAnim;
    this.rewardedView = rewardedView;
    this.rvVideo = rvVideo;
    this.smartRefresh = smartRefresh;
    this.topBar = topBar;
    this.tvVideoEp = tvVideoEp;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that bind received, so placing it in a hierarchy shows every
    // child referenced by the fields.
    return rootView;
  }

  @NonNull
  public static HomeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then adding the view by hand below, lets the inflater
    // use parent to build the root's layout params while attaching only when asked. With a null
    // parent, no params are set.
    View root = inflater.inflate(R.layout.home_fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws while the root is already a child
    // of parent.
    return bind(root);
  }

  @NonNull
  public static HomeFragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. Because
    // id is assigned before each lookup, it still holds the ID that was missing when a break
    // happens. For example, if btn_play is absent, the block exits with id equal to R.id.btn_play,
    // and the view already found for btn_close_reward is discarded.
    missingId: {
      id = R.id.btn_close_reward;
      // findChildViewById searches beneath rootView and returns null when no view has the id. A
      // view of another class under that id fails with ClassCastException at this assignment
      // rather than returning null.
      ImageView btnCloseReward = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseReward == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_third;
      ImageView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ll_gift_view;
      LinearLayout llGiftView = ViewBindings.findChildViewById(rootView, id);
      if (llGiftView == null) {
        break missingId;
      }

      id = R.id.ll_limited;
      ConstraintLayout llLimited = ViewBindings.findChildViewById(rootView, id);
      if (llLimited == null) {
        break missingId;
      }

      id = R.id.ll_scroll;
      ConstraintLayout llScroll = ViewBindings.findChildViewById(rootView, id);
      if (llScroll == null) {
        break missingId;
      }

      id = R.id.reward_anim;
      SVGAImageView rewardAnim = ViewBindings.findChildViewById(rootView, id);
      if (rewardAnim == null) {
        break missingId;
      }

      id = R.id.rewarded_view;
      ConstraintLayout rewardedView = ViewBindings.findChildViewById(rootView, id);
      if (rewardedView == null) {
        break missingId;
      }

      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_video_ep;
      TextView tvVideoEp = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoEp == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, even though all children were found.
      return new HomeFragmentHomeBinding((ConstraintLayout) rootView, btnCloseReward, btnPlay,
          btnSearch, ivGift, ivThird, ivVideoCover, llGiftView, llLimited, llScroll, rewardAnim,
          rewardedView, rvVideo, smartRefresh, topBar, tvVideoEp, tvVideoName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // btn_play is reported by a name ending in id/btn_play rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
