/*
 * Builder collects the scale and the margin. build sets the margin on the pager and returns a
 * transformer holding only the scale, which then resizes each page as it scrolls.
 */
package app.util

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Page transformer for a banner ViewPager: the centred page is full size, the side pages shrink
 * to [scale]; the pager's page margin is set by [Builder.build].
 */
class BannerConfig private constructor(private val scale: Float) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // The factor rises linearly from scale at distance 1 to full size at the centre: with
        // scale 0.8, position 0.5 gives 0.8 + 0.2 × 0.5 = 0.9.
        val factor = if (abs(position) >= 1f) scale else scale + (1f - scale) * (1f - abs(position))
        page.scaleX = factor
        page.scaleY = factor
    }

    class Builder {
        private var scale = 1f
        private var pageMargin = 0f

        fun setScale(scale: Float) = apply { this.scale = scale }

        fun setPageMargin(px: Float) = apply { pageMargin = px }

        fun build(viewPager: ViewPager): BannerConfig {
            viewPager.pageMargin = pageMargin.toInt()
            return BannerConfig(scale)
        }
    }
}
