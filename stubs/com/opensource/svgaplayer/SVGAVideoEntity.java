// Stand-in for SVGAPlayer (not served): SVGAVideoEntity is a decoded animation; this one holds no frames.
package com.opensource.svgaplayer;

public final class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
