/*
 * Shows a purchase confirmation dialog sized to 76% of the screen width. Its confirm button runs
 * the optional callback and then dismisses the dialog. showPurchaseDate fills the date line,
 * choosing between two string resources by the current user's is_iaa flag.
 */
package com.example.libHome.membership

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.BaseDialog
import app.util.DateUtils
import com.blankj.utilcode.util.ScreenUtils
import com.galvizo.tv.R
import com.example.uilibrary.manager.UserDataManager

class MembershipSuccessDialog(context: Context) : BaseDialog(context) {
    
    private var onConfirmClick: (() -> Unit)? = null

    init {
        setContentView(R.layout.home_dialog_member_success)
        // The window is sized after setContentView; on a 1080 px screen the width is 1080 × 0.76 =
        // 820.8, truncated to 820.
        window?.setLayout((ScreenUtils.getScreenWidth() * 0.76).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        
        findViewById<TextView>(R.id.btn_add)?.setOnClickListener {
            // The callback runs before dismiss, and a null callback just dismisses.
            onConfirmClick?.invoke()
            dismiss()
        }
    }

    fun showPurchaseDate(date: String?) {
        val user = UserDataManager.userInfo
        // A null user or any is_iaa other than 1 falls through to the membership wording.
        if (user != null && user.is_iaa == 1) {
            findViewById<TextView>(R.id.tv_bounds)?.text = context.getString(
                R.string.str_vip_purchase_util_date,
                DateUtils.formatDate(date)
            )
        } else {
            findViewById<TextView>(R.id.tv_bounds)?.text = context.getString(
                R.string.str_membership_purchase_util_date,
                DateUtils.formatDate(date)
            )
        }
    }
    
    fun setOnConfirmClickListener(onConfirm: (() -> Unit)?) {
        onConfirmClick = onConfirm
    }
}
