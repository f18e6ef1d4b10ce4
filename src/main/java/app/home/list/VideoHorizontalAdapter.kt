/*
 * Binds each VideoBean to a row with its cover, loaded through loadCover, and its title; a click
 * hands playlet_id to VideoNavigator.openDetail, which chooses the player.
 */
package app.home.list

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.image.loadCover
import app.resources.Ids
import app.resources.Layouts
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.example.libHome.bean.VideoBean

/**
 * One horizontal row of series (home styles 2, 9 and 10): cover and title; a tap opens the series.
 */
class VideoHorizontalAdapter : BaseQuickAdapter<VideoBean, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(Layouts.home_rv_item_video_2, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VideoBean?) {
        holder.getView<ImageView>(Ids.iv_video_cover).loadCover(item?.cover)
        holder.setText(Ids.tv_video, item?.title)
        // The listener is set again on every bind, so a recycled row opens the series now bound to
        // it; a null item passes a null id.
        holder.itemView.setOnClickListener { VideoNavigator.openDetail(item?.playlet_id) }
    }
}
