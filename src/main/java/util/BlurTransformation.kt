/*
 * Blurs a Glide bitmap cheaply. The image is scaled down by sampling, its pixels are box-blurred
 * along rows and then along columns, and the small result is taken from the bitmap pool. The cache
 * key, equals and hashCode all depend on radius and sampling, so Glide keeps differently blurred
 * copies apart.
 */
package util

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Glide transformation that blurs the image: scaled down by [sampling], box-blurred by [radius] pixels. */
class BlurTransformation(
    context: Context,
    private val radius: Int = 10,
    private val sampling: Int = 4
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division, kept at least 1: with sampling 4, a 1000×600 image becomes 250×150,
        // and a 3-pixel-wide one becomes 1 wide.
        val w = (toTransform.width / sampling).coerceAtLeast(1)
        val h = (toTransform.height / sampling).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(toTransform, w, h, true)
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        blur(pixels, w, h, 1, w)
        // The same pass with the roles swapped walks columns: each line is h pixels long with its
        // pixels w apart, and the w columns start 1 apart.
        blur(pixels, h, w, w, 1)
        val result = pool.get(w, h, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, w, 0, 0, w, h)
        if (small !== toTransform) small.recycle()
        return result
    }

    /** One box-blur pass along lines of [length] pixels (step [step]); [lines] lines, [lineStep] apart. */
    private fun blur(px: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        val line = IntArray(length)
        for (l in 0 until lines) {
            val base = l * lineStep
            // The line is copied first, so each average reads the pass's input rather than pixels
            // already overwritten in this line.
            for (i in 0 until length) line[i] = px[base + i * step]
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0
                val from = (i - radius).coerceAtLeast(0)
                // The window is clipped at the ends: with radius 10, pixel 0 averages pixels 0..10
                // (n = 11), while an inner pixel averages 21.
                val to = (i + radius).coerceAtMost(length - 1)
                for (j in from..to) {
                    val c = line[j]
                    a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
                }
                val n = to - from + 1
                px[base + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("util.BlurTransformation$radius$sampling".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode() = "util.BlurTransformation$radius$sampling".hashCode()
}
