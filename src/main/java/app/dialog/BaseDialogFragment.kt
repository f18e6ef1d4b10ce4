/*
 * Base for dialog fragments: each start reapplies the window setup, which subclasses extend by
 * overriding setupWindow, and one loading spinner is created on first use and then reused.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.fragment.app.DialogFragment

/** The app's dialog fragments: the window is set up on start, and a loading spinner on demand. */
open class BaseDialogFragment : DialogFragment() {
    private var loading: LoadingDialog? = null

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist by onStart, so the setup takes effect here; it is
        // applied again on every start.
        setupWindow(dialog?.window)
    }

    /** Sizes and places the dialog's window; the window behind the layout is transparent. */
    open fun setupWindow(window: Window?) {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showLoading() {
        val dialog = loading ?: LoadingDialog(requireActivity()).also { loading = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        loading?.dismiss()
    }
}
