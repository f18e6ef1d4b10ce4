/*
 * Plays a series of short-drama episodes: the video_id from the launching intent drives loading of
 * the series info and episode list, and the episodes are shown as pages of a vertical ViewPager2.
 * The episode list is stored in HomeDataHolder, and the page-change callback reads it back to
 * decide whether to save the watch position. Watch time is reported to PixelReporter every 30
 * seconds while the page is started, and again on stop. A 30 s award ring leads to an SVGA bean
 * animation, then a rewarded ad, then a revenue request, and after that the ring restarts.
 * Subscription expiry and purchase results arrive as LiveData or flows and open dialogs.
 */
package com.example.libHome.view.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.home.list.VideoNavigator
import app.resource.StringIds
import app.resources.Drawables
import app.toast.ToastUtils
import app.toast.ToastUtils.parseId as toSafeInt
import app.util.DataRepository
import app.util.DateUtils
import app.util.hide
import app.util.invisible
import app.util.setOnSingleClick
import app.util.show
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.blankj.utilcode.util.BarUtils
import com.example.libHome.HomeDataHolder
import com.example.libHome.HomeViewModel
import com.example.libHome.HomeDataViewModel
import com.example.libHome.PixelReporter
import com.example.libHome.RechargeBillingManager
import com.example.libHome.VideoViewModel
import com.example.libHome.bean.SubscribeBean
import com.example.libHome.bean.VideoInfoBean
import com.example.libHome.bean.VideoListBean
import com.example.libHome.membership.MembershipSuccessDialog
import com.example.libHome.membership.MembershipTipDialog
import com.example.libHome.subscribe.PurchaseSuccessDialog
import com.example.libHome.view.dialog.VipSubscribeDialog
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityIaaVideoLayoutBinding
import com.example.libnet.room.entry.HomeVideoEntry
import com.example.uilibrary.manager.AdMaxManager
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import com.opensource.svgaplayer.SVGAParser
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 短剧播放页：加载视频信息与剧集列表，处理广告、订阅与金豆奖励。
 */
class IAAVideoActivity : BaseActivity<HomeActivityIaaVideoLayoutBinding>() {
    companion object {
        private const val TAG = "IAAVideoActivity"

        /**
         * Each of these has no replay buffer, so values emitted while no collector is active are
         * lost. unlockDialogFlow is collected by this page.
         */
        val sharedFlowFirst = MutableSharedFlow<Any>()
        val unlockDialogFlow = MutableSharedFlow<Boolean>()

        private val unlockRecordFlow = MutableSharedFlow<Int?>()

        /**
         * Hands out the same private MutableSharedFlow instance, so a caller can both collect from
         * it and emit into it.
         */
        fun unlockRecordFlow(): MutableSharedFlow<Int?> = unlockRecordFlow
    }
    /**
     * The episode index the pager was first placed on, from setInitialPosition or the stored
     * episode. It is the baseline for the episode_count metric.
     */
    private var currentPage= 0
    private var countDownTimer: CountDownTimer? = null // 订阅到期倒计时
    private var rotationAnimator: ObjectAnimator? = null // 背景旋转动画，用于奖励弹窗
    private var scaleAnimatorSet: AnimatorSet? = null // 缩放动画集合，用于奖励弹窗

    // VideoViewModel，处理视频详情和列表数据
    private val videoViewModel by viewModels<VideoViewModel>()
    val subscribeViewModel by viewModels<HomeViewModel>()
    private val settingViewModel: HomeDataViewModel by viewModels()
    private var videoId: String? = ""
    private var initialPosition: Int = -1
    /**
     * Held in epoch seconds, not milliseconds. It is reset at each STARTED window and after each
     * 30 s report, so every report covers only time since the previous one.
     */
    private var enterTime: Long = System.currentTimeMillis() / 1000
    private val playletViewModel by viewModels<HomeViewModel>()
    private fun refreshAward(){
        // Runs at initData and on every RESUMED entry. For example, after a reward brings the
        // counter from 1 to 0, the award layout is hidden and stays hidden.
        binding.llAward.visibility=if (UserDataManager.getPositionEpisodeCountdown() > 0) View.VISIBLE else View.GONE
    }

