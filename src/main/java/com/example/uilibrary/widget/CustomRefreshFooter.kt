package com.example.uilibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.resource.LayoutIds
import mg.c_2
import mg.e_2
import mg.f_2
import ng.b_2

class CustomRefreshFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayoutCompat(context, attrs), c_2 {

    init {
        inflate(context, LayoutIds.layout_custom_refresh_footer, this)
    }

    override fun b(noMoreData: Boolean): Boolean {
        // Hands back the given flag unchanged.
        return noMoreData
    }

    /**
     * Returns 0 whatever the value of success.
     */
    override fun c(refreshLayout: f_2, success: Boolean): Int {
        return 0
    }

    /**
     * All empty callbacks below ignore their arguments, so the footer only shows its inflated
     * layout.
     */
    override fun i(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun k(): Boolean {
        return false
    }

    /**
     * Fixed spinner style whatever the state.
     */
    override fun getSpinnerStyle(): ng.c_2 {
        return ng.c_2.d
    }

    override fun getView(): View {
        // The footer itself is the view used.
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun a(refreshLayout: f_2, height: Int, maxDragHeight: Int) {

    }

    override fun e(kernel: e_2, height: Int, maxDragHeight: Int) {

    }

    override fun j(refreshLayout: f_2, height: Int, maxDragHeight: Int) {

    }

    override fun l(refreshLayout: f_2, oldState: b_2, newState: b_2) {

    }

    override fun n(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }
}
