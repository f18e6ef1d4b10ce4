/*
 * Binds the about-us layout by inflating it into a view tree and then letting bind find the
 * privacy and terms TextViews and the CommonTopBar under its LinearLayout root. Both inflate forms
 * end in bind, so a returned binding always has all three child fields set. If a child view is
 * missing, bind throws a NullPointerException naming that view's resource id instead of returning
 * a half-filled binding.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.uilibrary.widget.CommonTopBar;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityAcoutUsLayoutBinding implements ViewBinding {
    public final TextView btnPrivacy;
    public final TextView btnTerms;
    private final LinearLayout rootView;
    public final CommonTopBar topBar;

    public static HomeActivityAcoutUsLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to the inflater with attach false, so it only supplies layout parameters.
     * Adding the view is done by hand when attachToParent is true, which then needs a non-null
     * viewGroup.
     */
    public static HomeActivityAcoutUsLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(Layouts.home_activity_acout_us_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private HomeActivityAcoutUsLayoutBinding(LinearLayout linearLayout, TextView textView, TextView textView2, CommonTopBar commonTopBar) {
        this.rootView = linearLayout;
        this.btnPrivacy = textView;
        this.btnTerms = textView2;
        this.topBar = commonTopBar;
    }

    public static HomeActivityAcoutUsLayoutBinding bind(View view) {
        int id = Ids.btn_privacy;
        TextView btnPrivacy = ViewBindings.findChildViewById(view, id);
        if (btnPrivacy != null) {
            id = Ids.btn_Terms;
            TextView btnTerms = ViewBindings.findChildViewById(view, id);
            if (btnTerms != null) {
                id = Ids.top_bar;
                CommonTopBar topBar = ViewBindings.findChildViewById(view, id);
                if (topBar != null) {
                    return new HomeActivityAcoutUsLayoutBinding((LinearLayout) view, btnPrivacy, btnTerms, topBar);
                }
            }
        }
        // id holds the last id tried, so the message names the first view not found. For example,
        // with btn_privacy present and btn_Terms absent, it names btn_Terms.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
