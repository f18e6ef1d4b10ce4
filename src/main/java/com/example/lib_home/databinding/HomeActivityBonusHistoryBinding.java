/*
 * Binds the bonus-history layout, whose LinearLayout root holds a RecyclerView for the history
 * rows and a SmartRefreshLayout. inflate builds the tree and hands it to bind, which looks up both
 * children in turn. The binding is constructed only once both are found, so its fields are never
 * null.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityBonusHistoryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView rvHistory;
    public final SmartRefreshLayout smartRefresh;

    public static HomeActivityBonusHistoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToParent true the view is added to viewGroup after inflation, so viewGroup must
     * then be non-null. The one-argument form passes null and false, which leaves the view
     * detached.
     */
    public static HomeActivityBonusHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(Layouts.home_activity_bonus_history, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private HomeActivityBonusHistoryBinding(LinearLayout linearLayout, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        this.rootView = linearLayout;
        this.rvHistory = recyclerView;
        this.smartRefresh = smartRefreshLayout;
    }

    /**
     * Lookups run in a fixed order, rv_history then smart_refresh, and id is overwritten before
     * each one. This makes the thrown message name the first child that is absent. The root is
     * cast to LinearLayout.
     */
    public static HomeActivityBonusHistoryBinding bind(View view) {
        int id = Ids.rv_history;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = Ids.smart_refresh;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(view, id);
            if (smartRefreshLayout != null) {
                return new HomeActivityBonusHistoryBinding((LinearLayout) view, recyclerView, smartRefreshLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
