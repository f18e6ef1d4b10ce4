/*
 * Shows a bonus dialog at 0.76 of the screen width and fills its amount and button texts from the
 * entry that SignInBean.list returns for today's date. The close icon only dismisses the dialog,
 * while the watch button dismisses it and then runs the callback stored by setOnWatch. init
 * inflates the views, so bindRewards and setOnWatch are called on an instance that is already
 * built.
 */
package com.example.libHome.rewards

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.resources.Ids
import app.resources.Layouts
import app.util.DateUtils
import app.util.setOnSingleClick

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ScreenUtils
import com.example.libHome.bean.SignInBean

import app.dialog.BaseDialog

class BonusRewardDialog(context: Context) : BaseDialog(context) {
    /**
     * Holds only the most recent callback, and while it is null the watch button just dismisses.
     */
    private var onWatch: (() -> Unit)? = null

    init {
        setContentView(Layouts.home_dialog_reward_bounds)
        // The width is 0.76 of ScreenUtils.getScreenWidth() and the height wraps the content. For example, 1000 gives
        // 760.
        window?.setLayout((ScreenUtils.getScreenWidth() * 0.76).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(Ids.btn_add)?.setOnSingleClick { onWatchClicked() }
        findViewById<ImageView>(Ids.iv_close)?.setOnSingleClick { onCloseClicked() }
    }

    private fun onWatchClicked() {
        dismiss()
        onWatch?.invoke()
    }

    private fun onCloseClicked() {
        dismiss()
    }

    fun bindRewards(rewards: SignInBean?) {
        val tvBounds = findViewById<TextView>(Ids.tv_bounds)
        // A null rewards, list or entry leaves bean null, so both texts show the word null where
        // the numbers go.
        val bean = rewards?.list?.get(DateUtils.getTodayDate())
        tvBounds?.let { SpanUtils.with(it).append("+${bean?.bonus}").setForegroundColor(Color.parseColor("#C3FF49")).append(" Bonus").create() }
        val btnAdd = findViewById<TextView>(Ids.btn_add)
        btnAdd?.text = "Watch ads to earn ${bean?.reward_ad_bonus} Bonus"
    }

    fun setOnWatch(onWatch: () -> Unit) { this.onWatch = onWatch }
}
