/*
 * Wraps the scheme layout, whose root is a ConstraintLayout, in a binding that exposes only that
 * root, since no child view is looked up. The inflate methods build the tree, and bind checks the
 * root for null and casts it.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.Layouts;

public final class HomeActivitySchemeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HomeActivitySchemeLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivitySchemeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivitySchemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_activity_scheme_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivitySchemeLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so the only check left is for a null root,
    // reported under the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeActivitySchemeLayoutBinding((ConstraintLayout) rootView);
  }
}
