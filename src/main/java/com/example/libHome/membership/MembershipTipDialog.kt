/*
 * A confirmation dialog that back presses and outside touches cannot close. Its confirm button
 * runs the stored callback and then dismisses it.
 */
package com.example.libHome.membership

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.BaseDialog
import com.blankj.utilcode.util.ScreenUtils
import com.galvizo.tv.R

class MembershipTipDialog(context: Context) : BaseDialog(context) {
    
    private var onConfirmClick: (() -> Unit)? = null

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.home_dialog_membership_tip)
        window?.setLayout((ScreenUtils.getScreenWidth() * 0.76).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        
        findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener {
            onConfirmClick?.invoke()
            dismiss()
        }
    }
    
    /**
     * Replaces any earlier callback; until one is set, confirm only dismisses.
     */
    fun setOnConfirmClickListener(onConfirm: () -> Unit) {
        onConfirmClick = onConfirm
    }
}
