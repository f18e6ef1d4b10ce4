/*
 * Shows one unlock record per row: the series title from playlet, the episode index from episode,
 * the coins spent written as a minus amount, and the creation date formatted by DateUtils.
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
import com.example.libHome.bean.UnLockHistoryList

class UnlockHistoryAdapter : BaseQuickAdapter<UnLockHistoryList, QuickViewHolder>(){
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, obj: UnLockHistoryList?) {
        holder.bindUnlock(position,obj)
    }

    private fun QuickViewHolder.bindUnlock(position: Int, obj: UnLockHistoryList?) {
        setText(Ids.tv_video_name,obj?.playlet?.title)
        setText(Ids.tv_juji, "${context.getString(StringIds.str_episodes)} ${obj?.episode?.idx}")
        // The amount is shown as spent, so 30 appears after the coin label as ": - 30".
        setText(Ids.tv_coins, "${context.getString(StringIds.str_coins)} : - ${obj?.amount}")
        setText(Ids.tv_date, DateUtils.formatDateTime(obj?.created_at))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(Layouts.home_rv_item_unlock, parent)
    }

}
