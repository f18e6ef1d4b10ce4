/*
 * Groups toast display with small null-tolerant helpers. show posts the toast to the UI thread
 * using the application context, and showDialog attaches a dialog fragment to the top activity.
 * The parsers turn missing or non-numeric text into 0, 0f or "".
 */
package app.toast

import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.example.uilibrary.widget.ToastView
import java.util.Locale

/** Toasts (shown with ToastView, from any thread) and the small parsers the screens share. */
object ToastUtils {

    fun show(content: String?) {
        // runOnUiThread lets background threads call show, and the application context keeps no
        // activity alive.
        ThreadUtils.runOnUiThread {
            val toast = Toast(Utils.getApp())
            toast.view = ToastView(Utils.getApp()).apply { setToast(content) }
            toast.duration = Toast.LENGTH_SHORT
            toast.show()
        }
    }

    /** A price in cents from its text, 0 when it is not a number. */
    fun parsePrice(value: String?): Int = value?.toDoubleOrNull()?.toInt() ?: 0

    fun showToast(content: String?) = show(content)

    /** Shows a dialog fragment over the top activity. */
    fun showDialog(dialog: DialogFragment) {
        // Returns without showing anything when there is no top activity or it is not a
        // FragmentActivity; the fragment tag is the dialog's simple class name.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        dialog.show(activity.supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun post(dialog: DialogFragment) = showDialog(dialog)

    /**
     * Unlike toIntSafely, this does not trim, so " 5" gives 0.
     */
    fun parseId(value: String?): Int = value?.toIntOrNull() ?: 0

    fun parseFloat(value: String?): Float = value?.toFloatOrNull() ?: 0f

    fun nullToEmpty(value: String?): String = value ?: ""

    fun orEmpty(value: String?): String = value ?: ""

    fun String?.toInt(): Int = this?.toIntOrNull() ?: 0

    fun toNonNullInt(value: String?): Int = value?.toIntOrNull() ?: 0

    /** A count for display: 1234 -> "1.2K", 1234567 -> "1.2M". */
    fun formatCount(count: String?): String {
        // Text that is not a number counts as 0: "1500" gives "1.5K", "999" gives "999" and "abc"
        // gives "0".
        val n = count.toCount()
        return when {
            // Locale.US keeps "." as the decimal mark whatever the device language.
            n >= 1_000_000 -> String.format(Locale.US, "%.1fM", n / 1_000_000.0)
            n >= 1_000 -> String.format(Locale.US, "%.1fK", n / 1_000.0)
            else -> n.toString()
        }
    }
}

fun String?.toCount(): Int = this?.toIntOrNull() ?: 0

fun String?.formatCount(): String = ToastUtils.formatCount(this)

fun String?.toast() = ToastUtils.show(this)
