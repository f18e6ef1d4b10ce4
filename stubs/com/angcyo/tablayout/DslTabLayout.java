// Stand-in for DslTabLayout (not served): lays its tab views out in a row; a tap selects one (isSelected) and tells the listener.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DslTabLayout extends LinearLayout {

    /** Told each change of the selected index; fromUser is true for a tap. */
    public interface OnTabSelectedListener {
        void onTabSelected(int index, boolean fromUser);
    }

    private int currentIndex;
    private OnTabSelectedListener listener;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the tab at index; an index past the last tab applies to tabs added later. */
    public void setCurrentItem(int index) {
        select(index, false);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> select(indexOfChild(v), true));
        markSelected();
    }

    private void select(int index, boolean fromUser) {
        if (index < 0 || index == currentIndex) {
            return;
        }
        currentIndex = index;
        markSelected();
        if (listener != null) {
            listener.onTabSelected(index, fromUser);
        }
    }

    private void markSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == currentIndex);
        }
    }
}
