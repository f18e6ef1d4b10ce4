/*
 * Binds the home_rv_item_bonus layout, a ConstraintLayout root with four TextViews. Callers use
 * inflate or bind. bind searches the ids tv_coins, tv_date, tv_expired and tv_video_name in that
 * order and stops at the first absent one, throwing with its name. Otherwise it passes all four
 * views and the root to the private constructor.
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

public final class HomeRvItemBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set only from bind's successful lookups, so none is null in a
   * constructed binding.
   */
  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvVideoName;

  private HomeRvItemBonusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCoins,
      @NonNull TextView tvDate, @NonNull TextView tvExpired, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.tvCoins = tvCoins;
    this.tvDate = tvDate;
    this.tvExpired = tvExpired;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate's result as the layout root rather than parent, which bind
    // needs to search and cast.
    View root = inflater.inflate(Layouts.home_rv_item_bonus, parent, false);
    // A null parent here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with tv_coins and tv_date found but tv_expired absent, id holds Ids.tv_expired and
   * tv_video_name is skipped. The exception message then ends in tv_expired's resource name.
   */
  @NonNull
  public static HomeRvItemBonusBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = Ids.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = Ids.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = Ids.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = Ids.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new HomeRvItemBonusBinding((ConstraintLayout) rootView, tvCoins, tvDate, tvExpired,
          tvVideoName);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
