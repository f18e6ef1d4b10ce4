/*
 * Binds the feedback form layout by inflating the layout resource and passing the root to bind.
 * bind resolves ten child views one after another, including the email and reason inputs, a photo
 * RecyclerView, the top bar and the submit button. It hands them with the root to the private
 * constructor. A binding is returned only when all ten are present; otherwise bind throws, so
 * callers can use every field without null checks.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.uilibrary.widget.CommonTopBar;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field is final and set once in the constructor. getRoot returns the same
 * LinearLayout that bind received.
 */
public final class HomeActivityFeedbackLayoutBinding implements ViewBinding {
    public final TextView btnSubmit;
    public final EditText etEmail;
    public final EditText etReason;
    public final TextView ivEtNum;
    public final TextView ivEtNum2;
    public final ImageView ivMore;
    public final LinearLayout llQuestion;
    public final RecyclerView rvPhoto;
    private final LinearLayout rootView;
    public final CommonTopBar topBar;
    public final TextView tvType;

    public static HomeActivityFeedbackLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater gets viewGroup only for layout parameters, with attach false. The view is added
     * to viewGroup afterwards when attachToParent is true, so a null viewGroup is only allowed
     * when attachToParent is false.
     */
    public static HomeActivityFeedbackLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(Layouts.home_activity_feedback_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parameter order is the root first, then the children in the same alphabetical field
     * order as the call in bind. The two EditTexts and the four TextViews are told apart only by
     * position, so any reorder here must be matched in bind.
     */
    private HomeActivityFeedbackLayoutBinding(LinearLayout linearLayout, TextView textView, EditText editText, EditText editText2, TextView textView2, TextView textView3, ImageView imageView, LinearLayout linearLayout2, RecyclerView recyclerView, CommonTopBar commonTopBar, TextView textView4) {
        this.rootView = linearLayout;
        this.btnSubmit = textView;
        this.etEmail = editText;
        this.etReason = editText2;
        this.ivEtNum = textView2;
        this.ivEtNum2 = textView3;
        this.ivMore = imageView;
        this.llQuestion = linearLayout2;
        this.rvPhoto = recyclerView;
        this.topBar = commonTopBar;
        this.tvType = textView4;
    }

    /**
     * The nested checks stop at the first null, and id then holds that view's id. For example, if
     * every view up to iv_more is found but ll_question is not, the exception reports the resource
     * name of ll_question.
     */
    public static HomeActivityFeedbackLayoutBinding bind(View view) {
        int id = Ids.btn_submit;
        TextView btnSubmit = ViewBindings.findChildViewById(view, id);
        if (btnSubmit != null) {
            id = Ids.et_email;
            EditText etEmail = ViewBindings.findChildViewById(view, id);
            if (etEmail != null) {
                id = Ids.et_reason;
                EditText etReason = ViewBindings.findChildViewById(view, id);
                if (etReason != null) {
                    id = Ids.iv_et_num;
                    TextView ivEtNum = ViewBindings.findChildViewById(view, id);
                    if (ivEtNum != null) {
                        id = Ids.iv_et_num2;
                        TextView ivEtNum2 = ViewBindings.findChildViewById(view, id);
                        if (ivEtNum2 != null) {
                            id = Ids.iv_more;
                            ImageView ivMore = ViewBindings.findChildViewById(view, id);
                            if (ivMore != null) {
                                id = Ids.ll_question;
                                LinearLayout llQuestion = ViewBindings.findChildViewById(view, id);
                                if (llQuestion != null) {
                                    id = Ids.rv_photo;
                                    RecyclerView rvPhoto = ViewBindings.findChildViewById(view, id);
                                    if (rvPhoto != null) {
                                        id = Ids.top_bar;
                                        CommonTopBar topBar = ViewBindings.findChildViewById(view, id);
                                        if (topBar != null) {
                                            id = Ids.tv_type;
                                            TextView tvType = ViewBindings.findChildViewById(view, id);
                                            if (tvType != null) {
                                                return new HomeActivityFeedbackLayoutBinding((LinearLayout) view, btnSubmit, etEmail, etReason, ivEtNum, ivEtNum2, ivMore, llQuestion, rvPhoto, topBar, tvType);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
