/*
 * Binds a layout whose root is a ConstraintLayout and holds four required TextViews: tvCoins,
 * tvDate, tvJuji and tvVideoName. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing view to bind. bind looks the four views up in field order and
 * builds the binding only when every lookup succeeds; the first missing ID is reported through a
 * NullPointerException.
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

public final class HomeRvItemUnlockBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvJuji;

  @NonNull
  public final TextView tvVideoName;

  private HomeRvItemUnlockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCoins,
      @NonNull TextView tvDate, @NonNull TextView tvJuji, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.tvCoins = tvCoins;
    this.tvDate = tvDate;
    this.tvJuji = tvJuji;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; attaching happens in the branch below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(Layouts.home_rv_item_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemUnlockBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it identifies the view that
    // was absent. If tv_coins and tv_date resolve but tv_juji does not, tv_juji is reported and
    // tv_video_name is never searched.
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

      id = Ids.tv_juji;
      TextView tvJuji = ViewBindings.findChildViewById(rootView, id);
      if (tvJuji == null) {
        break missingId;
      }

      id = Ids.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      return new HomeRvItemUnlockBinding((ConstraintLayout) rootView, tvCoins, tvDate, tvJuji,
          tvVideoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
