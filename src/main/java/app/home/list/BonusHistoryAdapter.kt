package app.home.list

import android.content.Context
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.holder.BaseViewHolder
import app.resource.StringIds
import app.resources.Ids
import app.resources.Layouts
import app.util.DateUtils
import com.example.libHome.bean.BonusHistoryList

class BonusHistoryAdapter : BaseListAdapter<BonusHistoryList, BaseViewHolder>(){
    override fun bindItem(holder: BaseViewHolder, position: Int, obj: BonusHistoryList?) {
        holder.bindBonus(position,obj)
    }

    private fun BaseViewHolder.bindBonus(position: Int, obj: BonusHistoryList?) {
        setText(Ids.tv_video_name, obj?.description)
        setText(Ids.tv_coins, "+${obj?.bonus} ${context.getString(StringIds.str_bonus)}")
        setText(Ids.tv_date, DateUtils.formatDateTime(obj?.created_at))
        setText(Ids.tv_expired, buildExpiredText(obj))

    }

    /**
     * Status 1 shows "expired on" with the date, status 3 shows expired, and anything else,
     * including null, shows blank.
     */
    private fun buildExpiredText(obj: BonusHistoryList?): String {
        if(obj?.status == 1){
            // obj is non-null here because obj?.status == 1 only holds for a non-null obj.
            val date = context.getString(StringIds.str_expired_on) + " " + DateUtils.formatDateTime(obj.expired_at)
            return date
        }else if(obj?.status == 3) {
            return context.getString(StringIds.str_expired)
        }else{
            return ""
        }
    }

    override fun createHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(Layouts.home_rv_item_bonus, parent)
    }

}
