package app.home.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.image.ImageLoader
import com.example.libHome.bean.VideoBean
import com.example.lib_home.databinding.HomeRvItemHomeHeadBannerBinding

class BannerPagerAdapter(@JvmField val videoBeans: List<VideoBean>) : PagerAdapter() {

    companion object {
        /**
         * 注册点击事件
         */
        fun onBannerClick(videoBeans: List<VideoBean>, position: Int, v: View) {
            val item = videoBeans[position]
            VideoNavigator.openDetail(item?.playlet_id)
        }
    }

    /**
     * 无限循环
     */
    override fun getCount(): Int {
        // Reports Int.MAX_VALUE pages so the banner can be swiped almost endlessly. Page positions
        // wrap onto the list in instantiateItem. An empty list has no pages.
        return if (videoBeans.isEmpty()) 0 else Int.MAX_VALUE//返回最大页数
    }

    /**
     * 销毁View
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key returned by instantiateItem is the page view itself, so it can be removed
        // directly.
        container.removeView(`object` as View)
    }

    /**
     * 数据初始化
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Wraps the pager position into the list. For example, position 1073741820 with 3 items
        // gives 0. An empty list has no pages, so it never gets here.
        val realPosition = position % videoBeans.size
        val binding = HomeRvItemHomeHeadBannerBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
        ImageLoader.load(binding.ivVideoCover, videoBeans[realPosition]?.cover)


        // 注册点击事件
        binding.ivVideoCover.setOnClickListener {
            // Passes the wrapped index, so the click reads an element that exists.
            onBannerClick(videoBeans, realPosition, it)
        }

        container.addView(binding.root)
        return binding.root
    }

    /**
     * View是否与object对应
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity matches because instantiateItem returns binding.root as the key.
        return view == `object`//返回view和object的比较结果
    }
}
