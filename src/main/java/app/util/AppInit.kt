/*
 * Passes the Application to Utils, from which ToastUtils later takes its context through
 * Utils.getApp.
 */
package app.util

import android.app.Application
import com.blankj.utilcode.util.Utils

/** Start-up of the shared utilities (preferences, toasts, activity tracking). */
object AppInit {
    fun init(app: Application) {
        Utils.init(app)
    }
}
