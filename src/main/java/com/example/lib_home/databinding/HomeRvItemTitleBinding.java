/*
 * Binds a layout whose root is a ConstraintLayout and exposes two required TextView children,
 * btnMore and tvVideoTitle. inflate builds the view tree detached, optionally attaches it to the
 * given parent, and hands it to bind. bind checks the children in order and throws an exception
 * for the first one that is absent.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class HomeRvItemTitleBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final TextView tvVideoTitle;

  private HomeRvItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMore,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a non-null parent gives the root the parent's layout params
    // without adding it; the explicit addView below does the attaching.
    View root = inflater.inflate(Layouts.home_rv_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemTitleBinding bind(@NonNull View rootView) {
    // id tracks the ID being searched, and a break from the labeled block leaves it at the failed
    // ID. For example, if btn_more is found but tv_video_title is not, the exception names
    // tv_video_title.
    int id;
    missingId: {
      id = Ids.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = Ids.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new HomeRvItemTitleBinding((ConstraintLayout) rootView, btnMore, tvVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
