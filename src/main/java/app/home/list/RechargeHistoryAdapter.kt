/*
 * Shows one recharge record per row: the coin quantity with a localized coin label, the paid
 * amount and the creation date.
 */
package app.home.list

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.resource.StringIds
import app.resources.Ids
import app.resources.Layouts
import app.util.DateUtils
import com.example.libHome.bean.RechargeHistoryList

class RechargeHistoryAdapter : BaseQuickAdapter<RechargeHistoryList, QuickViewHolder>(){
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, obj: RechargeHistoryList?) {
        holder.bindRecharge(position,obj)
    }

    private fun QuickViewHolder.bindRecharge(position: Int, obj: RechargeHistoryList?) {
        setText(Ids.tv_icon,"+ ${obj?.quantity} ${context.getString(StringIds.str_coins)}")
        // formatPrice divides by 100, so an amount of 1999 shows "$19.99" and a null amount shows
        // "$0.00".
        setText(Ids.tv_money, "$${formatPrice(obj?.amount?:0)}")
        setText(Ids.tv_date, DateUtils.formatDateTime(obj?.created_at))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(Layouts.home_rv_item_recharge_history, parent)
    }
}
