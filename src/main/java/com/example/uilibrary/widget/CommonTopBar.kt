/*
 * Top bar that inflates a back icon and a title, takes the initial title from the topBarTitle XML
 * attribute, and finishes the hosting activity when the back icon is tapped. setColor tints the
 * icon and the title together, and setTitle replaces the title read from XML.
 */
package com.example.uilibrary.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.resource.LayoutIds
import com.galvizo.tv.R
import app.resource.ViewIds

class CommonTopBar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null)
    : RelativeLayout(context, attributeSet){
    init {
        inflate(context, LayoutIds.common_top_bar_layout, this)
        // The attribute set may be null when the view is built in code; the title is then null and
        // the text stays empty.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CommonTopBar, 0, 0)
        val title = typedArray.getString(R.styleable.CommonTopBar_topBarTitle)
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener {
            finishActivity(context = context)
        }
        findViewById<TextView>(ViewIds.tv_title)?.text = title
        // The typed array is recycled only after the title has been read from it.
        typedArray.recycle()
    }

    /**
     * Does nothing when the view's context is not itself an Activity, for example a wrapped
     * context.
     */
    private fun finishActivity(context: Context) {
        (context as? Activity)?.finish()
    }

    fun setColor(color: Int) {
        findViewById<ImageView>(ViewIds.iv_back)?.setColorFilter(color)
        findViewById<TextView>(ViewIds.tv_title)?.setTextColor(color)
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(ViewIds.tv_title)?.text = title
    }
}
