package app.home.list

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.adapter.BaseListAdapter
import app.holder.BaseViewHolder
import app.image.loadCover
import app.resource.ColorResources
import app.resources.Drawables
import app.resources.Ids
import app.resources.Layouts
import com.example.libHome.bean.VideoBean

class RankAdapter : BaseListAdapter<VideoBean, BaseViewHolder>() {
    override fun onCreateHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(Layouts.home_rv_item_video_4, parent)
    }

    override fun onBindItem(holder: BaseViewHolder, pos: Int, bean: VideoBean?) {
        holder.getView<ImageView>(Ids.iv_video_cover).loadCover(bean?.cover)
        holder.setText(Ids.tv_video_name, bean?.title)
        // Positions 0 to 3 get badges _2 to _5; any later position gets the transparent color
        // resource instead of a drawable.
        holder.getView<ImageView>(Ids.iv_xuhao).setImageResource(
            when (holder.layoutPosition) {
                0 -> Drawables.ic_xuhao_2
                1 -> Drawables.ic_xuhao_3
                2 -> Drawables.ic_xuhao_4
                3 -> Drawables.ic_xuhao_5
                else -> ColorResources.transparent
            }

        )
        holder.itemView.setOnClickListener {
            PlayletRouter.open(bean?.playlet_id)
        }
    }
}
