/*
 * Binds the video layout with a reward area: a ViewPager2, an ad container, an award progress
 * view, an SVGA animation and text fields for reward amounts. inflate builds the tree and passes
 * its root to bind. bind checks ten child views in a fixed order and throws on the first missing
 * one. The root ConstraintLayout is reused as llVideo, so rootView and llVideo are the same
 * object. jindouNum is the only child that bind does not check for null.
 */
package com.example.lib_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.example.libHome.view.AwardProgressView;
import com.opensource.svgaplayer.SVGAImageView;

import com.example.lib_home.R;

import app.resources.Ids;
import app.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityIaaVideoLayoutBinding implements ViewBinding {
    public final ConstraintLayout animLayout;
    public final AwardProgressView awardProgress;
    public final TextView getReward;
    public final SVGAImageView jindouSvga;
    /**
     * This field may be null, because bind stores it without the null check that every other child
     * gets.
     */
    public final TextView jindouNum;
    public final ConstraintLayout llAward;
    public final ConstraintLayout llVideo;
    public final FrameLayout maxAdView;
    public final ImageView ratationBg;
    private final ConstraintLayout rootView;
    public final ConstraintLayout rewardAd;
    public final TextView tvRewardJindouNum;
    public final ViewPager2 viewPager;

    public static HomeActivityIaaVideoLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout parameters to the inflater. It receives the view by hand
     * when attachToParent is true, so viewGroup must be non-null in that case.
     */
    public static HomeActivityIaaVideoLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(Layouts.home_activity_iaa_video_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Arguments arrive by position as root, animLayout, awardProgress, getReward, jindouSvga,
     * llAward, llVideo, maxAdView, ratationBg, rewardAd, tvRewardJindouNum, viewPager, jindouNum.
     * bind passes the root twice, once as root and once as llVideo.
     */
    private HomeActivityIaaVideoLayoutBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AwardProgressView awardProgressView, TextView textView, SVGAImageView svgaImageView, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, FrameLayout frameLayout, ImageView imageView, ConstraintLayout constraintLayout5, TextView textView2, ViewPager2 viewPager2, TextView jindouNum) {
        this.rootView = constraintLayout;
        this.animLayout = constraintLayout2;
        this.awardProgress = awardProgressView;
        this.getReward = textView;
        this.jindouSvga = svgaImageView;
        this.jindouNum = jindouNum;
        this.llAward = constraintLayout3;
        this.llVideo = constraintLayout4;
        this.maxAdView = frameLayout;
        this.ratationBg = imageView;
        this.rewardAd = constraintLayout5;
        this.tvRewardJindouNum = textView2;
        this.viewPager = viewPager2;
    }

    /**
     * Ten lookups run in a fixed order, each setting id first, so a failure reports the first
     * absent view. llVideo is not looked up because the root itself stands for it.
     */
    public static HomeActivityIaaVideoLayoutBinding bind(View view) {
        int id = Ids.anim_layout;
        ConstraintLayout animLayout = ViewBindings.findChildViewById(view, id);
        if (animLayout != null) {
            id = Ids.award_progress;
            AwardProgressView awardProgress = ViewBindings.findChildViewById(view, id);
            if (awardProgress != null) {
                id = Ids.get_reward;
                TextView getReward = ViewBindings.findChildViewById(view, id);
                if (getReward != null) {
                    id = Ids.jindou_svga;
                    SVGAImageView jindouSvga = ViewBindings.findChildViewById(view, id);
                    if (jindouSvga != null) {
                        id = Ids.ll_award;
                        ConstraintLayout llAward = ViewBindings.findChildViewById(view, id);
                        if (llAward != null) {
                            // The root view doubles as llVideo
                            ConstraintLayout llVideo = (ConstraintLayout) view;
                            id = Ids.max_ad_view;
                            FrameLayout maxAdView = ViewBindings.findChildViewById(view, id);
                            if (maxAdView != null) {
                                id = Ids.ratation_bg;
                                ImageView ratationBg = ViewBindings.findChildViewById(view, id);
                                if (ratationBg != null) {
                                    id = Ids.reward_ad;
                                    ConstraintLayout rewardAd = ViewBindings.findChildViewById(view, id);
                                    if (rewardAd != null) {
                                        id = Ids.tv_reward_jindou_num;
                                        TextView tvRewardJindouNum = ViewBindings.findChildViewById(view, id);
                                        if (tvRewardJindouNum != null) {
                                            id = Ids.view_pager;
                                            ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                                            if (viewPager != null) {
                                                // jindouNum is found with R.id.jindou_num rather
                                                // than Ids, and the result goes straight into the
                                                // constructor. A layout without that view still
                                                // yields a binding, with jindouNum set to null.
                                                return new HomeActivityIaaVideoLayoutBinding(llVideo, animLayout, awardProgress, getReward, jindouSvga, llAward, llVideo, maxAdView, ratationBg, rewardAd, tvRewardJindouNum, viewPager,
                                                        ViewBindings.findChildViewById(view, R.id.jindou_num));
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
        // id is the last one tried. The message carries its resource name, from getResourceName,
        // so the failing child can be found in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
