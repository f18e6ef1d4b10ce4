/*
 * Centered confirm-or-cancel dialog for deleting an account: confirm runs the callback stored
 * through setOnDeleteClickListener and then closes, while cancel only closes. If no callback was
 * set before the tap, confirm just closes.
 */
package com.example.libHome.me

import app.dialog.BaseDialog
import android.content.Context
import android.view.Gravity
import android.view.View
import com.example.lib_home.databinding.HomeDialogDeleteAccountBinding

class DeleteAccountDialog(context: Context) : BaseDialog(context) {

    private val binding: HomeDialogDeleteAccountBinding =
        HomeDialogDeleteAccountBinding.inflate(layoutInflater)

    private var onDeleteClick: (() -> Unit)? = null

    init {

        setContentView(binding.root)

        window?.setGravity(Gravity.CENTER)

        binding.btnSure.setOnClickListener {
            onSureClick(it)
        }
        binding.btnCancel.setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun onSureClick(v: View) {
        // The callback runs before dismiss, so it still sees the dialog as showing.
        onDeleteClick?.invoke()
        dismiss()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    fun setOnDeleteClickListener(onDelClick: () -> Unit) {
        this.onDeleteClick = onDelClick
    }

}
