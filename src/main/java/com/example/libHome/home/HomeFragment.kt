/*
 * Fragment that runs the home screen: it builds a RecyclerView feed from the sections that
 * HomeDataViewModel delivers, with a banner header adapter placed in front of the main adapter. It
 * also handles pull-to-refresh and page-based load-more, and slides overlay panels (gift,
 * continue-watching, rewarded view, limited offer) in and out as the list scrolls. It starts
 * purchases through RechargeBillingManager and reports the result when the consume event comes
 * back. Shared state links the calls: styleId and lastSectionId come from the last loaded section
 * and drive paging, currentPage counts pages, and isProcessing decides whether billing events show
 * a toast. initObserver uses mAdapter, so initView must have run before it.
 */
package com.example.libHome.home

import com.chad.library.adapter4.QuickAdapterHelper
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import base.BaseBindingFragment
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.example.libHome.SearchActivity
import com.example.libHome.FailBean
import com.example.libHome.HomeViewModel
import com.example.libHome.DeepLinkRouter
import com.example.libHome.RechargeBillingManager
import com.example.libHome.HomeDataHolder
import com.example.libHome.HomeDataViewModel
import com.example.libHome.bean.HomeData
import com.example.libHome.bean.HomeEntry
import com.example.libHome.bean.ProductBean
import com.example.libHome.bean.QiPaoBean
import com.example.libHome.bean.RecommendRequest
import com.example.libHome.bean.RewardDayInfo
import com.example.libHome.bean.VideoBean
import com.example.libHome.bean.VideoInfoBean
import com.example.libHome.home.widget.WatchView
import com.example.libHome.rewards.MemberRewardsDialog
import com.example.libHome.view.dialog.LimitedOfferDialog
import com.example.libHome.view.dialog.RecommendDialog
import com.example.lib_home.databinding.HomeFragmentHomeBinding
import com.example.uilibrary.manager.UserDataManager
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.widget.CommonEmptyView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.home.list.BannerHeadAdapter
import app.home.list.HomeAdapter
import app.home.list.VideoNavigator
import app.resources.Ids
import app.image.ImageLoader
import app.toast.ToastUtils
import app.resource.DrawableIds
import app.resource.StringIds
import app.util.ViewUtils
import app.util.dpToPx
import app.util.setOnSingleClick
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.net.URLDecoder

class HomeFragment : BaseBindingFragment<HomeFragmentHomeBinding>() {


    /**
     * Supplies home sections, recommend items, reward-day info and the limited-offer bubble;
     * scoped to this fragment through viewModels().
     */
    private val homeViewModel: HomeDataViewModel by viewModels()

    /**
     * Used only as an argument to RechargeBillingManager.startPurchase.
     */
    private val payViewModel: HomeViewModel by viewModels()

    /**
     * All three adapter fields are assigned in initView; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: HomeAdapter
    private lateinit var mHeadAdapter: BannerHeadAdapter
    /**
     * Joins mHeadAdapter in front of mAdapter; the RecyclerView is bound to the helper's combined
     * adapter, not to mAdapter directly.
     */
    private lateinit var mHelper: QuickAdapterHelper
    /**
     * Style of the last section in the latest home data; null until data arrives. It decides
     * whether load-more is enabled and how each loaded page is wrapped into entries.
     */
    private var styleId: Int? = null
    /**
     * Id of the last section of the latest home data, sent with every load-more request.
     */
    private var lastSectionId: String? = null
    /**
     * Both animators are kept so a show can cancel a running hide and the other way round.
     */
    private var showAlphaAnimator: ObjectAnimator? = null
    private var hideAlphaAnimator: ObjectAnimator? = null
    /**
     * True from buyProduct until the next billing consume event; only while it is true does
     * onPayResult show a toast.
     */
    private var isProcessing: Boolean = false
    /**
     * Reset to 1 on pull-to-refresh and increased before each load-more request.
     */
    private var currentPage: Int = 1

    /**
     * Scans only the children currently attached to rvVideo, so rows scrolled off and recycled are
     * not found. A ConstraintLayout with id ll_watch1 adds its watch_view, and a ViewPager with id
     * rv_2ge adds one watch_view per attached page.
     */
    private fun findWatchViews(): List<WatchView> {
        val watchViews = mutableListOf<WatchView>()
        binding.rvVideo.children.forEach { child ->
            if (child is ConstraintLayout) {
                if (child.id == Ids.ll_watch1) {
                    watchViews.add(child.findViewById(Ids.watch_view))
                }  }
            if (child is ViewPager) {
                if (child.id == Ids.rv_2ge) {
                    child.children.forEach { item ->
                        watchViews.add(item.findViewById(Ids.watch_view))
                    }                }
            }        }
        return watchViews
    }

