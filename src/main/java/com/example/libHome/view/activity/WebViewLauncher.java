package com.example.libHome.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;

public abstract class WebViewLauncher {
    /**
     * Starts WebViewActivity from the activity returned by ActivityUtils.getTopActivity(), passing
     * title, url and showBack as intent extras.
     */
    public static final void openWebView(String url, String title, boolean showBack) {
        Activity topActivity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(ActivityUtils.getTopActivity(), WebViewActivity.class);
        intent.putExtra("web_title", title);
        intent.putExtra("web_url", url);
        intent.putExtra("show_back", showBack);
        topActivity.startActivity(intent);
    }

    /** The two-argument form: the back button is shown. */
    public static void openWebView(String url, String title) {
        openWebView(url, title, true);
    }

    // Applies defaults for the arguments flagged in mask: bit 2 = title, bit 4 = showBack
    public static void openWebView(String url, String title, boolean showBack, int mask, Object unused) {
        // Bit 1 is never tested, so url is always forwarded unchanged.
        if ((mask & 2) != 0) {
            title = "";
        }
        if ((mask & 4) != 0) {
            showBack = true;
        }
        openWebView(url, title, showBack);
    }
}
