package app.home.list

import android.content.Context
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.holder.BaseViewHolder
import app.resource.StringIds
import app.resources.Ids
import app.resources.Layouts
import app.util.DateUtils
import com.example.libHome.bean.RechargeHistoryList

class RechargeHistoryAdapter : BaseListAdapter<RechargeHistoryList, BaseViewHolder>(){
    override fun bindItem(holder: BaseViewHolder, position: Int, obj: RechargeHistoryList?) {
        holder.bindRecharge(position,obj)
    }

    private fun BaseViewHolder.bindRecharge(position: Int, obj: RechargeHistoryList?) {
        // Null quantity renders as the text "null".
        setText(Ids.tv_icon,"+ ${obj?.quantity} ${context.getString(StringIds.str_coins)}")
        // Amount is in cents; null shows "$0.00".
        setText(Ids.tv_money, "$${formatPrice(obj?.amount?:0)}")
        setText(Ids.tv_date, DateUtils.formatDateTime(obj?.created_at))
    }

    override fun createHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(Layouts.home_rv_item_recharge_history, parent)
    }
}
