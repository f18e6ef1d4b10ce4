package app.home.list

import android.content.Context
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.holder.BaseViewHolder
import app.resource.StringIds
import app.resources.Ids
import app.resources.Layouts
import app.util.DateUtils
import com.example.libHome.bean.UnLockHistoryList

class UnlockHistoryAdapter : BaseListAdapter<UnLockHistoryList, BaseViewHolder>(){
    override fun bindItem(holder: BaseViewHolder, position: Int, obj: UnLockHistoryList?) {
        holder.bindUnlock(position,obj)
    }

    private fun BaseViewHolder.bindUnlock(position: Int, obj: UnLockHistoryList?) {
        setText(Ids.tv_video_name,obj?.playlet?.title)
        // Labels the row with the unlocked episode's idx.
        setText(Ids.tv_juji, "${context.getString(StringIds.str_episodes)} ${obj?.episode?.idx}")
        // Amount is shown after a minus sign as coins spent.
        setText(Ids.tv_coins, "${context.getString(StringIds.str_coins)} : - ${obj?.amount}")
        setText(Ids.tv_date, DateUtils.formatDateTime(obj?.created_at))
    }

    override fun createHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(Layouts.home_rv_item_unlock, parent)
    }

}
