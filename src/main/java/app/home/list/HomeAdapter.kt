/*
 * Builds the home feed as a multi-type list. resolveItemType maps each entry's style to a view
 * type, and each type has its own listener that inflates a layout and fills it, often by putting a
 * new nested adapter over the entry's data. Styles 9 and 10 share the background row, and any
 * unlisted style falls back to the single-video row. Watch views in the rank row and in the
 * carousel are started when bound and paused when recycled, and each started one is handed to the
 * callback set through setOnWatchPlayListener.
 */
package app.home.list

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import app.ext.toIntSafely
import app.image.loadBackground
import app.image.loadCover
import app.resource.StringIds
import app.resources.Ids
import app.util.dpToPxInt
import app.util.setOnPageSelected
import com.blankj.utilcode.util.ScreenUtils
import com.example.libHome.bean.HomeEntry
import com.example.libHome.home.HomeMoreActivity
import com.example.libHome.home.widget.WatchView
import com.example.lib_home.databinding.HomeRvItemTitleBinding
import com.example.lib_home.databinding.HomeRvItemVideo14Binding
import com.example.lib_home.databinding.HomeRvItemVideo2geBinding
import com.example.lib_home.databinding.HomeRvItemVideo3GeBinding
import com.example.lib_home.databinding.HomeRvItemVideo6geBinding
import com.example.lib_home.databinding.HomeRvItemVideoBgBinding
import com.example.lib_home.databinding.HomeRvItemVideoBinding

class HomeAdapter : BaseMultiItemAdapter<HomeEntry>() {
    companion object {
        /**
         * Casts the item to HomeEntry, so the list must hold only HomeEntry values. For example,
         * style 10 yields type 9, and style 4 falls to the else branch and yields type 1.
         */
        fun resolveItemType(index: Int, items: List<*>): Int {
            return when ((items[index] as HomeEntry).style) {
                0 -> 0 // 标题
                7 -> 7
                2 -> 2
                8 -> 8
                3 -> 3
                5 -> 5
                9, 10 -> 9
                else -> 1
            }
        }
    }

