/*
 * The init block runs when any subclass is built, before the subclass's own init code, so every
 * such dialog starts with a transparent window.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/** The app's dialogs: no title, transparent window behind their own layout. */
open class BaseDialog(context: Context) : Dialog(context) {
    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
