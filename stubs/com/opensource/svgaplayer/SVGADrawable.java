// Stand-in for SVGAPlayer (not served): SVGADrawable draws a plain solid placeholder in place of the animation.
package com.opensource.svgaplayer;

import android.graphics.drawable.ColorDrawable;

public class SVGADrawable extends ColorDrawable {

    static final int PLACEHOLDER_COLOR = 0x33FFFFFF;

    /**
     * The video item is ignored; SVGAPlayer's drawable draws its frames.
     */
    public SVGADrawable(SVGAVideoEntity videoItem) {
        super(PLACEHOLDER_COLOR);
    }
}
