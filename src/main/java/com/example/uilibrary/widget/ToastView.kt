/*
 * View that inflates a toast layout and shows a given message in its text view; passing null
 * leaves the text empty.
 */
package com.example.uilibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.resource.LayoutIds
import app.resource.ViewIds

class ToastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {
    init {
        inflate(context, LayoutIds.base_toast, this)
    }

    fun setToast(content: String?) {
        findViewById<TextView>(ViewIds.tv_toast).text = content
    }
}
