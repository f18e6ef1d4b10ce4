/*
 * Binds LanguageItemBean rows, showing each title and a check icon only on the row at
 * selectedPosition. A tap moves that position when selectable is on, and getSelectedItem reads the
 * chosen item back.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.example.libHome.bean.LanguageItemBean
import com.galvizo.tv.R

/**
 * The language list: one row per language, the selected one marked with a check icon.
 */
class LanguageAdapter : BaseQuickAdapter<LanguageItemBean, QuickViewHolder>() {

    private var selectable = true
    /**
     * -1 matches no row; getOrNull also returns null for any index past the items.
     */
    private var selectedPosition = -1

    /** Whether a tap selects the row by itself; off when the screen selects from its own click listener. */
    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    /** -1 selects nothing. */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Every row is rebound, so the previously checked row hides its icon.
        notifyDataSetChanged()
    }

    fun getSelectedItem(): LanguageItemBean? = items.getOrNull(selectedPosition)

    override fun onItemClick(v: View, position: Int) {
        // The selection changes before super passes on the click, so a listener calling
        // getSelectedItem already sees the tapped row.
        if (selectable) setSelectedPosition(position)
        super.onItemClick(v, position)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LanguageItemBean?) {
        holder.setText(R.id.tv_text, item?.title)
        holder.setVisible(R.id.iv_selected, position == selectedPosition)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.home_rv_item_language, parent)
    }
}
