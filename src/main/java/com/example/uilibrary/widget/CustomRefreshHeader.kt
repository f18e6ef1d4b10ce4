package com.example.uilibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.resource.LayoutIds
import mg.d_2
import mg.e_2
import mg.f_2
import ng.b_2
import ng.c_2

class CustomRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayoutCompat(context, attrs), d_2 {
    init {
        inflate(context, LayoutIds.base_custom_refresh, this)
    }

    /**
     * Every empty callback ignores its arguments, so the header only shows its inflated layout.
     */
    override fun a(refreshLayout: f_2, height: Int, maxDragHeight: Int) {

    }

    /**
     * Returns 0 whatever the value of success.
     */
    override fun c(refreshLayout: f_2, success: Boolean): Int {
        return 0
    }

    override fun e(kernel: e_2, height: Int, maxDragHeight: Int) {

    }

    override fun i(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun k(): Boolean {
        return false
    }

    /**
     * Fixed spinner style whatever the state.
     */
    override fun getSpinnerStyle(): c_2 {
        return c_2.d
    }

    /**
     * The header itself is the view used.
     */
    override fun getView(): View {
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun j(refreshLayout: f_2, height: Int, maxDragHeight: Int) {
    }

    override fun l(refreshLayout: f_2, oldState: b_2, newState: b_2) {
    }

    override fun n(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }
}
