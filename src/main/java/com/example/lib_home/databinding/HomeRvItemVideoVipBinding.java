/*
 * Binds the home_rv_item_video_vip layout, whose root is a ConstraintLayout with an icon and four
 * text views. The root is also exposed as llParent. bind looks up ic_vip, takes the root as
 * llParent, and then looks up tv_day, tv_label, tv_vip_type and tv_week. It builds the holder only
 * if every lookup succeeds. Any missing id ends bind with a NullPointerException naming it, and a
 * root that is not a ConstraintLayout fails the cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeRvItemVideoVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icVip;

  /**
   * Refers to the same object that getRoot returns, not a separate child, so changes through
   * either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvVipType;

  @NonNull
  public final TextView tvWeek;

  /**
   * Private; called only from bind, after every child lookup has succeeded.
   */
  private HomeRvItemVideoVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icVip,
      @NonNull ConstraintLayout llParent, @NonNull TextView tvDay, @NonNull TextView tvLabel,
      @NonNull TextView tvVipType, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.icVip = icVip;
    this.llParent = llParent;
    this.tvDay = tvDay;
    this.tvLabel = tvLabel;
    this.tvVipType = tvVipType;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemVideoVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemVideoVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only to derive layout params; attaching, when asked, is a separate addView, so
    // bind receives the layout root.
    View root = inflater.inflate(Layouts.home_rv_item_video_vip, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemVideoVipBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // A missing ic_vip breaks out before the root is cast to llParent, so that case reports the id
    // rather than a ClassCastException.
    missingId: {
      id = Ids.ic_vip;
      ImageView icVip = ViewBindings.findChildViewById(rootView, id);
      if (icVip == null) {
        break missingId;
      }

      // The root layout itself is the llParent view.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      // If ic_vip was found but the root is not a ConstraintLayout, the cast just above has
      // already thrown ClassCastException before this lookup.
      id = Ids.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = Ids.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = Ids.tv_vip_type;
      TextView tvVipType = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType == null) {
        break missingId;
      }

      id = Ids.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // rootView is cast a second time here, so llParent and the stored root end up as one object.
      return new HomeRvItemVideoVipBinding((ConstraintLayout) rootView, icVip, llParent, tvDay,
          tvLabel, tvVipType, tvWeek);
    }
    // Converts the id of the first missing view into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
