// Stand-in for SVGAPlayer (not served): SVGAParser only checks that the named asset exists; it parses nothing.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.IOException;

public class SVGAParser {

    /** Told the outcome of one decode. */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final SVGAParser SHARED = new SVGAParser(null);

    private volatile Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** The app-wide parser; its context, set by init, also serves parsers made with a null one. */
    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Answers at once, on the calling thread: onComplete with a placeholder entity if the asset
     * opens through the context's AssetManager, else onError (also when there is no context).
     */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        Context ctx = context != null ? context : SHARED.context;
        if (ctx == null || name == null) {
            callback.onError();
            return;
        }
        try {
            // Only opening the asset is checked; SVGAPlayer reads and decodes its contents off the
            // main thread and calls back on the main thread.
            ctx.getAssets().open(name).close();
        } catch (IOException e) {
            callback.onError();
            return;
        }
        callback.onComplete(new SVGAVideoEntity());
    }
}
