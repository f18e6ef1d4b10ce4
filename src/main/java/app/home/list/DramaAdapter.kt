/*
 * Lays out the episode list of one series, marking the episode passed to the constructor as
 * playing and putting a lock on every episode whose index exceeds unlockedMax. Setting either
 * property stores it and rebinds every row. Each bind also starts decoding video_playing.svga from
 * assets, and the callback puts the result into that row's iv_playing and starts it.
 */
package app.home.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.resources.Ids
import app.resources.Layouts
import com.example.libHome.bean.VideoListBean
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class DramaAdapter(private val episodeIdx: Int) : BaseQuickAdapter<VideoListBean, QuickViewHolder>() {

    /**
     * -1 is stored as Int.MAX_VALUE, so no episode shows the lock; with 5, episode 6 is locked and
     * episode 5 is not.
     */
    var unlockedMax: Int = 0
        set(value) {
            field = if (value == -1) Int.MAX_VALUE else value
            notifyDataSetChanged()
        }

    var playingIdx: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(Layouts.home_rv_item_drama, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, obj: VideoListBean?) {
        holder.bindEpisode(position, obj)
    }

    private fun QuickViewHolder.bindEpisode(position: Int, obj: VideoListBean?) {
        setText(Ids.tv_ep, "${obj?.idx}")
        // Only the row whose idx equals the constructor's episodeIdx shows iv_playing and layout
        // in place of the episode number.
        getView<View>(Ids.iv_playing).visibility = if (obj != null && episodeIdx == obj.idx) View.VISIBLE else View.GONE
        getView<View>(Ids.tv_ep).visibility = if (obj != null && episodeIdx == obj.idx) View.GONE else View.VISIBLE
        // A null item counts as index 0, so it shows a lock only when unlockedMax is below 0.
        getView<View>(Ids.iv_lock).visibility = if ((obj?.idx ?: 0) > unlockedMax) View.VISIBLE else View.GONE

        getView<View>(Ids.layout).visibility = if (obj != null && episodeIdx == obj.idx) View.VISIBLE else View.GONE
        SVGAParser(context).decodeFromAssets(
            "video_playing.svga",
            PlayingSvgaCallback(this)
        )
    }

    class PlayingSvgaCallback(
        private val holder: QuickViewHolder
    ) : SVGAParser.ParseCompletion {
        /**
         * A failed decode leaves iv_playing as it was, with no animation started.
         */
        override fun onError() {

        }

        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            holder.getView<SVGAImageView>(Ids.iv_playing).run {
                setImageDrawable(drawable)
                startAnimation()
            }
        }


    }
}
