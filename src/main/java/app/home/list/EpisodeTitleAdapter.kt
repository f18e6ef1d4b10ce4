/*
 * Binds a list of episode title strings, hiding the divider above the first row and highlighting
 * the one row whose layout position equals the stored index.
 */
package app.home.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.resources.Ids
import app.resources.Layouts

class EpisodeTitleAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(Layouts.home_rv_item_video_ep_title, parent)
    }

    /**
     * Zero-based position of the highlighted row. It starts at 0, so the first title shows as
     * selected before any call.
     */
    private var selectedIndex = 0


    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        // A full rebind is needed because both the previously selected row and the new one must
        // redraw their selected state.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: QuickViewHolder, pos: Int, title: String?) {
        holder.getView<View>(Ids.view_line).visibility =
            if (holder.layoutPosition == 0) View.GONE else View.VISIBLE

        holder.getView<TextView>(Ids.tv_ep_title).apply {
            text = title
            isSelected = selectedIndex == holder.layoutPosition
        }
    }
}
