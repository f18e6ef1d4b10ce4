/*
 * Binds the activity_new_main layout to typed fields: a ViewPager2, a radio group of tab buttons,
 * and a reward area with an image, a tip image and text. inflate builds the view tree and passes
 * its root to bind. bind looks up every required child by id and calls the private constructor
 * only after all of them are found. The resulting object holds direct references to those views,
 * and getRoot returns the ConstraintLayout root for use as content or inside a parent.
 */
package com.galvizo.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.makeramen.roundedimageview.RoundedImageView;

import com.galvizo.tv.R;

public final class ActivityNewMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final RoundedImageView ivRewardTip;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioHome;

  @NonNull
  public final RadioButton radioMe;

  @NonNull
  public final RadioButton radioMylist;

  @NonNull
  public final ConstraintLayout radioReward;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent requires a non-null parent, since attachment happens by
    // addView after inflation.
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The constructor is private, so instances come only from bind after every view has been found,
   * and no field is null.
   */
  private ActivityNewMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivReward,
      @NonNull RoundedImageView ivRewardTip, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioHome, @NonNull RadioButton radioMe, @NonNull RadioButton radioMylist,
      @NonNull ConstraintLayout radioReward, @NonNull TextView tvReward,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivReward = ivReward;
    this.ivRewardTip = ivRewardTip;
    this.radioGroup = radioGroup;
    this.radioHome = radioHome;
    this.radioMe = radioMe;
    this.radioMylist = radioMylist;
    this.radioReward = radioReward;
    this.tvReward = tvReward;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the id of the latest lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.iv_reward;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. Lookups run in field order and stop at the first miss, so later views are not
      // searched.
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.iv_reward_tip;
      RoundedImageView ivRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardTip == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_home;
      RadioButton radioHome = ViewBindings.findChildViewById(rootView, id);
      if (radioHome == null) {
        break missingId;
      }

      id = R.id.radio_me;
      RadioButton radioMe = ViewBindings.findChildViewById(rootView, id);
      if (radioMe == null) {
        break missingId;
      }

      id = R.id.radio_mylist;
      RadioButton radioMylist = ViewBindings.findChildViewById(rootView, id);
      if (radioMylist == null) {
        break missingId;
      }

      id = R.id.radio_reward;
      ConstraintLayout radioReward = ViewBindings.findChildViewById(rootView, id);
      if (radioReward == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with a ClassCastException.
      return new ActivityNewMainBinding((ConstraintLayout) rootView, ivReward, ivRewardTip,
          radioGroup, radioHome, radioMe, radioMylist, radioReward, tvReward, viewPager);
    }
    // For example, if radio_me is absent, id is R.id.radio_me and the message ends with its full
    // resource name in package:id/radio_me form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
