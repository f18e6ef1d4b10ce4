/*
 * Shows a centered update prompt that ignores back presses and outside touches, so it closes only
 * through its own buttons. Callers set the two callbacks, directly or through setListeners.
 * bindUpdateInfo hides cancel when the upgrade is forced, which leaves the sure button as the only
 * action.
 */
package com.example.libHome.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import app.dialog.BaseDialog
import com.example.libHome.bean.AppUpdateInfoBean
import com.example.lib_home.databinding.HomeDialogAppUpdateBinding

class AppUpdateDialog(context: Context) : BaseDialog(context) {
    private val binding = HomeDialogAppUpdateBinding.inflate(layoutInflater)

    var onSureListener: (() -> Unit)? = null
    var onCancelListener: (() -> Unit)? = null

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setGravity(Gravity.CENTER)
        binding.btnSure.setOnClickListener { onSureClick(it) }
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
    }

    /**
     * Unlike cancel, this leaves the dialog open, so whether to close it is up to the callback.
     */
    private fun onSureClick(v: View) {
        onSureListener?.invoke()
    }

    private fun onCancelClick(v: View) {
        onCancelListener?.invoke()
        dismiss()
    }

    fun bindUpdateInfo(data: AppUpdateInfoBean) {
        binding.btnCancel.visibility = if (data.force_upgrade) View.GONE else View.VISIBLE
    }

    fun setListeners(onSureClick: () -> Unit, onCancel: () -> Unit) {
        onSureListener = onSureClick
        onCancelListener = onCancel
    }
}
