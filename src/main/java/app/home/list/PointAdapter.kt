/*
 * Draws a row of indicator dots, coloring the dot at selectedPosition and dimming the rest; the
 * items' values are never read, only their count and positions.
 */
package app.home.list

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.resource.ColorResources
import app.resources.Ids
import app.resources.Layouts

class PointAdapter : BaseQuickAdapter<Any, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, obj: Any?) {
        holder.bindPoint(position,obj)
    }

    /**
     * The field is public for Java, but assigning it directly does not rebind; setSelectedPosition
     * both stores the value and refreshes every dot.
     */
    @JvmField
    var  selectedPosition: Int = 0
    fun setSelectedPosition(value: Int) {
            selectedPosition = value
            notifyDataSetChanged()
        }

    private fun QuickViewHolder.bindPoint(position: Int, obj: Any?) {
        val pointImage = getView<ImageView>(Ids.iv_point)
        pointImage.setImageResource(
            if (layoutPosition == selectedPosition)
                ColorResources.color_C3FF49 else ColorResources.color_white_50_percent
        )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(Layouts.home_rv_item_point, parent)
    }

}
