/*
 * Shows one row per bonus record: the description, the bonus with a localized label, the formatted
 * creation date and an expiry line chosen by status. Each bind fills all four text views, so a
 * reused row keeps no text from an earlier record.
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
import com.example.libHome.bean.BonusHistoryList

class BonusHistoryAdapter : BaseQuickAdapter<BonusHistoryList, QuickViewHolder>(){
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, obj: BonusHistoryList?) {
        holder.bindBonus(position,obj)
    }

    private fun QuickViewHolder.bindBonus(position: Int, obj: BonusHistoryList?) {
        setText(Ids.tv_video_name, obj?.description)
        setText(Ids.tv_coins, "+${obj?.bonus} ${context.getString(StringIds.str_bonus)}")
        setText(Ids.tv_date, DateUtils.formatDateTime(obj?.created_at))
        setText(Ids.tv_expired, buildExpiredText(obj))

    }

    /**
     * Status 1 gives the expiry label plus the formatted expired_at, and status 3 gives the plain
     * expired label. Any other status, or a null record, gives an empty string, which clears
     * tv_expired on a reused row.
     */
    private fun buildExpiredText(obj: BonusHistoryList?): String {
        if(obj?.status == 1){
            return context.getString(StringIds.str_expired_on) + " " + DateUtils.formatDateTime(obj.expired_at)
        }else if(obj?.status == 3) {
            return context.getString(StringIds.str_expired)
        }else{
            return ""
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(Layouts.home_rv_item_bonus, parent)
    }

}
