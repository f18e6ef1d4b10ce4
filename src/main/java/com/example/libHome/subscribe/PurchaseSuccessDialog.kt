/*
 * Shows a purchase confirmation dialog sized to 76% of the screen width. Callers set onConfirm and
 * pass the expiry time to showValidUntil, which formats it into the message.
 */
package com.example.libHome.subscribe

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils

import app.dialog.BaseDialog
import app.resources.Ids
import app.resources.Layouts
import app.util.DateUtils

class PurchaseSuccessDialog(context: Context) : BaseDialog(context) {
    var onConfirm: (() -> Unit)? = null

    init {
        setContentView(Layouts.home_dialog_purchase_success)
        window?.setLayout((ScreenUtils.getScreenWidth() * 0.76).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Runs onConfirm before dismissing; with no callback set, the tap only closes the dialog.
        findViewById<TextView>(Ids.btn_add)?.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }

    fun showValidUntil(time: String?) {
        findViewById<TextView>(Ids.tv_bounds)?.text =
            "Purchase successful. Coin Pack valid until ${DateUtils.formatDate(time)}."
    }

}
