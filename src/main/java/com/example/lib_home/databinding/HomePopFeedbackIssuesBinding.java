/*
 * Binds the home_pop_feedback_issues layout, whose ConstraintLayout root holds a single
 * RecyclerView. inflate produces the root and passes it to bind. bind returns a binding only when
 * the RecyclerView is found, and otherwise throws with that view's resource name.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePopFeedbackIssuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvItemIssues;

  private HomePopFeedbackIssuesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvItemIssues) {
    this.rootView = rootView;
    this.rvItemIssues = rvItemIssues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePopFeedbackIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePopFeedbackIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself for bind; a given parent only
    // lends layout params until addView below.
    View root = inflater.inflate(Layouts.home_pop_feedback_issues, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one view, the labeled block has two outcomes. Either the RecyclerView is found and
   * returned in a new binding, or id still holds Ids.rv_item_issues when the exception is built.
   */
  @NonNull
  public static HomePopFeedbackIssuesBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing, with id holding that view's id.
    int id;
    missingId: {
      id = Ids.rv_item_issues;
      RecyclerView rvItemIssues = ViewBindings.findChildViewById(rootView, id);
      if (rvItemIssues == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a ConstraintLayout throws ClassCastException.
      return new HomePopFeedbackIssuesBinding((ConstraintLayout) rootView, rvItemIssues);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
