// Stand-in for SVGAPlayer (not served): SVGAImageView is an ImageView that shows the placeholder and tracks whether it is animating.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(new SVGADrawable(videoItem));
    }

    /** A new drawable, SVGA or not, stops the animation. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        animating = false;
        super.setImageDrawable(drawable);
    }

    /** Starts only when an SVGA item is shown; with any other drawable it does nothing. */
    public void startAnimation() {
        // Only a flag is set and nothing moves, unlike SVGAPlayer, which steps through the item's
        // frames.
        animating = getDrawable() instanceof SVGADrawable;
    }

    /** True from startAnimation until another drawable or image is set. */
    public boolean isAnimating() {
        return animating && getDrawable() instanceof SVGADrawable;
    }
}
