/*
 * Divides an integer amount by 100 to two places with HALF_UP, so 1999 gives "19.99".
 */
package app.home.list

import java.math.BigDecimal
import java.math.RoundingMode

fun formatPrice(price: Int): String {
    return BigDecimal(price).divide(BigDecimal(100), 2, RoundingMode.HALF_UP).toString()
}

object PriceFormat {
    /**
     * Fully qualified so it calls the top-level function rather than this member itself.
     */
    fun formatPrice(price: Int): String = app.home.list.formatPrice(price)
}
