/*
 * Shows a fixed-width popup that announces a member bonus. Construction inflates the layout, sizes
 * the window and wires the button that closes the dialog. showBonus then fills the amount text, so
 * it should be called after construction and before or while showing.
 */
package com.example.libHome.rewards

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.BaseDialog
import app.resource.StringIds
import app.resources.Ids
import app.resources.Layouts
import app.util.setOnSingleClick
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ScreenUtils

class MemberRewardsDialog @JvmOverloads constructor(context: Context) : BaseDialog(context) {


    init {
        setContentView(Layouts.home_dialog_member_rewards)
        // Width is 76% of the screen width, truncated; for example, 1080 gives 820. Height wraps content.
        window?.setLayout((ScreenUtils.getScreenWidth() * 0.76).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // The btn_add button only closes the dialog and sends no request.
        findViewById<TextView>(Ids.btn_add)?.setOnSingleClick {
            this.dismiss()
        }
    }

     fun showBonus(bonus:String?){
        findViewById<TextView>(Ids.tv_bounds)?.also {
            // With bonus "5", the text reads "+5 " in the bright green span, followed by the
            // localized str_bonus text in the view's own color. A null bonus prints "+null ".
            SpanUtils.with(it).append("+$bonus ").setForegroundColor(Color.parseColor("#C3FF49")).append(context.getString(StringIds.str_bonus)).create()
        }
    }

}
