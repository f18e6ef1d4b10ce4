package com.example.libHome.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import app.dialog.BaseDialog
import com.example.lib_home.databinding.HomeDialogRecommendBinding
import com.example.libHome.bean.VideoBean
import com.galvizo.tv.R
import app.home.list.VideoNavigator
import app.image.loadImage
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.util.hide
import app.util.setOnSingleClick
import app.util.show

class RecommendDialog(context: Context) : BaseDialog(context) {
    private val binding: HomeDialogRecommendBinding =
        HomeDialogRecommendBinding.inflate(layoutInflater)
    private val adapter: VideoAdapter
    private var onPickListener: ((List<String?>) -> Unit)? = null
    private var start: Int = 0
    private var end: Int = 0
    private var allItems: List<VideoBean?>? = null


    init {
        setContentView(binding.root)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)
        binding.btnClose.setOnClickListener { onCloseClick(it) }
        adapter = VideoAdapter()
        binding.rvVideo.adapter = adapter
        binding.btnPick.setOnClickListener { onPickClick(it) }
        binding.btnRefresh.setOnSingleClick { loadMore() }
    }


    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onPickClick(view: View) {
        // The listener runs before dismiss. Without a listener, the dialog just closes.
        onPickListener?.invoke(adapter.getSelectedIds())
        dismiss()
    }

    /**
     * Advances the start by 6 and shows the items again.
     */
    private fun loadMore() {
        // Windows hold up to six items and follow one another. Start 0 shows 0..5, and the next
        // window shows 6..11.
        start += 6
        allItems?.let { showItems(it) }
    }

    /**
     * Set a listener to be notified when the user picks videos.
     */
    fun setOnPickListener(onPickClick: (List<String?>) -> Unit) {
        this.onPickListener = onPickClick
    }

    /**
     * Shows the items from start to end, both inclusive.
     */
    fun showItems(items: List<VideoBean?>) {
        end = start + 5
        // With 6 items, lastIndex is 5, so the window ends at the last item and the button hides.
        // An empty list gives 0..-1, which is an empty range.
        if (end >= items.lastIndex) {
            end = items.lastIndex
            binding.btnRefresh.hide()
        } else {
            binding.btnRefresh.show()
        }

        // If start is past end, the range is empty and the adapter receives an empty list.
        adapter.submitList(items.slice(start..end).filterNotNull())
        // The list is kept for loadMore. Start is never reset here, so a new list keeps the
        // current offset.
        allItems = items
    }


    class VideoAdapter : BaseQuickAdapter<VideoBean, QuickViewHolder>() {
        fun getSelectedIds(): List<String?> {
            // Null beans give null ids.
            return items.map {
                it?.playlet_id
            }
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VideoBean?) {
            holder.bindItem(position, item)
        }

        fun QuickViewHolder.bindItem(position: Int, bean: VideoBean?) {
            // 绑定数据到视图
            getView<ImageView>(R.id.iv_video_cover).loadImage(bean?.cover)
            setText(R.id.tv_video_name, bean?.playlet?.title)
            itemView.setOnClickListener { openPlaylet(bean, it) }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.home_rv_item_recommend, parent)
        }

        /**
         * 打开短剧
         */
        private fun openPlaylet(bean: VideoBean?, view: View) {
            VideoNavigator.openDetail(bean?.playlet_id)
        }
    }

}
