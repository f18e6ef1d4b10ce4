/*
 * Binds the activity_splash layout to typed fields for two text buttons, an image and a
 * ConstraintLayout Group. inflate builds the views and passes the root to bind. bind looks up each
 * child by id and throws an exception naming the first one it cannot find.
 */
package com.galvizo.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvizo.tv.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView btnWatch;

  @NonNull
  public final Group groupVideo;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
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

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSkip,
      @NonNull TextView btnWatch, @NonNull Group groupVideo, @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnWatch = btnWatch;
    this.groupVideo = groupVideo;
    this.ivVideo = ivVideo;
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and share one id variable, so a break leaves id set to the
    // missing view and later views are not searched.
    missingId: {
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_watch;
      TextView btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.group_video;
      // Group is a ConstraintLayout helper view, so it is found by id like the other views.
      Group groupVideo = ViewBindings.findChildViewById(rootView, id);
      if (groupVideo == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match the return type of getRoot.
      return new ActivitySplashBinding((ConstraintLayout) rootView, btnSkip, btnWatch, groupVideo,
          ivVideo);
    }
    // getResourceName turns the id into a readable name; for example, a missing btn_watch gives a
    // message ending in package:id/btn_watch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
