/*
 * Binds watch-history style rows from one layout. The constructor's itemType decides which
 * controls every row shows: the collect, select and play buttons, the last-view time, and the
 * episode texts. Each row shows the playlet's title, summary and cover, the relative time of the
 * last view, the last watched and updated episode numbers, and the collected and selected states.
 * getSelectedIds collects the ids of items whose select flag is true. Rows of types 3 and 4 get no
 * click listener from this adapter.
 */
package app.home.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.image.ImageLoader
import app.resource.StringIds
import app.resources.Ids
import app.resources.Layouts
import app.util.DateUtils
import com.example.libHome.bean.WatchHistoryBeanItem

/**
 * itemType is fixed for the adapter's life, so every row it binds uses the same control set.
 */
class WatchHistoryAdapter(@JvmField val itemType: Int) : BaseQuickAdapter<WatchHistoryBeanItem, QuickViewHolder>() {

    /** Set by both list screens; itemType alone picks the controls each row shows. */
    private var editMode = false

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(Layouts.home_rv_item_video_3_1, parent)
    }

    /**
     * Keeps only items whose select is exactly true, so false and null both count as unselected.
     * Ids keep list order and may be null.
     */
    fun getSelectedIds(): List<String?> {
        return items
            .filter { it.select == true }
            .map { it.id }
    }

    fun QuickViewHolder.bindWatchHistory(position: Int, item: WatchHistoryBeanItem?) {
        // Types 0 and 1 differ only in the updated-episode text and its separator. Type 2 swaps
        // collect and time for play and both episode texts. Types 3 and 4 hide the select button.
        // Any other value matches no branch and leaves visibility as inflated.
        when (itemType) {
            0 -> {
                setVisible(Ids.btn_collect, true)
                setVisible(Ids.btn_select, true)
                setVisible(Ids.tv_time, true)
                setVisible(Ids.tv_ep2, true)
                setVisible(Ids.tv_ep_split, true)

                setVisible(Ids.btn_play, false)
                setVisible(Ids.tv_ep, false)
            }

            1 -> {
                setVisible(Ids.btn_collect, true)
                setVisible(Ids.btn_select, true)
                setVisible(Ids.tv_time, true)
                setVisible(Ids.tv_ep2, false)
                setVisible(Ids.tv_ep_split, false)

                setVisible(Ids.btn_play, false)
                setVisible(Ids.tv_ep, false)
            }

            2 -> {
                setVisible(Ids.btn_collect, false)
                setVisible(Ids.btn_select, true)
                setVisible(Ids.tv_time, false)
                setVisible(Ids.tv_ep2, true)
                setVisible(Ids.tv_ep_split, true)

                setVisible(Ids.btn_play, true)
                setVisible(Ids.tv_ep, true)
            }

            3 -> {
                setVisible(Ids.btn_collect, true)
                setVisible(Ids.btn_select, false)
                setVisible(Ids.tv_time, true)
                setVisible(Ids.tv_ep2, false)
                setVisible(Ids.tv_ep_split, false)

                setVisible(Ids.btn_play, true)
                setVisible(Ids.tv_ep, false)
            }

            4 -> {
                setVisible(Ids.btn_collect, true)
                setVisible(Ids.btn_select, false)
                setVisible(Ids.tv_time, false)
                setVisible(Ids.tv_ep2, true)
                setVisible(Ids.tv_ep_split, true)

                setVisible(Ids.btn_play, true)
                setVisible(Ids.tv_ep, true)
            }
        }

        // Comparing with true means a null playlet or flag shows as not collected.
        getView<ImageView>(Ids.btn_collect).isSelected = item?.playlet?.is_collected == true

        setText(Ids.tv_video_name, item?.playlet?.title)
        setText(Ids.tv_video_desc, item?.playlet?.summary)

        // A missing latest_view_at passes 0 to DateUtils.getRelativeTime.
        val latestView = item?.latest_view_at ?: 0L
        setText(Ids.tv_time, DateUtils.getRelativeTime(context, latestView))

        // tv_ep carries the last watched episode index and tv_ep2 the playlet's updated episode
        // count. A null value is formatted as the text null. Both texts are set whether or not the
        // chosen type shows them.
        setText(Ids.tv_ep, context.getString(StringIds.str_ep_with_number, item?.view_stat?.latest_episode_idx.toString()))
        setText(Ids.tv_ep2, context.getString(StringIds.str_ep_with_number, item?.playlet?.updated_episode.toString()))

        setText(Ids.tv_ep_split, " / ")

        val ivCover = getView<ImageView>(Ids.iv_video_cover)
        ImageLoader.load(ivCover, item?.playlet?.cover)

        // Mirrors the item's select flag. A null item or flag shows as unselected, matching what
        // getSelectedIds counts.
        getView<ImageView>(Ids.btn_select).isSelected = item?.select == true

        // 设置点击事件
        if (itemType != 3 && itemType != 4) {
            // Passes the playlet_id, not the history entry's id. A null item passes null.
            itemView.setOnClickListener {
                // 跳转详情页
                onItemClick(item, it)
            }
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: WatchHistoryBeanItem?) {
        holder.bindWatchHistory(position, item)
    }

    companion object {
        /**
         * 视频点击事件
         */
        fun onItemClick(item: WatchHistoryBeanItem?, v: View) {
            // Same target as the row click. Kept static so it uses only the item it is given.
            VideoNavigator.openDetail(item?.playlet_id)
        }
    }
}
