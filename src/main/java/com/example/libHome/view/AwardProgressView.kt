/*
 * Draws a translucent filled disc with a green arc that grows clockwise from the top.
 * startAnimation drives progress from 0 to 1 with a linear ValueAnimator, whose updates store the
 * value and schedule a redraw. onDraw turns progress into the arc's sweep. Each run gets its own
 * AnimEndListener, so the end callback fires only when that run finishes without being cancelled.
 * onMeasure keeps the view square so the disc and the arc fit.
 */
package com.example.libHome.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import kotlin.math.min

import app.util.dpToPx

class AwardProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val strokeWidth = 3f.dpToPx()
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#66000000")
        style = Paint.Style.FILL
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#9DF77F")
        strokeWidth = this@AwardProgressView.strokeWidth
        strokeCap = Paint.Cap.ROUND
    }

    private var progress: Float = 0f
    private var animator: ValueAnimator? = null

    /**
     * Cancelling never invokes onAnimEnd: Android ends a cancelled animator too, and AnimEndListener
     * skips the end that follows a cancel.
     */
    fun cancelAnimation() {
        animator?.cancel()
    }

    fun startAnimation(duration: Long, onAnimEnd: () -> Unit) {
        // Cancelling the previous run first suppresses its end callback and stops its updates from
        // overwriting progress.
        animator?.cancel()
        this.progress = 0f
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                postInvalidateOnAnimation()
            }
            addListener(AnimEndListener(onAnimEnd))
        }.also { it.start() }
    }

    class AnimEndListener(private val onAnimEnd: () -> Unit) : Animator.AnimatorListener {
        /**
         * Kept per instance, so cancelling one run never suppresses another run's end callback.
         */
        private var cancelled = false

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) onAnimEnd.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private val arcBounds = RectF()


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = width / 2f
        canvas.drawCircle(cx, cy, radius, bgPaint)

        val half = strokeWidth / 2f
        // Insetting by half the stroke width keeps the stroke, which is centred on the path,
        // inside the view bounds.
        arcBounds.set(
            half, half, width - half, height - half
        )
        // -90 degrees starts the arc at the top; progress 0.25 gives a 90-degree sweep clockwise.
        val sweep = 360f * progress
        canvas.drawArc(arcBounds, -90f, sweep, false, progressPaint)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the spec modes and takes the smaller size, e.g. 200 by 300 measures as 200 by
        // 200.
        val size =
            min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        setMeasuredDimension(size, size)
    }
}
