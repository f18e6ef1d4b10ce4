/*
 * Turns a Boolean into the Int form that callers send.
 */
package app.common

/** Header flags: 1 for true, 0 for false. */
object FlagUtils {
    fun toFlag(value: Boolean): Int = if (value) 1 else 0
}
