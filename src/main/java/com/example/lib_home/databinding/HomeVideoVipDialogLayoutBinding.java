/*
 * Wraps the inflated VIP dialog layout with typed references to its plan list, ad block and unlock
 * button. Both inflate overloads end in bind, which looks up each required view and throws if one
 * is absent, so a built binding always holds all three views. The root is cast to LinearLayout, so
 * the layout's top view must be one.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;
import app.resources.Layouts;

/** Binds home_video_vip_dialog_layout: the VIP plan list and the "watch an ad" block with its button. */
public final class HomeVideoVipDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final LinearLayout watchAd;

  @NonNull
  public final TextView btnUnlock;

  private HomeVideoVipDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvVip,
      @NonNull LinearLayout watchAd, @NonNull TextView btnUnlock) {
    this.rootView = rootView;
    this.rvVip = rvVip;
    this.watchAd = watchAd;
    this.btnUnlock = btnUnlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoVipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoVipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is left
    // to the next step so the view is added at most once.
    View root = inflater.inflate(Layouts.home_video_vip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoVipDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id names the first view that
    // was not found and the message can give its resource name.
    missingId: {
      id = Ids.rv_vip;
      RecyclerView rvVip = ViewBindings.findChildViewById(rootView, id);
      if (rvVip == null) {
        break missingId;
      }
      id = Ids.watch_ad;
      LinearLayout watchAd = ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }
      id = Ids.btn_unlock;
      TextView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }
      return new HomeVideoVipDialogLayoutBinding((LinearLayout) rootView, rvVip, watchAd, btnUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
