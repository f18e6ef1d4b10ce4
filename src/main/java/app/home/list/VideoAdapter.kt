/*
 * Binds video rows with title, summary, episode count and cover, and passes the item's id to
 * VideoNavigator.openDetail on tap. showPlayButton is fixed at construction and picks the row
 * style. With it, a play button shows. Without it, the title gets its first case-insensitive match
 * of highlightKeyword colored, and taps go to onHighlightedVideoClick. The keyword is read only
 * while binding, so updateHighlightKeyword shows only on rows bound afterwards.
 */
package app.home.list

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.image.ImageLoader
import app.resource.StringIds
import app.resources.Ids
import app.resources.Layouts
import com.example.libHome.bean.VideoBean

class VideoAdapter(@JvmField val showPlayButton: Boolean = true) : BaseQuickAdapter<VideoBean, QuickViewHolder>() {

    @JvmField
    var highlightKeyword: String = ""

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(Layouts.home_rv_item_video_3, parent)
    }

    fun QuickViewHolder.bindVideo(position: Int, item: VideoBean?) {

        setText(Ids.tv_video_name, item?.title)

        setText(Ids.tv_video_desc, item?.summary)
        setText(Ids.tv_ep, "EP" + item?.updated_episode)
        // Replaces the text set on the line above. A null item or episode is formatted through
        // toString() as the text null.
        setText(Ids.tv_ep, context.getString(StringIds.str_ep_with_number, item?.updated_episode.toString()))

        val ivCover = getView<ImageView>(Ids.iv_video_cover)
        ImageLoader.load(ivCover, item?.cover)

        getView<TextView>(Ids.btn_play).visibility = if (showPlayButton) View.VISIBLE else View.GONE

        // 设置点击事件
        itemView.setOnClickListener { onVideoClick(item, it) }
        // A view keeps one click listener, so for rows without a play button this replaces the
        // onVideoClick listener set just above.
        if (!showPlayButton) {
            itemView.setOnClickListener { onHighlightedVideoClick(item, it) }
            val str = item?.title.orEmpty()
            // Example: the title "Love Story" with keyword "story" gives start 5 and end 10, which
            // colors "Story". No match gives -1, and the title is shown uncolored.
            val startIndex = str.indexOf(highlightKeyword, 0, ignoreCase = true)
            val endIndex = startIndex + highlightKeyword.length
            val spannableString = SpannableString(str)
            if (startIndex != -1) {
                val colorSpan = ForegroundColorSpan(Color.parseColor("#C3FF49"))
                spannableString.setSpan(
                    colorSpan,
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Always set in this mode, so it replaces the plain title from the first setText.
            getView<TextView>(Ids.tv_video_name).text = spannableString

        }
    }

    fun updateHighlightKeyword(content: String) {
        highlightKeyword = content
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VideoBean?) {
        holder.bindVideo(position, item)
    }

    companion object {
        /**
         * 视频点击事件
         */
        fun onVideoClick(item: VideoBean?, v: View) {
            VideoNavigator.openDetail(item?.id)
        }

        /**
         * 视频点击事件
         */
        fun onHighlightedVideoClick(item: VideoBean?, v: View) {
            VideoNavigator.openDetail(item?.id)
        }
    }
}
