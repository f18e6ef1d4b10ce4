package app.image

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads an image URL into the view. */
fun ImageView.load(url: String?) {
    Glide.with(this).load(url).into(this)
}
