/*
 * Binds the rank list that sits under the home feed's watch view. Each row shows a video's cover
 * and title and a badge chosen by its layout position, and a tap opens that video's detail.
 */
package app.home.list

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.image.loadCover
import app.resource.ColorResources
import com.galvizo.tv.R
import app.resources.Ids
import app.resources.Layouts
import com.example.libHome.bean.VideoBean

class RankAdapter : BaseQuickAdapter<VideoBean, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(Layouts.home_rv_item_video_4, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, pos: Int, bean: VideoBean?) {
        holder.getView<ImageView>(Ids.iv_video_cover).loadCover(bean?.cover)
        holder.setText(Ids.tv_video_name, bean?.title)
        holder.getView<ImageView>(Ids.iv_xuhao).setImageResource(
            when (holder.layoutPosition) {
                0 -> R.drawable.ic_xuhao_2
                1 -> R.drawable.ic_xuhao_3
                2 -> R.drawable.ic_xuhao_4
                3 -> R.drawable.ic_xuhao_5
                else -> ColorResources.transparent
            }

        )
        // The listener is reset on each bind, so it always targets the bean bound to this row.
        holder.itemView.setOnClickListener {
            VideoNavigator.openDetail(bean?.playlet_id)
        }
    }
}
