package app.glide;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.i_2;

/**
 * Subclasses inherit a no-op attach, so callers can invoke it on any instance without checking for
 * an override.
 */
public abstract class LoadCallback {

    // Empty by default; subclasses override it.
    public void attach(Context context, b_2 pool, i_2 i) {}
}
