/*
 * Shows a parsed SVGA animation on the activity's jindouSvga view and starts it, then enables the
 * award progress view. On a parse error nothing happens, so that view keeps its earlier enabled
 * state.
 */
package com.example.libHome.view.activity

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaCallback(
    private val activity: IAAVideoActivity
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        activity.binding.jindouSvga.apply {
            setImageDrawable(drawable)
            startAnimation()
        }
        activity.binding.awardProgress.isEnabled = true
    }

    override fun onError() = Unit
}
