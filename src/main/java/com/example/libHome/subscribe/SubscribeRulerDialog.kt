/*
 * Shows the rules of one subscription plan in a dialog. Construction sets the layout, the width
 * and a confirm button that only dismisses, and fillDetails then writes the plan's coin and bonus
 * figures into the title text.
 */
package com.example.libHome.subscribe

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.example.libHome.bean.SubscribeTimeBean

import app.dialog.BaseDialog
import app.resources.Ids
import app.resources.Layouts

class SubscribeRulerDialog(context: Context) : BaseDialog(context) {

    init {
        setContentView(Layouts.home_dialog_subscribe_ruler)
        // The width is 76% of ScreenUtils.getScreenWidth() and the height wraps the content.
        window?.setLayout((ScreenUtils.getScreenWidth() * 0.76).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(Ids.btn_confirm)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Must run after init, because tv_title exists only once the content view is set; values print
     * as given, e.g. coin 100 reads "reward of 100 coins".
     */
    fun fillDetails(data: SubscribeTimeBean?) {
        findViewById<TextView>(Ids.tv_title)?.text = """
            1. You will immediately receive an instant reward of ${data?.coin} coins.

            2. You will also receive ${data?.sum_bonus} bonus cumulatively, and ${data?.daily_bonus} bonus will be issued automatically for every day you are active.
        """.trimIndent()
    }
}
