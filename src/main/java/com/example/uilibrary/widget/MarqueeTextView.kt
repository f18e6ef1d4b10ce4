/*
 * Sets itself up as a single-line text that marquees without end, but the text scrolls only while
 * the view is selected, which startScroll and stopScroll switch on and off.
 */
package com.example.uilibrary.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A one-line TextView whose text scrolls sideways (marquee) while started. */
class MarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    fun startScroll() {
        isSelected = true
    }

    fun stopScroll() {
        isSelected = false
    }
}
