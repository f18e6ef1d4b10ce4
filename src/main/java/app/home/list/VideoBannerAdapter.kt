/*
 * Pages through a fixed list of videos, one WatchView per page, whose click opens that video's
 * detail through VideoNavigator. Pages are keyed by their root view, and each removed page
 * releases its WatchView before it leaves the container.
 */
package app.home.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.resources.Ids
import com.example.libHome.bean.VideoBean
import com.example.libHome.home.widget.WatchView
import com.example.lib_home.databinding.HomeRvItemVideo2ge1Binding

class VideoBannerAdapter(private val items: List<VideoBean>?) : PagerAdapter() {
    override fun getCount(): Int = items?.size ?: 0
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        view.findViewById<WatchView>(Ids.watch_view).release()
        container.removeView(view)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page count equals the list size, so this mapping returns position unchanged.
        val realPos = position % (items?.size ?: 0)  // 循环映射
        val inflater = LayoutInflater.from(container.context)
        val binding = HomeRvItemVideo2ge1Binding.inflate(inflater, container, false)
        val bean = items?.getOrNull(realPos)
        // Passes the page's playlet_id, or null when no bean, to VideoNavigator.
        binding.watchView.setOnClickListener {
            VideoNavigator.openDetail(bean?.playlet_id)
        }
        binding.watchView.setVideo(bean)
        container.addView(binding.root)
        return binding.root
    }
}
