/*
 * Hosts a vertical pager of episode pages for one video, keyed by the video id taken from the
 * launching intent. initData starts loading the video info, the episode list and the subscription
 * state. Observers then cache the results in HomeDataHolder, build the pager and pick the starting
 * episode, while shared flows move the pager, save watch progress and react to billing outcomes.
 * Viewing time goes to PixelReporter in 30-second windows while the screen is started and once
 * more in onStop, and both paths share enterTimestamp and startPosition. Subscription expiry
 * drives a countdown whose end, like a confirmed membership, closes and reopens the screen, and
 * vipFlow and payFlow in the companion announce these events to other collectors.
 */
package com.example.libHome.view.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.home.list.VideoNavigator
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityVideoLayoutBinding
import com.example.libHome.HomeDataHolder
import com.example.libHome.HomeViewModel
import com.example.libHome.PixelReporter
import com.example.libHome.RechargeBillingManager
import com.example.libHome.VideoViewModel
import com.example.libHome.bean.ProductBean
import com.example.libHome.bean.SubscribeBean
import com.example.libHome.bean.VideoInfoBean
import com.example.libHome.bean.VideoListBean
import com.example.libHome.home.HomeFragment
import com.example.libHome.membership.MembershipSuccessDialog
import com.example.libHome.membership.MembershipTipDialog
import com.example.libHome.subscribe.PurchaseSuccessDialog
import com.example.libHome.view.dialog.FirstRechargeDialog
import com.example.libHome.view.fragment.VideoPlayFragment
import com.example.libnet.room.entry.HomeVideoEntry
import com.example.uilibrary.manager.AppSettingsManager
import app.toast.ToastUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.resource.StringIds
import app.util.DataRepository
import app.util.DateUtils

class VideoActivity : BaseActivity<HomeActivityVideoLayoutBinding>() {
    private val videoViewModel: VideoViewModel by viewModels()
    private val playletViewModel: HomeViewModel by viewModels()
    /**
     * Filled from the "video_id" extra in initData and null when the extra is absent; it is passed
     * unchanged to loaders, saves, reports, fragments and the purchase.
     */
    private var videoId: String? = ""
    /**
     * -1 means no episode has come through episodeIndexFlow; once one has, setupPager jumps
     * straight to it instead of querying the saved episode.
     */
    private var selectedEpisode = -1
    /**
     * Start of the current viewing window in epoch seconds; the reporting loop resets it and
     * onStop measures from it.
     */
    private var enterTimestamp: Long = System.currentTimeMillis() / 1000
    /**
     * Page the session started on; EFFECTIVE_VIEW sends currentItem minus this, e.g. a start on
     * page 3 and a current page of 7 gives "4", and going back past the start gives a negative
     * count.
     */
    private var startPosition = 0

    /**
     * The loading dialog shown here is closed when completeLiveData emits, through onLoadComplete,
     * or by either billing collector.
     */
    override fun initData() {
        videoId = intent.getStringExtra("video_id")
        showDialog()
        videoViewModel.loadVideoInfo(videoId)
        videoViewModel.loadVideoList(videoId)
        playletViewModel.refreshSubscription(false, "playlet_play_page")

    }

    override fun initView() {
        setupWindow()
        setupViewPager()
    }

