/*
 * Shows a rules dialog at 0.76 of the screen width, with text taken from one of two string
 * resources chosen by the isIaa constructor flag. The close icon dismisses it.
 */
package com.example.libHome.rewards

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.resource.StringIds
import app.resources.Ids
import app.resources.Layouts

import com.blankj.utilcode.util.ScreenUtils

import app.dialog.BaseDialog

/**
 * Rewards rule dialog.
 */
class RewardRuleDialog(context: Context, isIaa: Boolean) : BaseDialog(context) {

    init {
        setContentView(Layouts.home_dialog_reward_layout)
        // The width is 0.76 of ScreenUtils.getScreenWidth(), the same as in BonusRewardDialog.
        window?.setLayout(
            (ScreenUtils.getScreenWidth() * 0.76).toInt(),
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        findViewById<ImageView>(Ids.iv_close)?.setOnClickListener { dismissOnClick(it) }

        // The flag is read only here, so showing the other rules text needs a new dialog instance.
        findViewById<TextView>(Ids.rv_content)?.text = context.getString(
            if (isIaa) StringIds.str_iaa_rewards_rule_content
            else StringIds.str_rewards_rule_content
        )

    }

    /**
     * The clicked view is not used.
     */
    private fun dismissOnClick(v: View) {
        dismiss()
    }
}
