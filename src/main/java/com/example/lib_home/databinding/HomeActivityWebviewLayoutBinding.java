/*
 * Inflates or wraps a layout rooted in a RelativeLayout and resolves one ImageView child and one
 * WebView child into final fields. The inflate overloads inflate the layout, attach it only on
 * request, and hand it to bind, which looks up the children in a fixed order and either builds the
 * instance or throws.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;
import app.resources.Layouts;

public final class HomeActivityWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final WebView webView;

  @NonNull
  public static HomeActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityWebviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
           boolean attachToParent) {
    // Attach is false so the parent only supplies layout parameters; adding the view is left to
    // the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(Layouts.home_activity_webview_layout, parent, false);
    if (attachToParent) {
       parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private HomeActivityWebviewLayoutBinding(@NonNull RelativeLayout rootView,
          @NonNull ImageView btnClose, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.webView = webView;
  }

  @NonNull
  public static HomeActivityWebviewLayoutBinding bind(@NonNull View root) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and control breaks out of
    // this block, id still holds the missing view's id. For example, if btn_close is absent, the
    // message names btn_close and web_view is never looked up.
    missingId: {
      id = Ids.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(root, id);
      if (btnClose == null) {
        break missingId;
      }

      id = Ids.web_view;
      WebView webView = ViewBindings.findChildViewById(root, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a RelativeLayout
      // throws a ClassCastException here.
      return new HomeActivityWebviewLayoutBinding((RelativeLayout) root, btnClose, webView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
