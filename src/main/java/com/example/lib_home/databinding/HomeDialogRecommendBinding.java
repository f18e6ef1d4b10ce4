/*
 * Binds the recommend dialog layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up six required children by id and either returns a binding holding all
 * of them or throws, naming the first one it could not find. Each call yields a new, independent
 * binding.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeDialogRecommendBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView btnClose;

  public final TextView btnPick;

  public final TextView btnRefresh;

  public final ImageView ivBg;

  public final ImageView ivTitle;

  public final RecyclerView rvVideo;

  private HomeDialogRecommendBinding(RelativeLayout rootView,
      ImageView btnClose, TextView btnPick, TextView btnRefresh,
      ImageView ivBg, ImageView ivTitle, RecyclerView rvVideo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPick = btnPick;
    this.btnRefresh = btnRefresh;
    this.ivBg = ivBg;
    this.ivTitle = ivTitle;
    this.rvVideo = rvVideo;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HomeDialogRecommendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout
   * parameters. Attaching is done by addView below, which means attachToParent true with a null
   * parent throws NullPointerException.
   */
  public static HomeDialogRecommendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_dialog_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogRecommendBinding bind(View view) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = Ids.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(view, id);
      if (btnClose == null) {
        break missingId;
      }

      id = Ids.btn_pick;
      TextView btnPick = ViewBindings.findChildViewById(view, id);
      if (btnPick == null) {
        break missingId;
      }

      id = Ids.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(view, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = Ids.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(view, id);
      if (ivBg == null) {
        break missingId;
      }

      id = Ids.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(view, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = Ids.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(view, id);
      if (rvVideo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the layout's root to be a
      // RelativeLayout; otherwise a ClassCastException escapes instead of the missing-view error.
      return new HomeDialogRecommendBinding((RelativeLayout) view, btnClose, btnPick, btnRefresh,
              ivBg, ivTitle, rvVideo);
    }
    // id still holds the lookup that failed. If btn_close and btn_pick were found but btn_refresh
    // was not, the message names btn_refresh.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
