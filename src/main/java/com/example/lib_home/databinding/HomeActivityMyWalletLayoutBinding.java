/*
 * Binds the wallet screen's layout to typed view references, so callers reach its top bar, text
 * views and plain view without repeated findViewById calls. Both inflate methods build the view
 * tree from the layout resource and end in bind, which finds each required child by id and hands
 * it to the private constructor. bind can also be called on a tree that was inflated elsewhere.
 * Once built, every field is final and points into the one tree returned by getRoot.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.uilibrary.widget.CommonTopBar;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeActivityMyWalletLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the bound tree. It is private and reached only through getRoot, and it is
   * typed LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTopup;

  @NonNull
  public final TextView homeTextview2;

  @NonNull
  public final TextView homeTextview3;

  @NonNull
  public final View homeView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final TextView tvBonusHistory;

  @NonNull
  public final TextView tvMyBonus;

  @NonNull
  public final TextView tvMyIcon;

  @NonNull
  public final TextView tvTopupHistory;

  @NonNull
  public final TextView tvUnlockHistory;

  /**
   * The constructor is private, so an instance can only come from bind, and only after every view
   * has been found non-null.
   */
  private HomeActivityMyWalletLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTopup, @NonNull TextView homeTextview2,
      @NonNull TextView homeTextview3, @NonNull View homeView, @NonNull CommonTopBar topBar,
      @NonNull TextView tvBonusHistory, @NonNull TextView tvMyBonus, @NonNull TextView tvMyIcon,
      @NonNull TextView tvTopupHistory, @NonNull TextView tvUnlockHistory) {
    this.rootView = rootView;
    this.btnTopup = btnTopup;
    this.homeTextview2 = homeTextview2;
    this.homeTextview3 = homeTextview3;
    this.homeView = homeView;
    this.topBar = topBar;
    this.tvBonusHistory = tvBonusHistory;
    this.tvMyBonus = tvMyBonus;
    this.tvMyIcon = tvMyIcon;
    this.tvTopupHistory = tvTopupHistory;
    this.tvUnlockHistory = tvUnlockHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityMyWalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no layout
    // params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMyWalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false only so the inflater can build layout params
    // that suit it; adding the view is done by hand below. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(Layouts.home_activity_my_wallet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityMyWalletLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a lookup returns null the break
    // leaves id naming that view. If several views are absent, the first one in this order,
    // starting at btn_topup, is the one reported.
    missingId: {
      id = Ids.btn_topup;
      TextView btnTopup = ViewBindings.findChildViewById(rootView, id);
      if (btnTopup == null) {
        break missingId;
      }

      id = Ids.home_textview2;
      TextView homeTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (homeTextview2 == null) {
        break missingId;
      }

      id = Ids.home_textview3;
      TextView homeTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (homeTextview3 == null) {
        break missingId;
      }

      id = Ids.home_view;
      View homeView = ViewBindings.findChildViewById(rootView, id);
      if (homeView == null) {
        break missingId;
      }

      id = Ids.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = Ids.tv_bonus_history;
      TextView tvBonusHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusHistory == null) {
        break missingId;
      }

      id = Ids.tv_my_bonus;
      TextView tvMyBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBonus == null) {
        break missingId;
      }

      id = Ids.tv_my_icon;
      TextView tvMyIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIcon == null) {
        break missingId;
      }

      id = Ids.tv_topup_history;
      TextView tvTopupHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupHistory == null) {
        break missingId;
      }

      id = Ids.tv_unlock_history;
      TextView tvUnlockHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockHistory == null) {
        break missingId;
      }

      // Reached only when all ten children were found. The cast requires the root itself to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new HomeActivityMyWalletLayoutBinding((LinearLayout) rootView, btnTopup, homeTextview2,
          homeTextview3, homeView, topBar, tvBonusHistory, tvMyBonus, tvMyIcon, tvTopupHistory,
          tvUnlockHistory);
    }
    // Turns the numeric id into its package-qualified resource name, so the exception message
    // points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
