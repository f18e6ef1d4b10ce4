/*
 * Text view that paints a left-to-right four-color gradient inside a rounded rectangle covering
 * its whole bounds, then draws its normal text on top. The gradient is rebuilt on each draw from
 * the current width, so the colors always span the view even after a resize. The base class draws
 * last, so text stays above the background.
 */
package com.example.uilibrary.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.dpToPx

// 设置背景色为渐变色
class ColorBgView @JvmOverloads constructor(context: Context,
                                            attributeSet: AttributeSet? = null,
                                            defStyleAttr: Int = 0): AppCompatTextView (context, attributeSet, defStyleAttr) {
    private val paint = Paint()

    init {
        paint.isAntiAlias = true // 抗锯齿
        paint.style = Paint.Style.FILL
    }

    // 渐变色
    private var gradientColors = intArrayOf(
        Color.parseColor("#FEC4D0"),
        Color.parseColor("#FCC379"),
        Color.parseColor("#FBF66B"),
        Color.parseColor("#9DF77F")
    )

    /*
    * 即已有对象绘图，又有需要修改和绘制的地方
    * 必须区分两者绘图层级，确保最终效果是绘图居顶
    * */
    override fun onDraw(canvas: Canvas) {
        // The gradient runs from x=0 to the view width at y=0, so color changes only horizontally;
        // with null positions the four colors are spaced evenly at 0, 1/3, 2/3 and 1 of the width.
        var gradient = LinearGradient(0f, 0f,
            width.toFloat(), //横向渐变
            0f, gradientColors, null, Shader.TileMode.REPEAT)

        paint.shader = gradient // 设置为渐变笔
        // The 99dp radius is converted to pixels and used for both corner axes.
        canvas.drawRoundRect(0f, 0f,
            width.toFloat(),
            height.toFloat(),
            99.0f.dpToPx(), 99.0f.dpToPx(), paint)
        super.onDraw(canvas)//叠加系统原有绘图层、层级更高
    }

}
