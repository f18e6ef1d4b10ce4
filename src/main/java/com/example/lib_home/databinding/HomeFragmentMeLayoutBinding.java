/*
 * Binds the views of home_fragment_me_layout to typed, final fields so callers can use each child
 * without looking it up themselves. Either inflate overload builds the view tree from that layout
 * and passes its root to bind. bind looks up every required child by resource id in a fixed order.
 * If all are found, bind passes them by position to the private constructor, and the result
 * exposes the root through getRoot. If any is absent, bind stops at the first one and throws an
 * exception carrying its resource name. Instances hold view references only and keep no other
 * state.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources.Ids;
import app.resources.Layouts;

/**
 * Every public field is final and set once by the constructor. A binding therefore keeps pointing
 * at the views it was built with, even after the tree is changed or detached, and a new view tree
 * needs a new bind.
 */
public final class HomeFragmentMeLayoutBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout. Callers reach it through getRoot, whose return type
   * narrows the View required by the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space beansLine;

  @NonNull
  public final TextView btnDetails;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnMemberShip;

  @NonNull
  public final TextView btnSub;

  @NonNull
  public final TextView btnTopup;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final ImageView cardBg;

  @NonNull
  public final ImageView homeImageview;

  @NonNull
  public final ImageView homeImageview11;

  @NonNull
  public final ImageView homeImageview12;

  @NonNull
  public final ImageView homeImageview2;

  @NonNull
  public final LinearLayout homeLinearlayout7;

  @NonNull
  public final TextView homeTextview2;

  @NonNull
  public final TextView homeTextview3;

  @NonNull
  public final ImageView icBeans;

  @NonNull
  public final ImageView icVip;

  /**
   * Typed as the third-party RoundedImageView, so the view carrying iv_avatar in the layout must
   * be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ConstraintLayout llBeans;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final ConstraintLayout llMembership;

  @NonNull
  public final ConstraintLayout llSubscribe;

  @NonNull
  public final ConstraintLayout llWallet;

  /**
   * A plain FrameLayout container. bind only checks that a FrameLayout with max_ad_view exists,
   * not what it holds.
   */
  @NonNull
  public final FrameLayout maxAdView;

  @NonNull
  public final RecyclerView rvPoint;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvBeansNum;

  @NonNull
  public final TextView tvBeansTip;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvMembershipTime;

  @NonNull
  public final TextView tvMyBonus;

  @NonNull
  public final TextView tvMyIcon;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSubBonus;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipSuccess;

  @NonNull
  public final TextView tvVipTime;

  /**
   * This is the original ViewPager widget, not ViewPager2, so code driving it needs a PagerAdapter
   * rather than a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager viewBanner;

  @NonNull
  public final ConstraintLayout vipCard;

  @NonNull
  public final ConstraintLayout vipSuccess;

  /**
   * Private so that only bind can create an instance, after it has checked every view for null.
   * Arguments are matched by position, and many share the type TextView or ImageView. Swapping two
   * of them in bind's call would still compile but wire fields to the wrong views.
   */
  private HomeFragmentMeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space beansLine, @NonNull TextView btnDetails, @NonNull ImageView btnEdit,
      @NonNull TextView btnLogin, @NonNull TextView btnMemberShip, @NonNull TextView btnSub,
      @NonNull TextView btnTopup, @NonNull TextView btnWithdraw, @NonNull ImageView cardBg,
      @NonNull ImageView homeImageview, @NonNull ImageView homeImageview11,
      @NonNull ImageView homeImageview12, @NonNull ImageView homeImageview2,
      @NonNull LinearLayout homeLinearlayout7, @NonNull TextView homeTextview2,
      @NonNull TextView homeTextview3, @NonNull ImageView icBeans, @NonNull ImageView icVip,
      @NonNull RoundedImageView ivAvatar, @NonNull ConstraintLayout llBeans,
      @NonNull LinearLayout llEdit, @NonNull ConstraintLayout llMembership,
      @NonNull ConstraintLayout llSubscribe, @NonNull ConstraintLayout llWallet,
      @NonNull FrameLayout maxAdView, @NonNull RecyclerView rvPoint, @NonNull TextView tvAboutUs,
      @NonNull TextView tvBeansNum, @NonNull TextView tvBeansTip, @NonNull TextView tvFeedback,
      @NonNull TextView tvMembershipTime, @NonNull TextView tvMyBonus, @NonNull TextView tvMyIcon,
      @NonNull TextView tvNickname, @NonNull TextView tvPrice2, @NonNull TextView tvSetting,
      @NonNull TextView tvSubBonus, @NonNull TextView tvUid, @NonNull TextView tvVipName,
      @NonNull TextView tvVipSuccess, @NonNull TextView tvVipTime, @NonNull ViewPager viewBanner,
      @NonNull ConstraintLayout vipCard, @NonNull ConstraintLayout vipSuccess) {
    // No checks happen here. The @NonNull promise on each field holds only because bind has
    // already rejected nulls.
    this.rootView = rootView;
    this.beansLine = beansLine;
    this.btnDetails = btnDetails;
    this.btnEdit = btnEdit;
    this.btnLogin = btnLogin;
    this.btnMemberShip = btnMemberShip;
    this.btnSub = btnSub;
    this.btnTopup = btnTopup;
    this.btnWithdraw = btnWithdraw;
    this.cardBg = cardBg;
    this.homeImageview = homeImageview;
    this.homeImageview11 = homeImageview11;
    this.homeImageview12 = homeImageview12;
    this.homeImageview2 = homeImageview2;
    this.homeLinearlayout7 = homeLinearlayout7;
    this.homeTextview2 = homeTextview2;
    this.homeTextview3 = homeTextview3;
    this.icBeans = icBeans;
    this.icVip = icVip;
    this.ivAvatar = ivAvatar;
    this.llBeans = llBeans;
    this.llEdit = llEdit;
    this.llMembership = llMembership;
    this.llSubscribe = llSubscribe;
    this.llWallet = llWallet;
    this.maxAdView = maxAdView;
    this.rvPoint = rvPoint;
    this.tvAboutUs = tvAboutUs;
    this.tvBeansNum = tvBeansNum;
    this.tvBeansTip = tvBeansTip;
    this.tvFeedback = tvFeedback;
    this.tvMembershipTime = tvMembershipTime;
    this.tvMyBonus = tvMyBonus;
    this.tvMyIcon = tvMyIcon;
    this.tvNickname = tvNickname;
    this.tvPrice2 = tvPrice2;
    this.tvSetting = tvSetting;
    this.tvSubBonus = tvSubBonus;
    this.tvUid = tvUid;
    this.tvVipName = tvVipName;
    this.tvVipSuccess = tvVipSuccess;
    this.tvVipTime = tvVipTime;
    this.viewBanner = viewBanner;
    this.vipCard = vipCard;
    this.vipSuccess = vipSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was handed to bind, so callers work with the inflated tree
    // itself.
    return rootView;
  }

  /**
   * Inflates without a parent. The root gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static HomeFragmentMeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is used only to produce fitting layout parameters for the root. attachToParent
   * alone decides whether the root is added to it.
   */
  @NonNull
  public static HomeFragmentMeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because LayoutInflater would otherwise return the parent rather than
    // the layout's root, and bind needs the root itself.
    View root = inflater.inflate(Layouts.home_fragment_me_layout, parent, false);
    // The add is done by hand after inflation. Passing true for attachToParent requires a non-null
    // parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If a view is missing, the exception comes after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Can also be called directly on a tree inflated elsewhere, as long as its root is a
   * ConstraintLayout that contains every id checked below.
   */
  @NonNull
  public static HomeFragmentMeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The block either returns a binding or exits through break. The code after it therefore runs
    // only on failure.
    missingId: {
      // id is assigned before each lookup, so at any break it names exactly the view just found
      // missing. For example, if btn_details is absent: beans_line passes, id becomes
      // Ids.btn_details, the check fails, and that id reaches the exception.
      id = Ids.beans_line;
      // findChildViewById searches the views beneath rootView, and the generic result is cast to
      // the declared type on assignment. A view with the right id but another class throws
      // ClassCastException here instead of the missing-view error.
      Space beansLine = ViewBindings.findChildViewById(rootView, id);
      if (beansLine == null) {
        break missingId;
      }

      id = Ids.btn_details;
      TextView btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = Ids.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = Ids.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = Ids.btn_member_ship;
      TextView btnMemberShip = ViewBindings.findChildViewById(rootView, id);
      if (btnMemberShip == null) {
        break missingId;
      }

      id = Ids.btn_sub;
      TextView btnSub = ViewBindings.findChildViewById(rootView, id);
      if (btnSub == null) {
        break missingId;
      }

      id = Ids.btn_topup;
      TextView btnTopup = ViewBindings.findChildViewById(rootView, id);
      if (btnTopup == null) {
        break missingId;
      }

      id = Ids.btn_withdraw;
      TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = Ids.card_bg;
      ImageView cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = Ids.home_imageview;
      ImageView homeImageview = ViewBindings.findChildViewById(rootView, id);
      if (homeImageview == null) {
        break missingId;
      }

      id = Ids.home_imageview11;
      ImageView homeImageview11 = ViewBindings.findChildViewById(rootView, id);
      if (homeImageview11 == null) {
        break missingId;
      }

      id = Ids.home_imageview12;
      ImageView homeImageview12 = ViewBindings.findChildViewById(rootView, id);
      if (homeImageview12 == null) {
        break missingId;
      }

      id = Ids.home_imageview2;
      ImageView homeImageview2 = ViewBindings.findChildViewById(rootView, id);
      if (homeImageview2 == null) {
        break missingId;
      }

      id = Ids.home_linearlayout7;
      LinearLayout homeLinearlayout7 = ViewBindings.findChildViewById(rootView, id);
      if (homeLinearlayout7 == null) {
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

      id = Ids.ic_beans;
      ImageView icBeans = ViewBindings.findChildViewById(rootView, id);
      if (icBeans == null) {
        break missingId;
      }

      id = Ids.ic_vip;
      ImageView icVip = ViewBindings.findChildViewById(rootView, id);
      if (icVip == null) {
        break missingId;
      }

      id = Ids.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // ll_beans, ll_membership, ll_subscribe and ll_wallet must be ConstraintLayouts, while
      // ll_edit must be a LinearLayout. The ll_ prefix says nothing about the class bind expects.
      id = Ids.ll_beans;
      ConstraintLayout llBeans = ViewBindings.findChildViewById(rootView, id);
      if (llBeans == null) {
        break missingId;
      }

      id = Ids.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = Ids.ll_membership;
      ConstraintLayout llMembership = ViewBindings.findChildViewById(rootView, id);
      if (llMembership == null) {
        break missingId;
      }

      id = Ids.ll_subscribe;
      ConstraintLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = Ids.ll_wallet;
      ConstraintLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = Ids.max_ad_view;
      FrameLayout maxAdView = ViewBindings.findChildViewById(rootView, id);
      if (maxAdView == null) {
        break missingId;
      }

      id = Ids.rv_point;
      RecyclerView rvPoint = ViewBindings.findChildViewById(rootView, id);
      if (rvPoint == null) {
        break missingId;
      }

      id = Ids.tv_about_us;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = Ids.tv_beans_num;
      TextView tvBeansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBeansNum == null) {
        break missingId;
      }

      id = Ids.tv_beans_tip;
      TextView tvBeansTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBeansTip == null) {
        break missingId;
      }

      id = Ids.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = Ids.tv_membership_time;
      TextView tvMembershipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipTime == null) {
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

      id = Ids.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = Ids.tv_price_2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = Ids.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = Ids.tv_sub_bonus;
      TextView tvSubBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubBonus == null) {
        break missingId;
      }

      id = Ids.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = Ids.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      id = Ids.tv_vip_success;
      TextView tvVipSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSuccess == null) {
        break missingId;
      }

      id = Ids.tv_vip_time;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = Ids.view_banner;
      ViewPager viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      id = Ids.vip_card;
      ConstraintLayout vipCard = ViewBindings.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      // Last lookup. Ids are checked in plain string order, which is why home_imageview11 and
      // home_imageview12 come before home_imageview2. This order decides which id the exception
      // reports when several are absent.
      id = Ids.vip_success;
      ConstraintLayout vipSuccess = ViewBindings.findChildViewById(rootView, id);
      if (vipSuccess == null) {
        break missingId;
      }

      // The cast of rootView is first checked here. A root of any other class throws
      // ClassCastException, but only after every child has been found.
      return new HomeFragmentMeLayoutBinding((ConstraintLayout) rootView, beansLine, btnDetails,
          btnEdit, btnLogin, btnMemberShip, btnSub, btnTopup, btnWithdraw, cardBg, homeImageview,
          homeImageview11, homeImageview12, homeImageview2, homeLinearlayout7, homeTextview2,
          homeTextview3, icBeans, icVip, ivAvatar, llBeans, llEdit, llMembership, llSubscribe,
          llWallet, maxAdView, rvPoint, tvAboutUs, tvBeansNum, tvBeansTip, tvFeedback,
          tvMembershipTime, tvMyBonus, tvMyIcon, tvNickname, tvPrice2, tvSetting, tvSubBonus, tvUid,
          tvVipName, tvVipSuccess, tvVipTime, viewBanner, vipCard, vipSuccess);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the id's readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout-to-binding mismatch surfaces as NullPointerException, so callers should not read it
    // as a null argument passed to bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
