package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Subclasses inherit a no-op attach, so callers can invoke it on any instance without checking for
 * an override.
 */
public abstract class LoadCallback {

    // Empty by default; subclasses override it.
    public void attach(Context context, Glide glide, Registry registry) {}
}
