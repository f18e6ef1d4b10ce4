/*
 * Empty-state panel that inflates a layout with an image, a message and a button, and lets callers
 * set each part. The button's click listener is attached once in init and forwards to a stored
 * callback. setButton only swaps that callback and the label and makes the button visible. Until
 * setButton is called, a click does nothing.
 */
package com.example.uilibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.resource.LayoutIds
import app.resource.ViewIds
import app.util.show

class CommonEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayoutCompat(context, attrs){
    /**
     * Null until setButton runs; the listener reads it at click time, so later calls replace the
     * action without adding listeners.
     */
    private var clickCallback: (() -> Unit)? = null

    init{
        inflate(context, LayoutIds.layout_view_common_empty, this)
        findViewById<TextView>(ViewIds.btn_empty).setOnClickListener {
            clickCallback?.invoke()
        }
    }

    fun setButton(onBtnClick: () -> Unit, btnText: String?) {
        clickCallback = onBtnClick
        findViewById<TextView>(ViewIds.btn_empty).text = btnText
        findViewById<TextView>(ViewIds.btn_empty).show()
    }

    /*
    * 外层可设置此方法
    * 设置默认为空正文
    * */
    fun setContent(content: String?) {
        findViewById<TextView>(ViewIds.tv_empty).text = content
    }

    // 空图片
    fun setImg(res: Int) {
        findViewById<ImageView>(ViewIds.iv_empty).setImageResource(res)
    }

    /** Same as [setButton]: the button runs [onBtnClick] and shows [btnText]. */
    fun setRefreshAction(onBtnClick: () -> Unit, btnText: String?) = setButton(onBtnClick, btnText)
}