    fun refreshAds() {
        // The banner container is shown only when ad view slot 3 exists. The unlock-ad button
        // depends only on the settings flag.
        binding.maxAdView.visibility=if(AppSettingsManager.adMaxManager?.adViews?.get(3)==null) View.GONE else View.VISIBLE
        binding.rewardAd.visibility= if(AppSettingsManager.settingBean?.showUnlockAd()==true)View.VISIBLE else View.GONE
        // A View can have only one parent, so the shared ad view is first detached from wherever
        // it was attached. Otherwise addView would throw IllegalStateException.
        AppSettingsManager.adMaxManager?.adViews?.get(3)?.let { adView ->
            (adView.parent as? android.view.ViewGroup)?.removeView(adView)
            binding.maxAdView.show()
            binding.maxAdView.removeAllViews()
            binding.maxAdView.addView(adView)
        }
    }

    private fun startAwardTimer() {
        // Runs the ring for 30 000 ms; when it finishes, the bean SVGA is played and the claim
        // button is shown.
        binding.awardProgress.startAnimation(30_000L) {
            playJindouAnimation()
        }
    }

    private fun onRewardAdClick() {
        // Clicks are blocked while the reward ad runs. A reward restarts the 30 s timer; a failed
        // or closed ad enables the ring again (RewardAdCallback).
        binding.awardProgress.isEnabled = false
        // Requests ad type 9. The callback holds this activity to re-enable the ring and to
        // restart the timer after a reward.
        AppSettingsManager.adMaxManager?.showAd(this, 9, RewardAdCallback(this))
    }

    private fun showRewardBeansText(rewardBeans: String?) {
        // A null reward shows as "X 0".
        binding.tvRewardJindouNum.text = "X ${rewardBeans ?: "0"}"
        // Earlier animators are cancelled first, so a second reward that arrives during an
        // animation restarts it from zero instead of stacking.
        scaleAnimatorSet?.cancel()
        rotationAnimator?.cancel()

        binding.animLayout.visibility = View.VISIBLE
        binding.animLayout.alpha = 0f
        binding.animLayout.scaleX = 0f
        binding.animLayout.scaleY = 0f
        binding.ratationBg.rotation = 0f

        // Spins the background without end until the fade-out end action cancels it.
        rotationAnimator = ObjectAnimator.ofFloat(binding.ratationBg, View.ROTATION, 0f, 360f).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            start()
        }

