// Stand-in for DslTabLayout's ViewPager2 delegate (not served): keeps a DslTabLayout and a ViewPager2 on the same index.
package com.angcyo.tablayout.delegate2;

import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

public final class ViewPager2Delegate {

    private ViewPager2Delegate() {
    }

    /** A page change selects its tab; a tapped tab shows its page (without a scroll animation). */
    public static void install(ViewPager2 viewPager, DslTabLayout tabLayout) {
        tabLayout.setCurrentItem(viewPager.getCurrentItem());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentItem(position);
            }
        });
        tabLayout.setOnTabSelectedListener((index, fromUser) -> {
            if (fromUser) {
                viewPager.setCurrentItem(index, false);
            }
        });
    }
}
