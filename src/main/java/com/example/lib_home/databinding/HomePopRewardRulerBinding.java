/*
 * Binds the home_pop_reward_ruler layout: a ConstraintLayout root with one TextView and one
 * ImageView. Both inflate overloads end in bind, which looks up home_textview7 and then iv_top. It
 * builds the binding only when both exist; otherwise the first missing one is named in the thrown
 * exception.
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

public final class HomePopRewardRulerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homeTextview7;

  @NonNull
  public final ImageView ivTop;

  /**
   * Reachable only from bind, so both view arguments are already known to be non-null.
   */
  private HomePopRewardRulerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homeTextview7, @NonNull ImageView ivTop) {
    this.rootView = rootView;
    this.homeTextview7 = homeTextview7;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePopRewardRulerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePopRewardRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_pop_reward_ruler, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if home_textview7 is missing, the block exits at once with id equal to
   * Ids.home_textview7, and iv_top is never looked up.
   */
  @NonNull
  public static HomePopRewardRulerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = Ids.home_textview7;
      TextView homeTextview7 = ViewBindings.findChildViewById(rootView, id);
      if (homeTextview7 == null) {
        break missingId;
      }

      id = Ids.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      return new HomePopRewardRulerBinding((ConstraintLayout) rootView, homeTextview7, ivTop);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