    /**
     * Every type that resolveItemType can return (0, 1, 2, 3, 5, 7, 8, 9) gets a listener here,
     * and the onItemViewType hook chained at the end routes each position through resolveItemType.
     */
    init {
        addItemType(0, object : OnMultiItemAdapterListener<HomeEntry, TitleViewHolder> {
            override fun onCreate(
                context: Context, parent: ViewGroup, viewType: Int
            ): TitleViewHolder {
                return TitleViewHolder(
                    HomeRvItemTitleBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }

            override fun onBind(holder: TitleViewHolder, pos: Int, entry: HomeEntry?) {
                holder.binding.apply {
                    tvVideoTitle.text = entry?.title
                    // The button shows only when showMore is exactly true, so a null entry or a
                    // null flag hides it.
                    btnMore.visibility = if (entry?.showMore == true) View.VISIBLE else View.GONE
                    // The listener is reassigned on every bind, so a recycled holder opens the
                    // list for its current entry rather than a previous one.
                    btnMore.setOnClickListener {
                        // The extras carry this entry's title and position_id to the opened
                        // screen.
                        val intent = Intent(context, HomeMoreActivity::class.java)
                        intent.putExtra("title", entry?.title)
                        intent.putExtra("position_id", entry?.position_id)
                        context.startActivity(intent)
                    }
                }
            }

        })

        // Style 7 is the rank row with a watch view, which the bind and recycle overrides below
        // start and pause.
        addItemType(7, Video14Binder())

        addItemType(2, Video3Binder())

        addItemType(8, Video2Binder())

        // Style 3 uses Video6Binder, which does not set a layout manager. Style 5 below inflates
        // the same layout but forces a two-column grid.
        addItemType(3, Video6Binder())

        addItemType(9, BgBinder())

        addItemType(5, object : OnMultiItemAdapterListener<HomeEntry, Video6ViewHolder> {

            override fun onCreate(
                context: Context, parent: ViewGroup, viewType: Int
            ): Video6ViewHolder {
                return Video6ViewHolder(
                    HomeRvItemVideo6geBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }

            override fun onBind(holder: Video6ViewHolder, pos: Int, entry: HomeEntry?) {
                holder.binding.apply {
                    // A new grid manager and a new adapter are created on each bind, replacing the
                    // ones from the holder's previous use.
                    rv6ge.layoutManager = GridLayoutManager(context, 2)
                    val adapter = VideoGridAdapter()
                    adapter.submitList(entry?.data)
                    rv6ge.adapter = adapter
                }
            }

        })

        addItemType(1, object : OnMultiItemAdapterListener<HomeEntry, VideoViewHolder> {
            override fun onCreate(
                context: Context, parent: ViewGroup, viewType: Int
            ): VideoViewHolder {
                return VideoViewHolder(
                    HomeRvItemVideoBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }

            override fun onBind(holder: VideoViewHolder, pos: Int, entry: HomeEntry?) {
                holder.binding.apply {
                    val bean = entry?.bean
                    // The click captures this bind's bean, so a tap opens the detail for the row
                    // as currently bound.
                    holder.itemView.setOnClickListener { VideoNavigator.openDetail(bean?.playlet_id) }
                    ivVideoCover.loadCover(bean?.cover)
                    tvVideoName.text = bean?.title
                    tvJi.text =
                        context.getString(
                            StringIds.str_episode_with_number, "${bean?.updated_episode}"
                        )
                    // Only a serial_status that toIntSafely turns into 1 shows the completed
                    // label; any other result shows the ongoing label.
                    tvVideoState.text = if (bean?.serial_status.toIntSafely() == 1) {
                        context.getString(StringIds.str_completed)
                    } else {
                        context.getString(StringIds.str_onging)
                    }
                }
            }
        }).onItemViewType { index, items ->
            resolveItemType(index, items)
        }
    }

    /**
     * Stays null until setOnWatchPlayListener is called. While it is null, watch views still play,
     * but no callback is made.
     */
    private var onResumeCallback: ((WatchView) -> Unit)? = null
    fun setOnWatchPlayListener(onResume: (WatchView) -> Unit) {
        onResumeCallback = onResume
    }

    /**
     * The base call runs the type's listener first, so the rank row's watch view already has its
     * video when it is handed to the callback and played.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: HomeEntry?) {
        super.onBindViewHolder(holder, position, item)
        if (holder is Video14ViewHolder) {
            val callback = onResumeCallback
            if (callback != null) {
                // The callback runs before play(), so the host gets the view before playback
                // starts.
                callback(holder.binding.watchView)
            }

            holder.binding.watchView.play()
        }
    }

    /**
     * Pausing on recycle stops a watch view (the rank row's, or each carousel page's) that has
     * scrolled off from playing on while its holder waits for reuse.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is Video14ViewHolder) {
            holder.binding.watchView.pause()
        }
        if (holder is Video2ViewHolder) {
            // Only page views currently attached to the pager are visited, which is why onBind
            // keeps every page alive offscreen.
            holder.binding.rv2ge.children.forEach { it.findViewById<WatchView>(Ids.watch_view).pause() }
        }
    }

    //九宫格
    private class Video6Binder : OnMultiItemAdapterListener<HomeEntry, Video6ViewHolder> {
        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): Video6ViewHolder {
            return Video6ViewHolder(
                HomeRvItemVideo6geBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }

        /**
         * Each bind creates a fresh grid adapter and submits the entry's data to it.
         */
        override fun onBind(holder: Video6ViewHolder, pos: Int, entry: HomeEntry?) {
            holder.binding.apply {
                val adapter = VideoGridAdapter()
                adapter.submitList(entry?.data)
                rv6ge.adapter = adapter
            }
        }
    }

    /**
     * This class is inner so that onBind can pass this@HomeAdapter, whose callback the two play
     * helpers read.
     */
    private inner class Video2Binder : OnMultiItemAdapterListener<HomeEntry, Video2ViewHolder> {
        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): Video2ViewHolder {
            return Video2ViewHolder(
                HomeRvItemVideo2geBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }

        // plays the watch view of the selected page and pauses the others
        fun playSelectedWatch(viewPager: ViewPager, adapter: HomeAdapter, selected: Int) {
            // Child order stands in for page number here. Every child must be a ViewGroup whose
            // first child is the WatchView, or the casts throw.
            viewPager.children.forEachIndexed { index, view ->
                val watchView = (view as ViewGroup).getChildAt(0) as WatchView
                if (index == selected) {
                    watchView.play()
                    val callback = adapter.onResumeCallback
                    if (callback != null) {
                        callback(watchView)
                    }
                } else {
                    watchView.pause()
                }
            }
        }

        /**
         * Reads page 0 by view id. It only works after the pager has laid out its children, hence
         * the post() in onBind. A pager without pages has nothing to play.
         */
        fun playFirstWatch(viewPager: ViewPager, adapter: HomeAdapter?) {
            val watchView = viewPager.getChildAt(0)?.findViewById<WatchView>(Ids.watch_view) ?: return
            watchView.play()
            adapter?.onResumeCallback?.invoke(watchView)
        }

        override fun onBind(holder: Video2ViewHolder, pos: Int, entry: HomeEntry?) {
            holder.binding.apply {
                // The limit equals the number of pages, for example 6 entries give a limit of 6,
                // so every page stays a pager child that the play and pause loops can reach. Null
                // data gives a limit of 1.
                rv2ge.offscreenPageLimit = entry?.data?.size ?: 1
                // 132 * 2 = 264 dp, converted to px; at density 3 that is 792 px, so the right
                // padding is the screen width - 792.
                val rightPadding = ScreenUtils.getScreenWidth() - dpToPxInt(132 * 2)
                // When the pager spans the screen width, this leaves a content area 264 dp wide at
                // the left edge.
                rv2ge.setPadding(0, 0, rightPadding, 0)
                rv2ge.adapter = VideoBannerAdapter(entry?.data)
                // Each page change replays the chosen page and pauses all the others.
                rv2ge.setOnPageSelected {
                    playSelectedWatch(rv2ge, this@HomeAdapter, it)
                }
                rv2ge.post {
                    playFirstWatch(rv2ge, this@HomeAdapter)
                }
            }
        }
    }

    //bg
    private class BgBinder : OnMultiItemAdapterListener<HomeEntry, BgViewHolder> {
        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): BgViewHolder {
            return BgViewHolder(HomeRvItemVideoBgBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun onBind(holder: BgViewHolder, pos: Int, entry: HomeEntry?) {
            holder.binding.apply {
                // Each bind reloads the entry's background image and replaces the horizontal
                // list's adapter.
                ivBg.loadBackground(entry?.background_image)
                rvVideo.adapter = VideoHorizontalAdapter().apply {
                    submitList(entry?.data)
                }
            }
        }
    }

    //三个三个
    private class Video3Binder : OnMultiItemAdapterListener<HomeEntry, Video3ViewHolder> {
        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): Video3ViewHolder {
            return Video3ViewHolder(
                HomeRvItemVideo3GeBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }

        override fun onBind(holder: Video3ViewHolder, pos: Int, entry: HomeEntry?) {
            // The adapter is created outside the binding block, but it is still a new one on every
            // bind.
            val adapter = VideoHorizontalAdapter()
            holder.binding.apply {
                adapter.submitList(entry?.data)
                rv3ge.adapter = adapter
            }
        }
    }

    // first video in the watch view, the rest as a ranked list
    class Video14Binder : OnMultiItemAdapterListener<HomeEntry, Video14ViewHolder> {
        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): Video14ViewHolder {
            return Video14ViewHolder(HomeRvItemVideo14Binding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun onBind(holder: Video14ViewHolder, pos: Int, entry: HomeEntry?) {
            holder.binding.apply {
                // runCatching drops any exception from building or filling the rank adapter, so
                // setVideo below still runs.
                runCatching {
                    rvVideo.adapter = RankAdapter().apply {
                        // Item 0 goes to the watch view and the rest go to the rank list; for 5
                        // items, indices 1..4 give 4 ranked rows, and empty data gives none.
                        submitList(entry?.data?.drop(1))
                    }
                }

                // getOrNull(0) gives null for empty or null data instead of throwing.
                watchView.setVideo(
                    entry?.data?.getOrNull(0)
                )
            }
        }
    }


    /**
     * Each holder keeps its view binding so the listeners can reach views directly. The is-checks
     * in onBindViewHolder and onViewRecycled rely on these concrete holder types.
     */
    class VideoViewHolder(val binding: HomeRvItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

    class Video14ViewHolder(val binding: HomeRvItemVideo14Binding) :
        RecyclerView.ViewHolder(binding.root)

    class Video2ViewHolder(val binding: HomeRvItemVideo2geBinding) :
        RecyclerView.ViewHolder(binding.root)

    class Video6ViewHolder(val binding: HomeRvItemVideo6geBinding) :
        RecyclerView.ViewHolder(binding.root)

    class BgViewHolder(val binding: HomeRvItemVideoBgBinding) :
        RecyclerView.ViewHolder(binding.root)

    class TitleViewHolder(val binding: HomeRvItemTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    class Video3ViewHolder(val binding: HomeRvItemVideo3GeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
