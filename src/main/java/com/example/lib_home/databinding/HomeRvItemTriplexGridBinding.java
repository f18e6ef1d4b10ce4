/*
 * Binds a layout whose root is a LinearLayout containing one RecyclerView, exposed as
 * rvTriplexGrid. Both inflate overloads lead to bind, which finds the RecyclerView by ID and wraps
 * it with the root; a missing view ends in an exception instead of a binding.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class HomeRvItemTriplexGridBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTriplexGrid;

  private HomeRvItemTriplexGridBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTriplexGrid) {
    this.rootView = rootView;
    this.rvTriplexGrid = rvTriplexGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemTriplexGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root is built without parent layout params and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemTriplexGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.home_rv_item_triplex_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemTriplexGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.rv_triplex_grid;
      // The lookup is typed by assignment, so a view with this ID that is not a RecyclerView would
      // fail with ClassCastException.
      RecyclerView rvTriplexGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvTriplexGrid == null) {
        break missingId;
      }

      return new HomeRvItemTriplexGridBinding((LinearLayout) rootView, rvTriplexGrid);
    }
    // Converts the numeric ID into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
