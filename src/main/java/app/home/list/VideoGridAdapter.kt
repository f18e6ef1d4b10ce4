/*
 * Binds grid cells with a video's cover and title. Tapping a cell passes its playlet_id to
 * VideoNavigator.openDetail, whereas VideoAdapter passes id.
 */
package app.home.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.image.ImageLoader
import app.resources.Ids
import app.resources.Layouts
import com.example.libHome.bean.VideoBean

class VideoGridAdapter : BaseQuickAdapter<VideoBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(Layouts.home_rv_item_video_1, parent)
    }

    fun bindGridVideo(holder: QuickViewHolder, position: Int, item: VideoBean?) {
        ImageLoader.load(holder.getView<ImageView>(Ids.iv_video_cover), item?.cover)
        holder.setText(Ids.tv_video, item?.title)
        // Set on every bind, so a recycled cell's tap follows the item just bound. A null item
        // passes a null id.
        holder.itemView.setOnClickListener { onGridItemClick(item, it) }

    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VideoBean?) {
        bindGridVideo(holder, position, item)
    }

    companion object {
        /**
         * 视频点击事件
         */
        fun onGridItemClick(item: VideoBean?, v: View) {
            VideoNavigator.openDetail(item?.playlet_id)
        }
    }
}