    /**
     * Animates from the current translationX, so a slide that starts while another is still
     * running picks up from the view's present position. Visible means 0, hidden means 200dp
     * toward the edge.
     */
    private fun animateGiftView(isVisible: Boolean) {
        binding.llGiftView.apply {
            // The gift view slides out towards the screen edge, which flips in RTL layouts
            val end = if (ViewCompat.getLayoutDirection(binding.root) == View.LAYOUT_DIRECTION_RTL) -200f else 200f
            val animator = if (isVisible) {
                ObjectAnimator.ofFloat(this, "translationX", translationX, 0f)
            } else {
                ObjectAnimator.ofFloat(this, "translationX", translationX, end.dpToPx())
            }
            animator.duration = 500L
            animator.start()
        }
    }

    /**
     * The RESUMED block runs again on every resume: the rewarded view's visibility is set again
     * from is_iaa, and the SVGA animation is decoded from assets again.
     */
    private fun setupRewardListeners() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                binding.rewardedView.visibility =
                    if (UserDataManager.userInfo?.is_iaa == 1) View.VISIBLE else View.GONE
                SVGAParser(context).decodeFromAssets("home_reward.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        binding.rewardAnim.setImageDrawable(drawable)
                        binding.rewardAnim.startAnimation()
                    }

                    override fun onError() {
                    }
                })
            }
        }
        // Hides the view only until the next resume, when the block above makes it visible again
        // if is_iaa is 1.
        binding.btnCloseReward.setOnClickListener {
            hideRewardView()
        }
        binding.rewardedView.setOnClickListener {
            onRewardedViewClick()
        }
    }

    private fun hideRewardView() {
        ViewUtils.hide(binding.rewardedView)
    }

    private fun onRewardedViewClick() {
        lifecycleScope.launch {
            // emit is a suspending call, so it is launched in lifecycleScope; the meaning of 2 is
            // up to the collectors of pageFlow.
            DeepLinkRouter.pageFlow.emit(2)
        }
    }

    /**
     * Slides llScroll vertically: show moves it to 0, hide moves it 64dp down, always from its
     * current translationY. A request in the direction already running returns early, so the
     * stream of scroll callbacks does not restart it. A request in the opposite direction cancels
     * the running animator first.
     */
    private fun animateScrollPanel(isVisible: Boolean) {
        if (isVisible) {
            if (showAlphaAnimator?.isRunning == true) return
            if (hideAlphaAnimator?.isRunning == true) hideAlphaAnimator?.cancel()
            showAlphaAnimator = ObjectAnimator.ofFloat(
                binding.llScroll,
                "translationY",
                binding.llScroll.translationY,
                0f
            )
            showAlphaAnimator?.duration = 500L
            showAlphaAnimator?.start()
        } else {
            if (hideAlphaAnimator?.isRunning == true) return
            if (showAlphaAnimator?.isRunning == true) showAlphaAnimator?.cancel()
            hideAlphaAnimator = ObjectAnimator.ofFloat(
                binding.llScroll,
                "translationY",
                binding.llScroll.translationY,
                64f.dpToPx()
            )
            hideAlphaAnimator?.duration = 500L
            hideAlphaAnimator?.start()
        }
    }

    /**
     * The spinner shown here is hidden by onLoadFinished when the loading LiveData emits. The
     * reward-day fetch runs on each resume, and its result reaches showRewardDialog through the
     * observer set in initListener. loadChannelId loads the first page of the home list.
     */
    override fun initData() {
        showLoading()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                homeViewModel.fetchRewardDay()
            }
        }
        homeViewModel.loadChannelId()
        homeViewModel.fetchRecommendData { list -> requestRecommend(list) }
    }

    override fun initListener() {
        binding.ivThird.setOnClickListener {
            openThirdPartyAd()
        }
        // Observed with the fragment itself as owner, not viewLifecycleOwner, so the observer
        // lives as long as the fragment.
        homeViewModel.getRewardDayLiveData().observe(this) { info ->
            showRewardDialog(info)
        }
        binding.rvVideo.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The gift view shows only when scrolling is idle and slides away while dragging
                // or settling.
                animateGiftView(newState == RecyclerView.SCROLL_STATE_IDLE)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling up or standing still (dy <= 0) shows the panel; for example dy = 12
                // (content moving down the list) hides it.
                val isTop = dy <= 0
                animateScrollPanel(isTop)
            }
        })
        binding.btnSearch.setOnClickListener {
            openSearch()
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Updates the continue-watching panel from HomeDataHolder on every resume.
                getVideoPanelUpdate()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Fetched again on each resume; a null bean hides the limited-offer view.
                homeViewModel.fetchQiPao { bean -> showLimitedOffer(bean) }
            }
        }
        lifecycleScope.launch {
            // This and the billing collector below run for the whole lifecycleScope and are not
            // limited to RESUMED.
            DeepLinkRouter.productFlow.collect { product ->
                showOfferDialog(product)
            }
        }
        lifecycleScope.launch {
            // Every consume event reaches onPayResult, including ones from purchases not started
            // on this screen; isProcessing decides whether a toast appears.
            RechargeBillingManager.consumeFlow.collect { event ->
                onPayResult(event)
            }
        }
    }

    override fun initObserver() {
        lifecycleScope.launch {
            // Any value emitted on the companion flow reloads the home list.
            events.collect { homeViewModel.loadChannelId() }
        }
        // Null items are dropped before paging is handled.
        homeViewModel.getRecommendItems().observe(viewLifecycleOwner) { list -> onMoreVideos(list?.filterNotNull()) }
        homeViewModel.getHomeList().observe(viewLifecycleOwner) { list -> onHomeData(list) }
        // Any emission, whatever its value, ends refresh, load-more and the spinner.
        homeViewModel.loading.observe(viewLifecycleOwner) { onLoadFinished() }
        // Starting playback in one watch view pauses the others.
        mAdapter.setOnWatchPlayListener { view -> pauseOtherWatchViews(view) }
    }

    /**
     * Network status is checked only once here: when offline at creation, the adapter gets a
     * network empty view whose refresh button calls retryLoad.
     */
    override fun initView() {
        mAdapter = HomeAdapter()
        mHeadAdapter = BannerHeadAdapter()
        // The header is added before the main adapter; onHomeData may remove it and add it back
        // later.
        mHelper = QuickAdapterHelper.Builder(mAdapter).build().addBeforeAdapter(mHeadAdapter)
        binding.rvVideo.adapter = mHelper.adapter
        mAdapter.isStateViewEnable = true
        if (!NetworkUtils.isConnected()) {
            val emptyView = CommonEmptyView(requireContext())
            emptyView.setImg(DrawableIds.empty_network)
            emptyView.setContent(getString(StringIds.str_empty_2))
            emptyView.setRefreshAction({ retryLoad() }, getString(StringIds.str_refresh))
            mAdapter.stateView = emptyView
        }
        binding.smartRefresh.setOnRefreshListener { onRefreshHome() }
        binding.smartRefresh.setOnLoadMoreListener { onLoadMore() }
        setupRewardListeners()
        // The third-party ad icon is shown only when its URL is non-empty, but the image load is
        // requested either way.
        binding.ivThird.visibility =
            if (UserDataManager.userInfo?.third_party_ad_url.isNullOrEmpty()) View.GONE else View.VISIBLE
        ImageLoader.loadImage(binding.ivThird, UserDataManager.userInfo?.third_party_ad_image_url)
    }

    /**
     * Hides the panel when HomeDataHolder.list is null or empty. Otherwise it fills cover, title
     * and episode count from HomeDataHolder, and each call replaces the click listener with one
     * bound to the current videoInfo.
     */
    private fun getVideoPanelUpdate() {
        val bean = HomeDataHolder.videoInfo
        val list = HomeDataHolder.list
        if (list.isNullOrEmpty()){
            ViewUtils.hide(binding.llScroll)
        }else{
            ViewUtils.show(binding.llScroll)
            ImageLoader.load(binding.ivVideoCover, bean?.cover)
            binding.tvVideoName.text = bean?.title
            binding.tvVideoEp.text = getString(StringIds.str_episode_with_number, HomeDataHolder.count.toString())
            binding.llScroll.setOnClickListener {
                onVideoClick(bean)
            }
        }
    }

    private fun onVideoClick(bean: VideoInfoBean?) {
        VideoNavigator.openDetail(bean?.id)
    }

    private fun showLimitedOffer(bean: QiPaoBean?) {
        binding.llLimited.visibility = if (bean == null) View.GONE else View.VISIBLE
        if (bean != null) {
            ImageLoader.loadIcon(binding.ivGift, bean.cover?.url)
            // The offered product travels as JSON in the "payload" query parameter of the link
            var product: ProductBean? = null
            // Any failure to decode the link or parse the payload, including a null link, is
            // swallowed, so product stays null and the dialog is opened with null.
            runCatching {
                product = GsonUtils.fromJson(
                    Uri.parse(URLDecoder.decode(bean.link, "utf-8")).getQueryParameter("payload"),
                    ProductBean::class.java
                )
            }
            binding.llLimited.setOnSingleClick {
                showOfferDialog(product)
            }
        }
    }

    /**
     * Also reached from DeepLinkRouter.productFlow; the product may be null, and the dialog's buy
     * button leads to buyProduct.
     */
    private fun showOfferDialog(product: ProductBean?) {
        val offerDialog = LimitedOfferDialog(requireContext())
        offerDialog.bind(product)
        offerDialog.setOnBuyClick { picked ->
            buyProduct(picked)
        }
        offerDialog.show()
    }

    private fun buyProduct(bean: ProductBean?) {
        // Set before the purchase starts so the consume event that follows is reported with a
        // toast.
        isProcessing = true
        showLoading()
        RechargeBillingManager.startPurchase(
            requireActivity() as AppCompatActivity,
            payViewModel,
            bean?.id.toString(),
            bean?.google_code.toString(),
            bean?.price,
            true
        )
    }

    /**
     * Hides loading on any event. A null FailBean counts as success. User info is refreshed on
     * every event, and isProcessing is reset only after the check.
     */
    private fun onPayResult(fail: FailBean?) {
        hideLoading()
        if (isProcessing) {
            if (fail == null) {
                ToastUtils.show(getString(StringIds.str_pay_success))
            } else {
                ToastUtils.show(getString(StringIds.str_pay_failed))
            }
        }
        homeViewModel.refreshUserInfo { }
        isProcessing = false
    }

    private fun openThirdPartyAd() {
        val user = UserDataManager.userInfo
        DeepLinkRouter.handleDeepLink(user?.third_party_ad_url)
    }

    private fun openSearch() {
        startActivity(Intent(requireContext(), SearchActivity::class.java))
    }

    /**
     * Shown only when bonus is nonzero and award_date has not been recorded yet; a null date is
     * treated as an empty string. The date is saved before showing, so a second emission with the
     * same date does not show the dialog again.
     */
    private fun showRewardDialog(info: RewardDayInfo?) {
        if(null == info) return
        if(info.bonus != 0){
            if(AppSettingsManager.isCoinPackRewardNewDay(info.award_date.orEmpty())){
                AppSettingsManager.saveCoinPackReward(info.award_date.orEmpty())
                val rewardDialog = MemberRewardsDialog(requireContext())
                rewardDialog.showBonus(info.bonus.toString())
                rewardDialog.show()
            }
        }
    }

    private fun requestRecommend(list: List<VideoBean?>?) {
        // Shown at most once per day: markRecommend runs right after show, whether or not the user
        // picks anything.
        if(!list.isNullOrEmpty() && !AppSettingsManager.isRecommendedToday()){
            val recommendDialog = RecommendDialog(requireContext())
            recommendDialog.showItems(list)
            recommendDialog.setOnPickListener { picked ->
                onRecommendClick(picked)
            }
            recommendDialog.show()
            AppSettingsManager.markRecommend()
        }
    }

    private fun onRecommendClick(picked: List<String?>){
        // Null picks are dropped; the id returned by the callback opens the detail page.
        homeViewModel.fetchRecommendToken(RecommendRequest(picked.filterNotNull())) { id ->
            VideoNavigator.openDetail(id)
        }
    }

    /**
     * styleId falls back to 4 before any home data has arrived. For 10 videos, style 4 adds ten
     * separate entries, while style 3 adds one HomeEntry(3) that holds all ten. A null or empty
     * page marks the list as having no more data.
     */
    private fun onMoreVideos(list: List<VideoBean>?) {
        if (!list.isNullOrEmpty()) {
            val style = styleId ?: 4
            if (style == 4) {
                mAdapter.addAll(list.map { HomeEntry(style, "", it) })
            } else {
                mAdapter.add(HomeEntry(style, "", data = list))
            }
        } else {
            binding.smartRefresh.finishLoadMoreWithNoMoreData()
        }
    }

    private fun onHomeData(list: List<HomeData?>?) {
        if (list.isNullOrEmpty()) {
            mAdapter.stateView = CommonEmptyView(requireContext())
        }
        // If the last element is null, both id and style become null and load-more is turned off.
        lastSectionId = list?.getOrNull(list.size - 1)?.id
        styleId = list?.getOrNull(list.size - 1)?.style
        // Only these trailing section styles support paging
        binding.smartRefresh.setEnableLoadMore(styleId == 5 || styleId == 4 || styleId == 3)
        if (!list.isNullOrEmpty()) {
            // Style 1 sections feed the banner header
            val banners = list.filter { it != null && it.style == 1 }
            if (banners.isEmpty()) {
                // No style 1 section means no header; it stays removed until a later refresh
                // brings banners again.
                mHelper.removeAdapter(mHeadAdapter)
            } else {
                val bannerVideos = mutableListOf<VideoBean>()
                banners.forEach { data ->
                    data?.items?.forEach { video -> bannerVideos.add(video) }
                }
                // The header shows a single row, so it gets one placeholder item, and all style 1
                // videos are merged into that one banner. A header removed by an earlier refresh
                // is added back.
                if (mHeadAdapter !in mHelper.beforeAdapterList) mHelper.addBeforeAdapter(mHeadAdapter)
                mHeadAdapter.submitList(listOf(""))
                mHeadAdapter.setBanners(bannerVideos)
            }
            // Null sections are kept here but skipped by the loop below.
            val sections = list.filterNot { it != null && it.style == 1 }
            val entries = mutableListOf<HomeEntry>()
            for (data in sections) {
                if (data == null || data.items.isNullOrEmpty()) continue
                // Every section except styles 9 and 10 gets a title row of type 0; styles 2 and 3
                // also show the more link.
                if (data.style != 9 && data.style != 10) {
                    entries.add(
                        HomeEntry(
                            0, data.title, null,
                            position_id = data.id,
                            showMore = data.style == 2 || data.style == 3
                        )
                    )
                }
                when (data.style) {
                    7 -> entries.add(HomeEntry(7, "", data = data.items))
                    2 -> entries.add(HomeEntry(2, "", data = data.items))
                    8 -> entries.add(HomeEntry(8, "", data = data.items))
                    3 -> entries.add(HomeEntry(3, "", data = data.items))
                    5 -> entries.add(HomeEntry(5, "", data = data.items))
                    9, 10 -> entries.add(
                        HomeEntry(data.style, "", data = data.items, background_image = data.background_image)
                    )
                    else -> data.items?.forEach { bean ->
                        entries.add(HomeEntry(1, "", bean))
                    }
                }
            }
            // Replaces the whole list, so a refresh drops pages added by load-more.
            mAdapter.submitList(entries.toMutableList())
        } else if (NetworkUtils.isConnected()) {
            mAdapter.stateView = CommonEmptyView(requireContext())
        }
    }

    private fun onLoadFinished() {
        binding.smartRefresh.finishRefresh()
        binding.smartRefresh.finishLoadMore()
        hideLoading()
    }

    /**
     * Pauses every attached watch view except the one that started, so only one plays at a time.
     */
    private fun pauseOtherWatchViews(view: WatchView) {
        findWatchViews().forEach {
            if (view != it) {
                it.pause()
            }
        }
    }

    private fun onRefreshHome() {
        // Reset so the first load-more after a refresh asks for page 2 again.
        currentPage = 1
        homeViewModel.loadChannelId()
        showLoading()
    }

    /**
     * Page 1 comes from loadChannelId, so the first load-more asks for page 2.
     */
    private fun onLoadMore() {
        currentPage++
        homeViewModel.fetchRecommendPage(lastSectionId, currentPage)
    }
    private fun reloadHome() {
        homeViewModel.loadChannelId()
    }
    /**
     * The settings fetch has to succeed before the home list is reloaded; the spinner is shown
     * either way.
     */
    private fun retryLoad() {
        homeViewModel.fetchSetting(success = { reloadHome() })
        showLoading()
    }

    override fun onDestroyView() {
        // Players are released before super tears down the view, while the RecyclerView children
        // are still attached.
        findWatchViews().forEach { it.release() }
        super.onDestroyView()
    }

    override fun onPause() {
        // The attached watch views follow the fragment's pause and resume.
        findWatchViews().forEach { it.onPause() }
        super.onPause()
    }

    override fun onResume() {
        findWatchViews().forEach { it.onResume() }
        super.onResume()
    }

    /**
     * A default MutableSharedFlow has no replay or buffer, so emit suspends until the active
     * collectors receive the value, and a value emitted with no collector is lost.
     */
    companion object {
        // Emitting a value makes the home list reload
        val events: MutableSharedFlow<Boolean> = MutableSharedFlow()
    }
}
