package app.util

import android.view.View
import com.blankj.utilcode.util.e_2
import com.blankj.utilcode.util.f_2

/**
 * toInt truncates toward zero, so a value like 2.9 becomes 2.
 */
fun dpToPxInt(dp: Int): Int {
    return f_2.c(dp.toFloat()).toInt()
}

fun dpToPx(dp: Float): Float {
    return f_2.c(dp).toFloat()
}

fun View.setOnSingleClick(onClick: () -> Unit) {
    e_2.b(this) {
        onClick()
    }
}
