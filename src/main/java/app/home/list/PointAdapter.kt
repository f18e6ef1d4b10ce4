package app.home.list

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.base.BaseListAdapter
import app.holder.BaseViewHolder
import app.resource.ColorResources
import app.resources.Ids
import app.resources.Layouts

class PointAdapter : BaseListAdapter<Any, BaseViewHolder>() {
    override fun bindItem(holder: BaseViewHolder, position: Int, obj: Any?) {
        holder.bindPoint(position,obj)
    }

    /**
     * Redraws every dot, so both the old and the new selected dot update.
     */
    var  selectedPosition: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private fun BaseViewHolder.bindPoint(position: Int, obj: Any?) {
        // Only the dot at selectedPosition gets the highlight color; all others get 50% white.
        val pointImage = getView<ImageView>(Ids.iv_point)
        pointImage.setImageResource(
            if (layoutPosition == selectedPosition)
                ColorResources.color_C3FF49 else ColorResources.color_white_50_percent
        )
    }

    override fun createHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(Layouts.home_rv_item_point, parent)
    }

}
