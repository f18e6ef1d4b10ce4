/*
 * Binds a header row that holds a looping banner pager and a row of indicator dots. Each bind
 * creates a new PointAdapter with one entry per item in bannerItems, attaches a BannerPagerAdapter
 * over the same list, and moves the pager to a start page that maps to the first banner. On each
 * page change, the dot at the page position modulo the item count is selected. bannerItems is read
 * only at bind time, so setBanners takes effect on the next bind.
 */
package app.home.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import app.util.BannerConfig
import app.util.setOnPageSelected
import app.util.ViewUtils
import com.example.libHome.bean.VideoBean
import com.example.lib_home.databinding.HomeViewHeadLayoutBinding

class BannerHeadAdapter : BaseQuickAdapter<Any, RecyclerView.ViewHolder>() {

    class BannerHeadViewHolder(
        parent: ViewGroup,
        val binding: HomeViewHeadLayoutBinding = HomeViewHeadLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    @JvmField
    var bannerItems: List<VideoBean>? = null
    /**
     * Replaced on every bind. The page callbacks read it, so calling them before the first bind
     * throws.
     */
    lateinit var mPointAdapter: PointAdapter

    fun setBanners(items: List<VideoBean>) {
        bannerItems = items
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BannerHeadViewHolder {
        return BannerHeadViewHolder(parent)
    }

    fun onBannerPageSelected(position: Int) {
        mPointAdapter.setSelectedPosition(position % (bannerItems?.size ?: 0))
    }

    /**
     * Start page: the constant minus its remainder by the banner count is a multiple of that
     * count, so it maps to item 0. With 4 banners, 1073741823 % 4 = 3, which gives page
     * 1073741820. An empty list counts as 1 here.
     */
    fun BannerHeadViewHolder.bindBanner(position: Int, item: Any?) {
        mPointAdapter = PointAdapter()
        binding.rvPoint.adapter = mPointAdapter

        // One entry per banner, so the dot count follows the banner count. A null bannerItems
        // gives a null list.
        val pointList = bannerItems?.map { "" }
        mPointAdapter.submitList(pointList)

        // 设置Pager
        binding.viewBanner.adapter = bannerItems?.let { BannerPagerAdapter(it) }
        binding.viewBanner.setOnPageSelected { onBannerPageSelected(position) }

        binding.viewBanner.offscreenPageLimit = 3
        val bannerConfig = BannerConfig.Builder()
            .setScale(0.9f)
            .setPageMargin(ViewUtils.dpToPx(0f))
            .build(binding.viewBanner)

        binding.viewBanner.setPageTransformer(false, bannerConfig)
        binding.viewBanner.setOnPageSelected { onBannerPageSelectedList(pointList, it) }

        // 从中间位置开始，便于左右无限滑动
        binding.viewBanner.currentItem =
            1073741823 - 1073741823 % (bannerItems?.size ?: 0).coerceAtLeast(1)

    }

    fun onBannerPageSelectedList(pointList: List<String?>?, position: Int) {
        // Example: page 1073741824 with 3 dots gives 1073741824 % 3 = 1, so the second dot is
        // selected.
        mPointAdapter.setSelectedPosition(position % (pointList?.size ?: 0).coerceAtLeast(1))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        (holder as BannerHeadViewHolder).bindBanner(position, item)
    }
}
