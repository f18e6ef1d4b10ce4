/*
 * Pull-to-refresh header for the smart refresh layout library that shows a fixed inflated layout
 * and ignores the library's drag, state and animation callbacks. It reports a translating spinner
 * style, a zero finish delay, no horizontal drag and no self-started opening. Its appearance stays
 * the same through pulling, refreshing and closing.
 */
package com.example.uilibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.resource.LayoutIds
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class CustomRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayoutCompat(context, attrs), RefreshHeader {
    init {
        // Inflates directly into this layout, so getView can return this instance.
        inflate(context, LayoutIds.base_custom_refresh, this)
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    /**
     * Zero asks the refresh layout to close the header right after refreshing ends, with no extra
     * wait.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate moves the header down with the content as the user pulls.
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        // Returning this means the inflated children are what the refresh layout places above the
        // content.
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    /**
     * False tells the caller that no automatic open was started.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }
}
