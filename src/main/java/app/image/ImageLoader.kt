/*
 * Every loader function and ImageView extension ends in the same Glide request, so images load the
 * same way whichever name the caller uses.
 */
package app.image

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads image URLs into views with Glide; an image that fails to load leaves the view empty. */
object ImageLoader {
    fun load(view: ImageView, url: String?) {
        // Glide.with(view) ties the request to the view's lifecycle, and into(view) replaces any
        // earlier request on that view.
        Glide.with(view).load(url).into(view)
    }

    fun loadImage(view: ImageView, url: String?) = load(view, url)

    fun loadIcon(view: ImageView, url: String?) = load(view, url)
}

fun ImageView.load(url: String?) = ImageLoader.load(this, url)

fun ImageView.loadImage(url: String?) = ImageLoader.load(this, url)

fun ImageView.loadCover(url: String?) = ImageLoader.load(this, url)

fun ImageView.loadBackground(url: String?) = ImageLoader.load(this, url)
