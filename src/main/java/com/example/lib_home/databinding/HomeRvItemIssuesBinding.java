/*
 * Wraps the issues item, whose whole layout is a single TextView, so the root and tvQuestion are
 * the same object and no child lookup is needed.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;

public final class HomeRvItemIssuesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvQuestion;

  private HomeRvItemIssuesBinding(@NonNull TextView rootView, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_rv_item_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemIssuesBinding bind(@NonNull View rootView) {
    // With no child ids to search, a null root is the only failure bind reports itself. A root
    // that is not a TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvQuestion = (TextView) rootView;

    // Both constructor arguments are the same view, so text set through tvQuestion shows on
    // getRoot.
    return new HomeRvItemIssuesBinding((TextView) rootView, tvQuestion);
  }
}
