/*
 * Binds home_fragment_my_list_layout to four typed fields. inflate builds the tree and passes its
 * root to bind, which requires each child id in turn and throws, naming the first one absent. Once
 * all are found, bind hands the views to the private constructor.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeFragmentMyListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final LinearLayout llTab;

  /**
   * DslTabLayout comes from a third-party library, so the view with sliding_tab_layout must be
   * that class for the assignment in bind to succeed.
   */
  @NonNull
  public final DslTabLayout slidingTabLayout;

  /**
   * ViewPager2, unlike the ViewPager in the me layout, is driven by a RecyclerView.Adapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private HomeFragmentMyListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnEdit, @NonNull LinearLayout llTab,
      @NonNull DslTabLayout slidingTabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.llTab = llTab;
    this.slidingTabLayout = slidingTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentMyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentMyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-based layout parameters without adding it.
    // The add happens below only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(Layouts.home_fragment_my_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentMyListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // btn_edit also exists in the me layout, but each binding searches only beneath its own
      // root, so sharing the id name causes no clash.
      id = Ids.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = Ids.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = Ids.sliding_tab_layout;
      DslTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = Ids.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new HomeFragmentMyListLayoutBinding((ConstraintLayout) rootView, btnEdit, llTab,
          slidingTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
