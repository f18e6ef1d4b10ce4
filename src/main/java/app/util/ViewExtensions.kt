/*
 * Thin wrappers over utilcode for dp-to-pixel conversion and debounced single clicks.
 */
package app.util

import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils

fun dpToPxInt(dp: Int): Int {
    return SizeUtils.dp2px(dp.toFloat()).toInt()
}

fun dpToPx(dp: Float): Float {
    return SizeUtils.dp2px(dp).toFloat()
}

fun View.setOnSingleClick(onClick: () -> Unit) {
    ClickUtils.applySingleDebouncing(this) {
        onClick()
    }
}

/**
 * Without this name, the extension and the top-level dpToPx(Float) would compile to the same JVM
 * signature.
 */
@JvmName("floatDpToPx")
fun Float.dpToPx(): Float = dpToPx(this)
