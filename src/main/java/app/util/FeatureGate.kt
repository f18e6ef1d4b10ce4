/*
 * A single timestamp shared by the whole process decides whether a purchase start goes through.
 */
package app.util

import android.os.SystemClock

/** Blocks a purchase started again within a second of the last one (a double tap). */
object FeatureGate {
    private var lastStart = 0L

    fun isBlocked(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Calls at 5000 and 5600 ms block the second one; since every call updates lastStart, taps
        // 600 ms apart stay blocked.
        val blocked = lastStart != 0L && now - lastStart < 1000
        lastStart = now
        return blocked
    }
}