        // Timeline: 1000 ms pop-in of scale and alpha, a 1400 ms hold, then a 220 ms fade. The
        // overlay is visible for about 2.6 s in total.
        scaleAnimatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.animLayout, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(binding.animLayout, View.SCALE_Y, 0f, 1f),
                ObjectAnimator.ofFloat(binding.animLayout, View.ALPHA, 0f, 1f)
            )
            duration = 1000
            interpolator = DecelerateInterpolator()

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.animLayout.postDelayed({
                        binding.animLayout.animate()
                            .alpha(0f)
                            .setDuration(220)
                            .withEndAction {
                                // Scale and alpha are put back to 1 after hiding. Later changes to
                                // animLayout therefore start from a normal state, and the next
                                // call explicitly sets them to 0 again.
                                binding.animLayout.visibility = View.GONE
                                binding.animLayout.alpha = 1f
                                binding.animLayout.scaleX = 1f
                                binding.animLayout.scaleY = 1f
                                rotationAnimator?.cancel()
                                binding.ratationBg.rotation = 0f
                            }
                            .start()
                    }, 1400)
                }
            })
            start()
        }
    }

    override fun onDestroy() {
        // Detaches the shared banner view from this page, so that refreshAds on another screen can
        // attach it again without a parent conflict.
        AppSettingsManager.adMaxManager?.adViews?.get(3)?.let { adView ->
            (adView.parent as? android.view.ViewGroup)?.removeView(adView)
        }
        binding.maxAdView.removeAllViews()
        countDownTimer?.cancel()
        binding.awardProgress.cancelAnimation()
        rotationAnimator?.cancel()
        scaleAnimatorSet?.cancel()
        super.onDestroy()
    }
    override fun onStop() {
        // On the first show of the day, the first-video count is incremented and
        // showPlayletFlowCoroutine is launched in lifecycleScope.
        if (AppSettingsManager.isFirstShowToday()) {
            AppSettingsManager.incrementFirstVideoCount()
            lifecycleScope.launch {
                showPlayletFlowCoroutine()
            }
        }
        // 统一用 map 方式上报所有事件
        PixelReporter.enqueueEvent(
            "VIEW_TIME",
            mapOf(
                "playlet_id" to toSafeInt(videoId),
                "enter_ts" to enterTime,
                "leave_ts" to System.currentTimeMillis() / 1000,
                "duration" to (System.currentTimeMillis() / 1000 - enterTime)
            )
        )
        // episode_count is the current page minus the starting page. For example, starting at
        // episode 3 and leaving from 7 reports "4"; it can be negative if the user scrolled
        // backwards.
        PixelReporter.enqueueEvent(
            "EFFECTIVE_VIEW",
            mapOf(
                "playlet_id" to toSafeInt(videoId),
                "enter_ts" to enterTime,
                "leave_ts" to System.currentTimeMillis() / 1000,
                "episode_count" to (binding.viewPager.currentItem - currentPage).toString(),
            )
        )
        super.onStop()
    }
    /**
     * 启动订阅到期倒计时。
     * @param expiredTime Long，距到期的剩余毫秒数，<=0 时不启动计时器
     */
    private fun startExpiryCountdown(expiredTime: Long) {
        // Any running timer is cancelled before the check. An expiry already in the past therefore
        // also stops the old countdown.
        countDownTimer?.cancel()
        if (expiredTime <= 0) {
            return
        }
        // The timer holds the activity so that onFinish can show a dialog and emit on vipFlow.
        // onDestroy cancels it.
        countDownTimer = UnlockCountdownTimer(expiredTime, this).apply { start() }
    }

    override fun initView() {
        // 获取 video_id 并执行视频信息+列表加载
        videoId = intent.getStringExtra("video_id")
        // The loading spinner shown here is dismissed by onLoadComplete when completeLiveData
        // emits.
        showDialog()
        videoViewModel.loadVideoInfo(videoId)
        videoViewModel.loadVideoList(videoId)
        // The result arrives through subscribeData, which is observed in onBindingReady and feeds
        // onSubscribeChanged.
        subscribeViewModel.refreshSubscription(from = "playlet_play_page")
    }

    override fun initListener() {
        super.initListener()

        // 页面切换回调：保存当前视频信息到 Room
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                // Page 0 is never saved, so returning to the first episode leaves the last
                // non-zero position stored.
                if(position==0) return
                super.onPageSelected(position)
                val entry = HomeVideoEntry()
                entry.id = toSafeInt(videoId)
                entry.videoId = videoId
                entry.videoEp= position
                // getOrNull yields null for a position past the list. An entry is saved only when
                // the episode at that index has non-blank content.
                val content = HomeDataHolder.getList()?.getOrNull(position)?.content
                if (!content.isNullOrBlank()) {
                    videoViewModel.saveVideo(entry)
                }
            }
        })

        // 每 30 秒上报一次观看时长
        lifecycleScope.launch {
            // This loop runs while the activity is started; each start begins a new window, so
            // time in the background is never reported.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each STARTED entry opens a new reporting window. When the activity stops, the
                // block is cancelled at delay, so a partly finished 30 s window is reported only
                // by onStop.
                enterTime = System.currentTimeMillis() / 1000
                while (true) {
                    delay(30_000)
                    // 统一用 map 方式上报所有事件

                    PixelReporter.enqueueEvent(
                        "VIEW_TIME",
                        mapOf(
                            "playlet_id" to toSafeInt(videoId),
                            "enter_ts" to enterTime,
                            "leave_ts" to System.currentTimeMillis() / 1000,
                            "duration" to (System.currentTimeMillis() / 1000 - enterTime)
                        )
                    )
                    PixelReporter.enqueueEvent(
                        "EFFECTIVE_VIEW",
                        mapOf(
                            "playlet_id" to toSafeInt(videoId),
                            "enter_ts" to enterTime,
                            "leave_ts" to System.currentTimeMillis() / 1000,
                            "episode_count" to (binding.viewPager.currentItem - currentPage).toString(),
                        )
                    )
                    enterTime = System.currentTimeMillis() / 1000
                }
            }
        }

        // setOnSingleClick is used for both buttons. The ring itself is disabled by default
        // (initData) and during an ad (onRewardAdClick).
        binding.awardProgress.setOnSingleClick { onRewardAdClick() }
        binding.rewardAd.setOnSingleClick { showVipDialog() }

        lifecycleScope.launch {
            // Collected for the whole lifecycleScope, not just while started. Every Boolean
            // emitted opens the unlock dialog.
            unlockDialogFlow.collect(UnlockDialogFlowCollector(this@IAAVideoActivity))
        }
        lifecycleScope.launch {
            // refreshAward is run again on each resume, so counter changes made on other screens
            // show up on return.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                refreshAward()
            }
        }
    }

    override fun onBindingReady() {
        super.onBindingReady()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The back ad, type 10, is shown only when the settings flag is on and the
                // playlet-back counter is positive. In that case finish is not called here, and
                // any other case closes the page at once.
                if(AppSettingsManager.settingBean?.showVideoBackAd()==true) {
                    if(UserDataManager.getPositionPlayletBack()>0) {
                        AppSettingsManager.adMaxManager?.showAd(this@IAAVideoActivity,10,AdEventListener(this@IAAVideoActivity))
                    }
                    else finish()
                } else finish()
            }
        })
        subscribeViewModel.subscribeData.observe(this) { entity ->
            onSubscribeChanged(entity)
        }

        lifecycleScope.launch {
            // Three DataRepository flows feed this page: episode selection, play record and
            // episode index. Each flow gets its own collector that holds this activity.
            DataRepository.episodeSelectedFlow().collect(PageSelectCollector(this@IAAVideoActivity))
        }
        lifecycleScope.launch {
            DataRepository.playRecordFlow().collect(NextPageCollector(this@IAAVideoActivity))
        }
        lifecycleScope.launch {
            DataRepository.episodeIndexFlow().collect(EpisodeCollector(this@IAAVideoActivity))
        }

        // 观察视频信息
        videoViewModel.videoInfoLiveData.observe(this) { videoInfo ->
            cacheVideoInfo(videoInfo)
        }

        // 观察视频列表数据
        videoViewModel.videoListLiveData.observe(this) { videoList ->
            setupVideoPager(videoList)
        }

        videoViewModel.completeLiveData.observe(this) { complete ->
            onLoadComplete(complete)
        }

        lifecycleScope.launch {
            // A new collector object is built for each value and given that one value.
            RechargeBillingManager.consumeFlow.collect { PayResultCollector(this@IAAVideoActivity).emit(it) }
        }
        lifecycleScope.launch {
            RechargeBillingManager.ackFlow.collect { RewardStateCollector(this@IAAVideoActivity).emit(it) }
        }

        // expiredAtAltData opens the reward dialog, and expiredAtData opens the purchase-success
        // dialog. Each dialog opens only for a non-blank string.
        subscribeViewModel.expiredAtAltData.observe(this) { msg ->
            showRewardDialog(msg)
        }
        subscribeViewModel.expiredAtData.observe(this) { msg ->
            showSubscribeDialog(msg)
        }
    }

    override fun initData() {
        // Uses the same visibility rule as refreshAds, so the unlock-ad button is right before any
        // ad view is attached.
        binding.rewardAd.visibility= if(AppSettingsManager.settingBean?.showUnlockAd()==true) View.VISIBLE else View.GONE
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // This is the only place the award timer first starts. After that it is restarted only by
        // a reward, and only while llAward is still visible.
        if(AppSettingsManager.settingBean?.showVideoTimeAd()==true) {
            binding.llAward.show()
            binding.jindouSvga.setImageDrawable(getDrawable(Drawables.video_reward_jindou))
            startAwardTimer()
        }
        binding.awardProgress.isEnabled= false// 默认不可点击
        BarUtils.setStatusBarColor(this, Color.BLACK)
        refreshAward()
    }

    private fun showVipDialog() {
        ToastUtils.showDialog(VipSubscribeDialog.newInstance(false))
    }

    /**
     * 拉取到视频列表后，设置到 ViewPager2。
     * @param videoList List<VideoListBean?>? 视频列表数据
     */
    private fun setupVideoPager(videoList: List<VideoListBean?>?) {
        HomeDataHolder.setList(videoList)
        // Counts episodes with non-blank content plus one extra page, capped at the list size. For
        // example, 10 entries with 4 filled give 5 pages (0 to 4); 10 entries all filled give 11,
        // capped to 10; a null list gives 1, capped to 0.
        var count = (videoList?.count { !it?.content.isNullOrBlank() } ?: 0) + 1
        if (count > (HomeDataHolder.getList()?.size ?: 0)) {
            count--
        }
        binding.viewPager.adapter = PagerFragmentAdapter(this@IAAVideoActivity, count)

        // A position passed through setInitialPosition takes priority over the stored episode, and
        // the stored-episode query is skipped.
        if (initialPosition != -1) {
            currentPage = initialPosition
            binding.viewPager.setCurrentItem(initialPosition, false)
            return
        }
        // Jumps to the stored episode without smooth scrolling. The same index becomes the
        // baseline for episode_count.
        videoViewModel.queryVideoEpisode(videoId) { episodeIndex ->
            currentPage =episodeIndex
            binding.viewPager.setCurrentItem(episodeIndex, false)
        }
    }

    /**
     * 加载结束后关闭加载框。
     * @param complete Boolean? 加载完成状态
     */
    private fun onLoadComplete(complete: Boolean?) {
        // The spinner is dismissed whatever the completion value is, including null or false.
        dismissDialog()
    }

    /**
     * 显示订阅成功弹窗。
     * @param purchaseDate String? 购买日期字符串
     */
    private fun showSubscribeDialog(purchaseDate: String?) {
        if (!purchaseDate.isNullOrBlank()) {
            // showVideoFlowCoroutine is launched before the dialog is shown.
            lifecycleScope.launch {
                showVideoFlowCoroutine()
            }
            MembershipSuccessDialog(this).apply {
                showPurchaseDate(purchaseDate)
                setOnConfirmClickListener {
                    // On confirm, the ad views are refreshed, and then finishDelayedCoroutine is
                    // called with this activity.
                    MainScope().launch {
                        refreshAds()
                        finishDelayedCoroutine(this@IAAVideoActivity)
                    }
                }
            }.show()
        }
    }

    /**
     * 显示奖励弹窗，有效期到指定日期。
     * @param validUntil String? 有效期字符串
     */
    private fun showRewardDialog(validUntil: String?) {
        if (!validUntil.isNullOrBlank()) {
            PurchaseSuccessDialog(this@IAAVideoActivity).apply {
                showValidUntil(validUntil)
            }.show()
            // Once the reward is granted, the unlock-ad button is hidden until refreshAds or
            // initData shows it again.
            binding.rewardAd.hide()
        }
    }

    /**
     * 播放“金豆”动画（SVGA），并显示按钮。
     */
    private fun playJindouAnimation() {
        binding.getReward.show()
        // Decoded from the bundled jindou.svga asset. SvgaCallback receives the result and holds
        // this activity.
        SVGAParser(this).decodeFromAssets("jindou.svga", SvgaCallback(this))
    }

    /**
     * 订阅信息变化时，启动到期倒计时。
     * @param entity SubscribeBean? 最新订阅信息
     */
    private fun onSubscribeChanged(entity: SubscribeBean?) {
        entity?.subscription?.let { subscription ->
            val expiredAt = subscription.expired_at
            val parsed = DateUtils.parseDateToMillis(expiredAt)
            // Adds a 10 s margin after expiry. For example, expiry 60 s from now gives a 70 000 ms
            // timer; expiry 15 s ago gives -5 000, so no timer is started.
            startExpiryCountdown(parsed - System.currentTimeMillis() + 10_000)
        }
    }

    /**
     * 视频信息拉取成功时，存入缓存。
     */
    private fun cacheVideoInfo(videoInfo: VideoInfoBean?) {
        HomeDataHolder.setVideoInfo(videoInfo)
    }


    fun videoIdOf(): String? = videoId

    /**
     * Must be called before the episode list arrives, because setupVideoPager reads it only then.
     */
    fun setInitialPosition(position: Int) {
        initialPosition = position
    }

    fun videoViewModelOf(): VideoViewModel = videoViewModel

    fun settingViewModelOf(): HomeDataViewModel = settingViewModel

    /** A VIP plan was picked in VipSubscribeDialog: the spinner shows until the purchase result. */
    fun onVipPlanSelected() = showDialog()

    private fun notifyVideoRefresh() {
        // MutableSharedFlow.emit with no buffer suspends until every current subscriber takes the
        // value, so it runs in a coroutine.
        lifecycleScope.launch {
            VideoActivity.vipFlow.emit(true)
        }
    }

    /**
     * Counts down to subscription expiry in 1 s ticks, logging the remaining time; expiry itself
     * is handled in onFinish.
     */
    class UnlockCountdownTimer(millisInFuture: Long, private val activity: IAAVideoActivity) :
        CountDownTimer(millisInFuture, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            // For example, 125 000 ms gives 125 s, formatted as "02:05". Minutes are not wrapped
            // into hours.
            val totalSeconds = millisUntilFinished / 1000
            val time = String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
            Log.d("VIP", "VIP倒计时剩余: $time (原始毫秒: $millisUntilFinished)")
        }

        override fun onFinish() {
            activity.lifecycleScope.launch {
                // Emits true on VideoActivity.vipFlow before the tip dialog appears.
                VideoActivity.vipFlow.emit(true)
            }
            val dialog = MembershipTipDialog(activity)
            // On confirm, the page is closed after 100 ms and the detail screen for the same video
            // id is opened.
            dialog.setOnConfirmClickListener {
                MainScope().launch {
                    delay(100L)
                    activity.finish()
                    VideoNavigator.openDetail(activity.videoIdOf())
                }
            }
            dialog.show()
            // Settings are fetched with force = true. On success they are stored globally, and the
            // ad views are refreshed to match.
            activity.settingViewModel.fetchSetting(success = { bean ->
                AppSettingsManager.settingBean = bean
                activity.refreshAds()
            }, force = true)
        }
    }

    /**
     * Receives the result of the type 9 ad started from the award ring.
     */
    inner class RewardAdCallback(private val activity: IAAVideoActivity) :
        AdMaxManager.AdListener {
        override fun onAdFailed(adType: AdMaxManager.AdType, error: MaxError?) {
            super.onAdFailed(adType, error)
            // Re-enables the ring after a failure and shows the str_reward_2 toast, the same one
            // used for a dismissed ad.
            activity.binding.awardProgress.isEnabled = true
            ToastUtils.show(activity.getString(StringIds.str_reward_2))
        }

        override fun onAdRewarded(adType: AdMaxManager.AdType, ad: MaxAd?) {
            // The episode-countdown counter is decremented with no lower bound, and refreshAward
            // hides the award layout once it reaches 0 or below.
            UserDataManager.savePositionEpisodeCountdown(UserDataManager.getPositionEpisodeCountdown() - 1)
            activity.refreshAward()
            // The placement tag has the form "<adType>_9_<networkPlacement>". A missing network
            // placement leaves an empty suffix.
            activity.videoViewModel.loadAdRevenue(
                ad?.adUnitId,
                ad?.revenue,
                ad?.revenuePrecision,
                "${adType.name}_9_${ad?.networkPlacement ?: ""}",
                ad?.networkName
            ) { bean ->
                activity.showRewardBeansText(bean?.reward_beans)
                with(activity.binding) {
                    getReward.invisible()
                    // The timer restarts only if the award layout is still visible after the
                    // decrement. For example, a counter going from 1 to 0 ends the cycle.
                    if (llAward.isVisible) {
                        jindouSvga.setImageDrawable(
                            activity.getDrawable(Drawables.video_reward_jindou)
                        )
                        activity.startAwardTimer()
                    }
                }
                // Revenue is forwarded only when the server marks the result with is_report == 1.
                // A negative value is clamped to 0.0, and a null value becomes 0.0.
                if (bean?.is_report == 1) {
                    AppSettingsManager.adMaxManager
                        ?.reportRevenue(ad?.revenue?.coerceAtLeast(0.0) ?: 0.0)
                }
            }
        }

        override fun onAdDismissed() {
            super.onAdDismissed()
            // A closed ad re-enables the ring and shows the same toast as a failure.
            activity.binding.awardProgress.isEnabled = true
            ToastUtils.show(activity.getString(StringIds.str_reward_2))
        }
    }

    /**
     * Turns each unlockDialogFlow value into the unlock-mode subscribe dialog; when that dialog
     * reports ad completion, a type 8 rewarded ad follows.
     */
    inner class UnlockDialogFlowCollector(private val activity: IAAVideoActivity) :
        FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            showUnlockDialog(value)
        }

        private fun showUnlockDialog(value: Boolean) {
            // newInstance(true) is the unlock mode. The rewardAd button's showVipDialog uses
            // false.
            ToastUtils.showDialog(VipSubscribeDialog.newInstance(true).apply {
                setOnAdComplete { requestRewardAd(this@UnlockDialogFlowCollector.activity) }
            })
        }

        private fun requestRewardAd(activity: IAAVideoActivity) {
            AppSettingsManager.adMaxManager
                ?.showRewardAd(activity, 8, object : AdMaxManager.AdListener {
                    override fun onAdFailed(adType: AdMaxManager.AdType, error: MaxError?) {
                        super.onAdFailed(adType, error)
                        ToastUtils.show(activity.getString(StringIds.str_reward_2))
                    }

                    override fun onAdRewarded(adType: AdMaxManager.AdType, ad: MaxAd?) {
                        // Decrements the recharge counter, not the episode countdown. The
                        // refreshAward call that follows still reads the episode-countdown
                        // counter.
                        UserDataManager.savePositionEpisodeRecharge(UserDataManager.getPositionEpisodeRecharge() - 1)
                        activity.refreshAward()
                        activity.videoViewModel.loadAdRevenue(
                            ad?.adUnitId,
                            ad?.revenue,
                            ad?.revenuePrecision,
                            "${adType.name}_8_${ad?.networkPlacement ?: ""}",
                            ad?.networkName
                        ) { data ->
                            if (data?.is_report == 1) {
                                AppSettingsManager.adMaxManager
                                    ?.reportRevenue(ad?.revenue?.coerceAtLeast(0.0) ?: 0.0)
                            }
                            // Only an unlocking result publishes its record id. The flow has no
                            // replay, so only collectors active at that moment receive it.
                            if (data?.is_unlock == 1) {
                                activity.lifecycleScope.launch {
                                    unlockRecordFlow()
                                        .emit(data?.ad_revenue_record_id)
                                }
                            }
                        }
                    }

                    override fun onAdDismissed() {
                        super.onAdDismissed()
                        // Only a toast is shown here; no state is reset, unlike the ring callback.
                        ToastUtils.show(activity.getString(StringIds.str_reward_2))
                    }
                })
        }
    }

}