    private fun setupViewPager() {
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 is neither passed to the base callback nor saved as progress.
                if (position == 0) {
                    return
                }
                super.onPageSelected(position)
                // The record id is derived from videoId through ToastUtils.parseId, and the
                // episode number is the page index itself.
                val entity = HomeVideoEntry().apply {
                    id = ToastUtils.parseId(this@VideoActivity.videoId)
                    this.videoId = this@VideoActivity.videoId
                    this.videoEp = position
                }
                // Reads the list cached by setupPager; a position beyond that list yields null, so
                // the content check below skips the save.
                val videoBean = HomeDataHolder.list?.getOrNull(position)
                // Only episodes that have content are saved as watch progress
                if (!videoBean?.content.isNullOrBlank()) {
                    videoViewModel.saveVideo(entity)
                }
            }
        })

        // Report viewing time every 30 seconds while the screen is started
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The first report comes 30 s after each start, which also starts a new window.
                // Resetting enterTimestamp after each pair makes every VIEW_TIME duration cover
                // only its own window. onStop reports the remaining part.
                enterTimestamp = System.currentTimeMillis() / 1000
                delay(30 * 1000L)
                while (true) {
                    PixelReporter.enqueueEvent(
                        "VIEW_TIME", mapOf(
                            "playlet_id" to ToastUtils.parseId(videoId),
                            "enter_ts" to enterTimestamp,
                            "leave_ts" to System.currentTimeMillis() / 1000,
                            "duration" to (System.currentTimeMillis() / 1000 - enterTimestamp)
                        )
                    )
                    // Sent in the same pass as VIEW_TIME, so both events share one enter_ts.
                    PixelReporter.enqueueEvent(
                        "EFFECTIVE_VIEW", mapOf(
                            "playlet_id" to ToastUtils.parseId(videoId),
                            "enter_ts" to enterTimestamp,
                            "leave_ts" to System.currentTimeMillis() / 1000,
                            "episode_count" to (binding.viewPager.currentItem - startPosition).toString()
                        )
                    )
                    enterTimestamp = System.currentTimeMillis() / 1000
                    delay(30 * 1000L)
                }
            }
        }
    }


    /**
     * Every flow collector here runs in lifecycleScope, so it keeps collecting until the activity
     * is destroyed, not only while it is started.
     */
    override fun initObserver() {
        playletViewModel.subscribeData.observe(this) {
            handleSubscribe(it)
        }
        lifecycleScope.launch {
            DataRepository.episodeSelectedFlow().collect {
                // A picked episode is shown without the scroll animation.
                binding.viewPager.setCurrentItem(it.position, false)
            }
        }
        lifecycleScope.launch {
            DataRepository.playRecordFlow().collect {
                // Each play-record emission advances one page with a smooth scroll; ViewPager2
                // clamps the index to the adapter's range, so on the last page it stays put.
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
            }
        }
        lifecycleScope.launch {
            DataRepository.episodeIndexFlow().collect { index ->
                selectedEpisode = index
                val entity = HomeVideoEntry().apply {
                    id = ToastUtils.parseId(this@VideoActivity.videoId)
                    this.videoId = this@VideoActivity.videoId
                    this.videoEp = index
                }
                videoViewModel.saveVideo(entity)
                videoViewModel.loadVideoList(videoId)
            }
        }
        videoViewModel.videoInfoLiveData.observe(this) {
            cacheVideoInfo(it)
        }
        videoViewModel.videoListLiveData.observe(this) {
            // Every list emission rebuilds the adapter through setupPager.
            setupPager(it)
        }

        videoViewModel.completeLiveData.observe(this) {
            onLoadComplete(it)
        }
        lifecycleScope.launch {
            // Each HomeDataHolder.flow emission fetches a product and hands it to
            // showProductDialog, which makes its own checks before showing anything.
            HomeDataHolder.flow.collect {
                playletViewModel.fetchProduct {
                    showProductDialog(it)
                }
            }
        }
        lifecycleScope.launch {
            RechargeBillingManager.consumeFlow.collect {
                dismissDialog()
                // A null value counts as success: the toast shows and payFlow announces the
                // payment. Any other value shows the failure toast after 300 ms.
                if (it == null) {
                    ToastUtils.show(getString(StringIds.str_pay_success))
                    lifecycleScope.launch {
                        payFlow.emit(true)
                    }
                } else {
                    lifecycleScope.launch {
                        delay(300)
                        ToastUtils.show(getString(StringIds.str_pay_failed))
                    }

                }
            }
        }
        lifecycleScope.launch {
            RechargeBillingManager.completeFlow.collect {
                dismissDialog()
                // On a null completion the subscription is both queried and refreshed with the
                // "playlet_play_page" tag, so its state is reloaded.
                if (it == null) {
                    playletViewModel.querySubscription(true, "playlet_play_page")
                    playletViewModel.refreshSubscription(true, "playlet_play_page")
                } else {
                    lifecycleScope.launch {
                        delay(300)
                        ToastUtils.show(getString(StringIds.str_pay_failed))
                    }
                }
            }
        }
        // expiredAtAltData leads to the purchase-success dialog and expiredAtData to the
        // membership dialog, and both ignore blank values.
        playletViewModel.expiredAtAltData.observe(this) {
            showSubscribeDialog(it)
        }
        playletViewModel.expiredAtData.observe(this) {
            showMembershipDialog(it)
        }
    }

    private fun setupWindow() {
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        BarUtils.setStatusBarColor(this, Color.BLACK)
    }



    private fun setupPager(list: List<VideoListBean?>?) {
        // Cached in HomeDataHolder, where the page callback and purchaseProduct look up episodes
        // by page index.
        HomeDataHolder.list = list
        // One page per episode with content plus one extra, capped at the list size
        var count = (list?.count { !it?.content.isNullOrBlank() } ?: 0) + 1
        // For 10 items of which 4 have content, count is 5; if all 10 have content, 11 drops back
        // to 10; a null list gives 1, then 0.
        if (count > (HomeDataHolder.list?.size ?: 0)) {
            count -= 1
        }
        // A new adapter is created for each list emission, and each page's fragment receives only
        // its index and videoId.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return VideoPlayFragment.newInstance(position, videoId)
            }

            override fun getItemCount(): Int = count
        }
        // An episode from episodeIndexFlow takes priority; otherwise the saved episode is queried
        // asynchronously and selectEpisode applies it, setting startPosition too.
        if (selectedEpisode != -1) {
            startPosition = selectedEpisode
            binding.viewPager.setCurrentItem(selectedEpisode, false)
        } else {
            videoViewModel.queryVideoEpisode(videoId) { index ->
                selectEpisode(index)
            }
        }
    }

    private fun selectEpisode(index: Int) {
        startPosition = index
        binding.viewPager.setCurrentItem(index, false)

    }

    private fun onLoadComplete(complete: Boolean?) {
        // The flag is ignored, so any completion emission closes the loading dialog.
        dismissDialog()
    }

    private fun cacheVideoInfo(bean: VideoInfoBean?) {
        HomeDataHolder.videoInfo = bean
    }

    private fun showProductDialog(product: ProductBean?) {
        // The offer needs a non-null product and AppSettingsManager's first-today check; the pay
        // time and the shown mark are both saved before the dialog appears.
        if (product == null) {
            return
        }
        if (!AppSettingsManager.isFirstShowToday()) {
            return
        }
        AppSettingsManager.saveFirstPayTime(System.currentTimeMillis())
        val dialog = FirstRechargeDialog(this).apply {
            setOnBuyClick {
                purchaseProduct(it)
            }
        }
        AppSettingsManager.markFirstShow()
        dialog.bind(product)
        dialog.show()
    }

    private var vipTimer: CountDownTimer? = null
    private fun handleSubscribe(bean: SubscribeBean?) {
        bean?.subscription?.let {
            // The countdown length is the parsed expiry in epoch millis minus now; an expiry
            // already past gives a non-positive value, which startVipCountdown drops after
            // cancelling any running timer.
            startVipCountdown(DateUtils.parseDateToMillis(it.expired_at) - System.currentTimeMillis())
        }
    }

    private fun showMembershipDialog(time: String?) {
        if (time.isNullOrBlank()) {
            return
        }
        // vipFlow is emitted before the dialog, and confirming it closes and reopens this screen
        // through finishActivity.
        lifecycleScope.launch {
            vipFlow.emit(true)
        }
        val dialog = MembershipSuccessDialog(this)
        dialog.showPurchaseDate(time)
        dialog.setOnConfirmClickListener {
            finishActivity()
        }
        dialog.show()
    }

    private fun showSubscribeDialog(time: String?) {
        if (time.isNullOrBlank()) {
            return
        }
        val dialog = PurchaseSuccessDialog(this)
        dialog.showValidUntil(time)
        dialog.onConfirm = {
            onSubscribeConfirmed(dialog)
        }
        dialog.show()
    }

    private fun finishActivity() {
        // After 100 ms this activity finishes and VideoNavigator is asked to open the same video
        // again.
        MainScope().launch {
            delay(100)
            finish()
            VideoNavigator.reopen(videoId)
        }

    }


    override fun onStop() {
        // While first-video quota is left, each stop counts one use and notifies
        // HomeFragment.events.
        if (AppSettingsManager.isFirstVideoQuotaLeft()) {
            AppSettingsManager.incrementFirstVideoCount()
            lifecycleScope.launch {
                HomeFragment.events.emit(true)
            }

        }
        // This pair carries the same fields as the loop's, measured from the loop's last reset of
        // enterTimestamp.
        PixelReporter.enqueueEvent(
            "VIEW_TIME", mapOf(
                "playlet_id" to ToastUtils.parseId(videoId),
                "enter_ts" to enterTimestamp,
                "leave_ts" to System.currentTimeMillis() / 1000,
                "duration" to (System.currentTimeMillis() / 1000 - enterTimestamp)
            )
        )
        PixelReporter.enqueueEvent(
            "EFFECTIVE_VIEW", mapOf(
                "playlet_id" to ToastUtils.parseId(videoId),
                "enter_ts" to enterTimestamp,
                "leave_ts" to System.currentTimeMillis() / 1000,
                "episode_count" to (binding.viewPager.currentItem - startPosition).toString()
            )
        )
        super.onStop()
    }

    private fun purchaseProduct(bean: ProductBean?) {
        // Billing starts from whichever activity is on top, with the product's id, google_code and
        // price, this video, and the episode on the current page.
        val activity = ActivityUtils.getTopActivity() as AppCompatActivity
        RechargeBillingManager.startPurchase(
            activity = activity,
            viewModel = playletViewModel,
            id = bean?.id.toString(),
            google_code = bean?.google_code.toString(),
            amount = bean?.price,
            playletId = videoId,
            episodeId = HomeDataHolder.list?.getOrNull(binding.viewPager.currentItem)?.id
        )

    }

    override fun onDestroy() {
        // Cancelling here keeps the timer's onFinish from showing a dialog after the screen is
        // gone.
        vipTimer?.cancel()
        super.onDestroy()

    }

    private fun startVipCountdown(expiredTime: Long) {
        // Cancelling first leaves at most one timer running; its ticks every second only log the
        // time left.
        vipTimer?.cancel()
        if (expiredTime <= 0L) return
        vipTimer = object : CountDownTimer(expiredTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // e.g. 125,400 ms left gives 125 s, logged as 02:05; minutes are not wrapped into
                // hours.
                val totalSecondsLeft = millisUntilFinished / 1000

                val minutesLeft = totalSecondsLeft / 60
                val secondsLeft = totalSecondsLeft % 60
                val countdownText = String.format("%02d:%02d", minutesLeft, secondsLeft)
                Log.d("MemberShip", "VIP倒计时剩余: $countdownText (原始毫秒: $millisUntilFinished)")
            }

            override fun onFinish() {
                // At expiry vipFlow emits, and a tip dialog offers to close and reopen the screen.
                lifecycleScope.launch {
                    vipFlow.emit(true)
                }
                MembershipTipDialog(this@VideoActivity).apply {
                    setOnConfirmClickListener {
                        finishActivity()
                    }
                }.show()
            }
        }
        vipTimer?.start()
    }

    private fun onSubscribeConfirmed(dialog: PurchaseSuccessDialog) {
        // This is launched in the activity's scope, so the emission ends with the screen.
        lifecycleScope.launch {
            payFlow.emit(true)
        }
    }

    /**
     * Shared by all instances and created without replay or buffer, so only collectors active at
     * the moment of emission get an event, and emit suspends until each of them has taken it.
     */
    companion object {
        val vipFlow = MutableSharedFlow<Boolean>()
        val payFlow = MutableSharedFlow<Boolean>()
    }
}
