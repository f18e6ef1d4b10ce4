/*
 * Binds the language-picker layout: a title, cancel and done TextViews, and a RecyclerView held in
 * the field viewPager. inflate creates the views from the layout resource and hands the root to
 * bind. bind either returns a binding with all four children set or throws, naming the first child
 * that is absent.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityLanguageLayoutBinding implements ViewBinding {
    public final TextView btnCancel;
    public final TextView btnDone;
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final RecyclerView viewPager;

    public static HomeActivityLanguageLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout parameters to the inflater. When attachToParent is true, the
     * view is added to viewGroup afterwards, which then must not be null.
     */
    public static HomeActivityLanguageLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(Layouts.home_activity_language_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private HomeActivityLanguageLayoutBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.btnCancel = textView;
        this.btnDone = textView2;
        this.tvTitle = textView3;
        this.viewPager = recyclerView;
    }

    /**
     * The RecyclerView is looked up under Ids.view_pager and stored as viewPager. The root is cast
     * to LinearLayout, so a layout with another root type fails with a ClassCastException instead.
     */
    public static HomeActivityLanguageLayoutBinding bind(View view) {
        int id = Ids.btn_cancel;
        TextView btnCancel = ViewBindings.findChildViewById(view, id);
        if (btnCancel != null) {
            id = Ids.btn_done;
            TextView btnDone = ViewBindings.findChildViewById(view, id);
            if (btnDone != null) {
                id = Ids.tv_title;
                TextView tvTitle = ViewBindings.findChildViewById(view, id);
                if (tvTitle != null) {
                    id = Ids.view_pager;
                    RecyclerView viewPager = ViewBindings.findChildViewById(view, id);
                    if (viewPager != null) {
                        return new HomeActivityLanguageLayoutBinding((LinearLayout) view, btnCancel, btnDone, tvTitle, viewPager);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that view's id, so its resource
        // name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
