/*
 * Plays one drama episode in an ExoPlayer or, when the episode's content URL is blank, shows a
 * blurred cover and runs an unlock flow through rewarded ads or an unlock panel. The episode is
 * picked from the shared HomeDataHolder list by the position read from the arguments.
 * Lifecycle-bound collectors on flows from VideoActivity, IAAVideoActivity, DataRepository and
 * HomeDataHolder start or pause playback, request unlocks and save progress. Unlock results arrive
 * through videoLockLiveData, which rebuilds the player with the unlocked URL. The isAdRequested
 * flag is shared by the error observer, the ads collector and the ad listeners, so the error
 * callback raised during an ad flow is skipped once.
 */
package com.example.libHome.view.fragment

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseBindingFragment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.example.libHome.HomeDataHolder
import com.example.libHome.PixelReporter
import com.example.libHome.VideoViewModel
import com.example.libHome.bean.VideoLockBean
import com.example.libHome.view.activity.VideoActivity
import com.example.libHome.view.dialog.LoginDialogFragment
import com.example.libHome.view.activity.IAAVideoActivity
import com.example.libHome.view.dialog.SpeedSelectDialog
import com.example.lib_home.databinding.HomeFragmentIaaVideoLayoutBinding
import com.example.uilibrary.bean.VideoAdBean
import com.example.uilibrary.manager.AdMaxManager
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import app.image.ImageLoader
import kotlinx.coroutines.launch
import player.PlayerUtils
import app.resource.StringIds
import app.toast.ToastUtils
import util.BlurTransformation
import app.util.DataRepository
import app.util.setOnSingleClick
import app.util.ViewUtils

/**
 * Each instance is bound to one episode index, so create it with newInstance so that the position
 * and video_id arguments are present when readArguments runs.
 */
class IaaVideoFragment : BaseBindingFragment<HomeFragmentIaaVideoLayoutBinding>() {

    private val viewModel: VideoViewModel by viewModels()


    /**
     * Zero-based index into HomeDataHolder.getList(). The UI shows it as position + 1, so position
     * 0 appears as episode 1.
     */
    var position: Int = 0
    /**
     * Set on ACTION_DOWN and cleared on release. The delayed one-second task checks it to decide
     * whether the press is still held before switching to 2x.
     */
    private var isPressing = false

    // 是否手动选择过倍速
    private var isSpeeding = false

    // 广告流程中触发失败回调时跳过一次
    private var isAdRequested = false

    /**
     * Mirrors the player's playing state and is updated only by playerListener.
     */
    var isPlaying=false

    /**
     * Read by reportViewEvent to set playWhenReady, and by the playback-position collector to
     * decide whether to resume playback.
     */
    private var isFirstLoad = true

    /**
     * Null until preparePlayer builds a player, and set back to null by releasePlayer.
     */
    var player: ExoPlayer? = null
    /**
     * Saved by releasePlayer together with currentWindow. preparePlayer seeks to both, so a
     * rebuilt player resumes where the old one stopped; both are 0 on the first build.
     */
    var playbackPosition: Long = 0            // 上次播放到的进度（ms）
    var currentWindow: Int = 0
    var videoId: String? = null // 视频id


    /**
     * Builds the title as "<episode N> - <drama title>". A blank content URL means the episode is
     * locked, so no player is built and the blurred cover is shown instead.
     */
    override fun bindContent() {
        binding.tvTitle.text =
            "${getString(StringIds.str_episode_with_number, (position + 1).toString())} - ${HomeDataHolder.getVideoInfo()?.title}"

        binding.tvTitle.startScroll()
        binding.tvCollectNum.text =
            ToastUtils.formatCount(HomeDataHolder.getVideoInfo()?.like_num)
        binding.btnCollect.isSelected =
            HomeDataHolder.getVideoInfo()?.is_collected == true
        // getOrNull yields null when the list is missing or the position is out of range, which
        // takes the same locked branch as a blank URL.
        val content = HomeDataHolder.getList()?.getOrNull(position)?.content;
        if (content.isNullOrBlank()) {
            hideLoading()
            // 显示模糊封面图
            showBlurImg()
            return
        }
        val subtitlePath = HomeDataHolder.getList()?.getOrNull(position)?.subtitle_path;
        preparePlayer(content, subtitlePath)
    }

    override fun bindListeners() {
        binding.btnBack.setOnClickListener {
            // The back-exit ad (ad type 10) is shown only when the settings enable it and the
            // stored back-ad count is above 0. ExitAdListener finishes the activity on show,
            // failure and dismissal, so pressing back always leaves.
            if(AppSettingsManager.settingBean?.showVideoBackAd() == true && UserDataManager.getPositionPlayletBack()>0){
                AppSettingsManager.adMaxManager?.showAd(requireActivity(), 10, ExitAdListener(this))
            }else{
                requireActivity().finish()
            }
        }

        binding.btnEpisodes.setOnClickListener {
            // 剧集
            ToastUtils.showDialog(DramaSeriesDialogFragment(position + 1))
        }

        binding.videoView.setOnClickListener {
            // 点击视频
        }

        // Long-press fast forward: ACTION_DOWN posts a one-second task that switches to 2x if the
        // finger is still down. Returning false lets the view's own click and controller handling
        // still receive the event.
        binding.videoView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isPressing = true   // 按下瞬间开启监听
                    // 按下时启动 1s 延时任务
                    binding.videoView.postDelayed({
                        if (isPressing) {
                            isSpeeding=false
                            ViewUtils.show(binding.llSpeeding)
                            player?.setPlaybackParameters(PlaybackParameters(2.0f))
                        }
                    }, 1000)
                }
                // If a speed was picked in the dialog and the long press never reached the
                // one-second mark, release only hides the badge and keeps that speed. Once the 2x
                // task has run, isSpeeding is false, so release resets to 1x.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isSpeeding) {
                        isPressing = false
                        ViewUtils.hide(binding.llSpeeding)
                    }else if (isPressing) {
                        // 恢复正常速度
                        isPressing = false
                        ViewUtils.hide(binding.llSpeeding)
                        player?.setPlaybackParameters(PlaybackParameters(1.0f))
                    }
                }
            }
            false
        }

        // A selected play button means paused, so toggling into the selected state pauses the
        // player.
        binding.btnVideoPlay.setOnClickListener {
            // 播放、停止
            binding.btnVideoPlay.isSelected = !binding.btnVideoPlay.isSelected
            if (binding.btnVideoPlay.isSelected) {
                PlayerUtils.pausePlayer(player)
            } else {
                PlayerUtils.playPlayer(player)
            }
        }
        // Keeps the overlay in step with the player controller. When the controls are shown,
        // llAward appears only if the countdown reward count is above 0, and rewardAd is hidden
        // when a subscription is present. When the controls hide, all four views hide. If the host
        // is not an IAAVideoActivity, activityBinding is null and only this fragment's views
        // change.
        binding.videoView.setControllerVisibilityListener { visibility ->
            // 获取父 Activity 的 binding
            val activityBinding = (activity as? IAAVideoActivity)?.binding
            //判断是否订阅
            val subscribeViewModel = (activity as? IAAVideoActivity)?.subscribeViewModel
            val subscribeData = subscribeViewModel?.subscribeData?.value?.subscription
            val sub = subscribeData != null
            if (visibility == View.VISIBLE) {
                ViewUtils.show(binding.btnVideoPlay)
                ViewUtils.show(binding.homeGroup2)


                //看视频倒计时激励视频数量
                if (UserDataManager.getPositionEpisodeCountdown() > 0) {
                    activityBinding?.llAward?.let { ViewUtils.show(it) }
                } else {
                    activityBinding?.llAward?.let { ViewUtils.hide(it) }
                }
                if (sub) {
                    // 当前是会员
                    activityBinding?.rewardAd?.let { ViewUtils.hide(it) }
                } else {
                    activityBinding?.rewardAd?.let { ViewUtils.show(it) }
                }
            } else {
                ViewUtils.hide(binding.btnVideoPlay)
                ViewUtils.hide(binding.homeGroup2)
                activityBinding?.llAward?.let { ViewUtils.hide(it) }
                activityBinding?.rewardAd?.let { ViewUtils.hide(it) }
            }
        }
        // 收藏、取消收藏
        binding.btnCollect.setOnSingleClick {
            // The selected state of btnCollect is taken as the current collected state. The lambda
            // then updates the button, the counter text from updateNum and shows a toast.
            if (binding.btnCollect.isSelected) {
                // 当前已收藏-点击取消收藏
                viewModel.removeFromShelf(videoId) {
                    binding.btnCollect.isSelected = false
                    binding.tvCollectNum.text = HomeDataHolder.getVideoInfo()?.updateNum(false)
                    ToastUtils.showToast(getString(StringIds.str_video_2))
                }
            } else {
                // 去收藏
                viewModel.addToShelf(videoId) {videoId->
                    binding.btnCollect.isSelected = true
                    binding.tvCollectNum.text = HomeDataHolder.getVideoInfo()?.updateNum(true)
                    ToastUtils.showToast(getString(StringIds.str_video_3))
                }
            }
        }
        // The dialog is preselected with the player's current speed, which is null when no player
        // exists. Picking a speed sets isSpeeding, so a later short press does not reset it to 1x.
        binding.btnSpeed.setOnSingleClick {
            //显示倍数弹框
            val speedDialog = SpeedSelectDialog(this.requireContext())
            //选中当前的速度
            val currentSpeed = player?.playbackParameters
            speedDialog.selectSpeed(currentSpeed?.speed)
            speedDialog.setOnSpeedSelectListener { speed ->
                ToastUtils.showToast("${getString(StringIds.str_video_4)} ${speed}x")
                isSpeeding=true
                // 设置播放器倍速
                player?.setPlaybackParameters(PlaybackParameters(speed))
            }
            speedDialog.show()
        }
    }

    /**
     * Each collector runs in its own launch because collect suspends for as long as it runs.
     * repeatOnLifecycle cancels the block when the fragment drops below the given state and
     * restarts it on return, so one-shot blocks such as reportViewEvent run again on every resume.
     */
    override fun observeData() {
        super.observeData()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) { playStateCollectJob() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) { reportViewEvent() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) { episodeFlowJob() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { lockedEpisodeJob() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) { payFlowJob() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) { unlockRecordFlowJob() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // 获取父Activity的点击数量
                HomeDataHolder.getCount()
                    .collect { count ->
                        val episodeCount =
                            HomeDataHolder.getList()?.size ?: 0
                        // The count emitted by the holder is compared with the episode list size.
                        // For example, with 10 episodes and an emitted count of 3, the count is
                        // set to 10 and the video code is reloaded, caching the current playback
                        // position and the episode data.
                        if (count != episodeCount) {
                            // 刷新剧集信息
                            HomeDataHolder.setCount(episodeCount)
                            viewModel.loadVideoCode(videoId) { vcid, id, episode ->
                                // 缓存播放进度
                                HomeDataHolder.setPlaybackPosition(player?.getCurrentPosition() ?: 0)
                                HomeDataHolder.setEpisodeData(episode)
                            }
                        }
                    }
            }
        }

        // The error code itself is not inspected. When an ad flow set isAdRequested, this emission
        // is consumed and the flag is cleared. Otherwise a rewarded ad (type 7) is shown while
        // unlock-ad credits remain, and the unlock panel is shown when no credits remain or no ad
        // manager exists.
        viewModel.getErrorLiveData().observe(viewLifecycleOwner, Observer<Int?> { code ->

            if (isAdRequested) {
                // 广告流程中触发的回调，跳过一次
                isAdRequested = false
                return@Observer
            }
            // 有解锁激励广告次数时播放激励广告
            if (UserDataManager.getPositionEpisodeUnlock() > 0) {
                // Set before showing the ad so that the next error emission is skipped. It is
                // cleared again when no manager is available.
                isAdRequested = true
                val manager = AppSettingsManager.adMaxManager
                if (manager != null) {
                    manager.showAd(requireActivity(), 7, RewardAdListener(this))
                } else {
                    isAdRequested = false
                    showUnlockInfo()
                }
            } else {
                // 显示解锁面板
                showUnlockInfo()
            }

        })
        // Each ads emission shows ivRebound and arms isAdRequested, so the next error callback
        // does not start another ad or panel.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // 获取父Activity 开始变灰色背景
                HomeDataHolder.getAds()
                    .collect { ads ->
                        ViewUtils.show(binding.ivRebound)
                        isAdRequested=true
                    }
            }
        }
        // Each episodes emission saves the drama id, title, cover, episode total and this position
        // as local watch progress.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                HomeDataHolder.getEpisodes()
                    .collect {
                        // 收到了进度数据 保存到本地
                        UserDataManager.setEpisodes(
                            HomeDataHolder.getVideoInfo()?.id + "",
                            HomeDataHolder.getVideoInfo()?.title,
                            HomeDataHolder.getVideoInfo()?.cover,
                            HomeDataHolder.getList()?.size,
                            position,
                            null
                        )


                    }
            }
        }


        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Playback-position emissions resume playback only while isFirstLoad is true.
                HomeDataHolder.getPlaybackPosition()
                    .collect {
                        if (isFirstLoad) {
                            PlayerUtils.playPlayer(player)
                        }
                    }
            }
        }
        //解锁集数
        viewModel.videoLockLiveData.observe(viewLifecycleOwner, Observer<VideoLockBean?> { data ->
            // 隐藏界面
            ViewUtils.hide(binding.llUnlockInfo)
            // Unlock data carries the playable URL and subtitles, so the panel is hidden and the
            // player is rebuilt from them. preparePlayer returns early if the URL is blank.
            preparePlayer(data?.content, data?.subtitle_path)
            lifecycleScope.launch {
                // After an unlock, each login success reloads the video code and caches the
                // current position and episode data.
                LoginDialogFragment.loginSuccessFlow
                    .collect {
                        viewModel.loadVideoCode(videoId) { vcid, id, episode ->
                            // 缓存播放进度
                            HomeDataHolder.setPlaybackPosition(player?.getCurrentPosition() ?: 0)
                            HomeDataHolder.setEpisodeData(episode)
                        }
                    }
            }
        })
        //解锁按钮
        binding.llUnlock.setOnSingleClick {
            // The unlock button does not unlock directly. It emits true on
            // IAAVideoActivity.unlockDialogFlow for the activity side to handle.
            lifecycleScope.launch {
                IAAVideoActivity.unlockDialogFlow.emit(true)
            }
        }

    }

    /**
     * Also accesses binding to load the cover, so the binding must already exist when this runs.
     * setCount(position + 1) stores the count that the count collector later compares against the
     * list size; for example, position 4 stores 5.
     */
    override fun readArguments() {
        position = arguments?.getInt("position", 0) ?: 0
        videoId = arguments?.getString("video_id")
        // 封面
        ImageLoader.load(binding.ivVideoCover,  HomeDataHolder.getList()?.getOrNull(position)?.cover
        )
        HomeDataHolder.setCount(position + 1)
    }

    /**
     * Shows the unlock panel with the text "<prefix> N <suffix>", where N is the 1-based episode
     * number. It then calls setAdsData(true) inside a coroutine.
     */
    private fun showUnlockInfo() {
        ViewUtils.show(binding.llUnlockInfo)
        // 拼出解锁按钮文案
        binding.btnUnlock.text =
            "${getString(StringIds.str_video_5)} ${position + 1} ${getString(StringIds.str_video_6)}"
        lifecycleScope.launch {
            HomeDataHolder.setAdsData(true)

        }
    }

    /**
     * Swaps the plain cover for a blurred copy of the same cover URL, loaded by Glide with
     * BlurTransformation.
     */
    private fun showBlurImg() {
        // 显示模糊背景
        ViewUtils.show(binding.ivBlur)
        ViewUtils.hide(binding.ivVideoCover)
        Glide.with(requireContext())
            .load(HomeDataHolder.getList()?.getOrNull(position)?.cover)
            .apply(
                RequestOptions.bitmapTransform(
                    BlurTransformation(
                        AppSettingsManager.application
                    )
                )
            )
            .into(object : DrawableImageViewTarget(binding.ivBlur) {
                // Overridden to set resource.current directly, so the drawable is set without
                // running the transition.
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.ivBlur.setImageDrawable(resource.current)
                }
            })

    }

    /**
     * Does nothing for a blank URL, so no loading indicator is left showing. Otherwise it releases
     * any earlier player, builds a new one that prefers English text tracks, attaches an optional
     * SRT English subtitle marked default, seeks to the saved window and position, and prepares.
     * Cues are routed to binding.subtitleView, and the player view's built-in subtitle view is
     * hidden, so captions are drawn only once.
     */
    private fun preparePlayer(uri: String?, subtitle: String?) {
        if (uri.isNullOrBlank()) return
        showLoading()
        // A player built before (unlock data can arrive more than once) is released first.
        player?.release()
        // 创建播放器并绑定
        val sel = DefaultTrackSelector(requireContext())
        // Clears any track overrides, including text overrides, before preferring English, so the
        // side-loaded English subtitle can be picked automatically.
        sel.setParameters(sel.buildUponParameters().clearOverrides().clearOverridesOfType(C.TRACK_TYPE_TEXT).setPreferredTextLanguage("en"))
        player = ExoPlayer.Builder(requireContext())
            .setTrackSelector(sel)
            .build()
            .apply {
                // Attaching the player to the view here lets the controller and the video surface
                // follow this new instance.
                binding.videoView.setPlayer(this)

                val media = MediaItem.Builder()
                    .setUri(uri)
                subtitle?.let {
                    val subtitleConfig =
                        MediaItem.SubtitleConfiguration.Builder(Uri.parse(it))
                            .setMimeType("application/x-subrip")//字幕格式
                            .setLanguage("en")//语言
                            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)//自动打开
                            .build()

                    /* ------------ 合并成播放项 ------------ */
                    media.setSubtitleConfigurations(listOf(subtitleConfig))
                }
                setMediaItem(media.build())


                seekTo(currentWindow, playbackPosition)// 恢复进度
                addListener(playerListener)
                prepare()
            }

        // 3. 监听器
        player?.addListener(object : Player.Listener {
            // Forwards the player's cues to the custom subtitle view, whose style is set below.
            override fun onCues(cues: List<Cue>) {
                binding.subtitleView.setCues(cues)
            }
        })

        // 4. 字幕位置&样式
        binding.subtitleView.apply {
            // The 500 px bottom padding lifts the captions above the bottom controls. The fixed
            // size and the disabled embedded styles keep every subtitle at 22sp white text with a
            // black outline.
            setPadding(60, 4, 60, 500)
            setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            setStyle(
                CaptionStyleCompat(
                    android.graphics.Color.WHITE,   // 前景
                    android.graphics.Color.TRANSPARENT,// 背景
                    android.graphics.Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                    android.graphics.Color.BLACK,
                    null
                )
            )
            setApplyEmbeddedStyles(false)
            setApplyEmbeddedFontSizes(false)
        }
        // Hides the PlayerView's own subtitle view so cues are not drawn a second time over
        // binding.subtitleView.
        binding.videoView.subtitleView?.setVisibility(View.GONE)

    }

    /**
     * The loading indicator hides either when playback actually starts or when the player becomes
     * READY, whichever comes first. READY also hides the cover and ivZhen.
     */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(playing: Boolean) {
            super.onIsPlayingChanged(playing)
            isPlaying=playing
            if (playing) {
                hideLoading()  // 真正出画了，收起 loading
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_READY -> {
                    hideLoading()  // 已准备好，收起 loading
                    ViewUtils.hide(binding.ivVideoCover)
                    ViewUtils.hide(binding.ivZhen)

                }

                // At the end of an episode this enqueues a FINISH_VIEW pixel with the drama id,
                // the episode id and the 1-based index, then emits true on playRecordFlow.
                Player.STATE_ENDED -> {
                    val history = HomeDataHolder.getVideoInfo()
                    val data = HomeDataHolder.getList()?.getOrNull(position)
                    // 发送像素打点上报
                    PixelReporter.enqueueEvent(
                        "FINISH_VIEW",
                        mapOf(
                            "playlet_id" to ToastUtils.nullToEmpty(history?.id),
                            "episode_id" to ToastUtils.nullToEmpty(data?.id),
                            "episode_idx" to (position + 1).toString()
                        )
                    )
                    // 通知播放结束
                    lifecycleScope.launch {
                        DataRepository.playRecordFlow().emit(true)
                    }

                }
            }
        }
    }

    /**
     * The player is released only when the fragment is destroyed. onPause and onStop only pause
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }
    /**
     * Saves the window and position before releasing, so the next preparePlayer resumes from them.
     * It removes playerListener first and then releases the player.
     */
    private fun releasePlayer() {
        player?.let {
            playbackPosition = it.getCurrentPosition()
            currentWindow = it.currentMediaItemIndex
            it.playWhenReady = it.playWhenReady
            it.removeListener(playerListener)
            it.release()
        }
        player = null
    }


    /**
     * Pauses and marks the play button selected, which shows the paused state.
     */
    override fun onPause() {
        super.onPause()
        PlayerUtils.pausePlayer(player)
        binding.btnVideoPlay.isSelected = true

    }

    override fun onResume() {
        super.onResume()
        binding.tvTitle.startScroll()


        // A null player with the blur not visible means the episode is playable but the player was
        // released, so it is rebuilt from the holder data. A locked episode showing the blur is
        // left alone.
        if (player ==null && binding.ivBlur.visibility!=View.VISIBLE){
            //直接恢复待加载的视频
            val content = HomeDataHolder.getList()?.getOrNull(position)?.content;
            val subtitlePath = HomeDataHolder.getList()?.getOrNull(position)?.subtitle_path;
            preparePlayer(content, subtitlePath)
            return
        }
        // Otherwise an existing player resumes, and the button is cleared to show the playing
        // state.
        player?.let {
            PlayerUtils.playPlayer(it)
            binding.btnVideoPlay.isSelected = false
        }
    }

    /**
     * Stops the title marquee that onResume started, and pauses like onPause does.
     */
    override fun onStop() {
        super.onStop()
        binding.tvTitle.stopScroll()
        PlayerUtils.pausePlayer(player)
        binding.btnVideoPlay.isSelected = true
    }

    companion object FACTORY {
        /**
         * Stores position and video_id under the keys that readArguments reads.
         */
        fun newInstance(position: Int, videoId: String?): IaaVideoFragment {
            val fragment = IaaVideoFragment()
            val args = Bundle().apply {
                putInt("position", position)
                putString("video_id", videoId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each vipFlow value drives playback: true plays and false pauses, and the button state is
     * kept in step.
     */
    private suspend fun playStateCollectJob() {
        VideoActivity
            .vipFlow
            .collect { isPlay ->
                // A selected btnVideoPlay shows the "paused" icon.
                if (isPlay) {
                    binding.btnVideoPlay.isSelected = false
                    PlayerUtils.playPlayer(player)
                } else {
                    binding.btnVideoPlay.isSelected = true
                    PlayerUtils.pausePlayer(player)
                }
            }
    }

    /**
     * Runs once on each resume. It sets playWhenReady from isFirstLoad, then enqueues a VIEW pixel
     * with the drama id, the episode id and the 1-based index.
     */
    private suspend fun reportViewEvent() {
        player?.playWhenReady = isFirstLoad
        val currentVideo = HomeDataHolder.getVideoInfo()
        val currentEpisode = HomeDataHolder.getList()?.getOrNull(position)
        PixelReporter.enqueueEvent(
            "VIEW", mapOf(
                "playlet_id" to ToastUtils.orEmpty(currentVideo?.id),
                "episode_id" to ToastUtils.orEmpty(currentEpisode?.id),
                "episode_idx" to (position + 1).toString()
            )
        )
    }

    /**
     * Collect the episode selection stream and request the unlock when the matching page has no content.
     */
    private suspend fun episodeFlowJob() {
        // Events carry a position, and only the fragment whose position matches acts. It requests
        // an unlock, without a loading indicator, only when its episode still has no content.
        DataRepository
            .episodeSelectedFlow()
            .collect { event ->
                if (position == event.position) {
                    val content = HomeDataHolder.getList()?.getOrNull(position)?.content
                    if (content.isNullOrBlank() == true) {
                        viewModel.requestUnlock(videoId, HomeDataHolder.getList()?.getOrNull(position)?.id, 0, isShowLoading = false)
                    }
                }

            }
    }
    /**
     * A one-shot check on each STARTED: a locked episode requests an unlock with type 0 and no
     * loading indicator.
     */
    private suspend fun lockedEpisodeJob() {
        val content = HomeDataHolder.getList()?.getOrNull(position)?.content
        if (content.isNullOrBlank() == true) {
            viewModel.requestUnlock(videoId, HomeDataHolder.getList()?.getOrNull(position)?.id, 0, isShowLoading = false)
        }
    }

    /**
     * Each payFlow emission requests an unlock for this episode, leaving the loading parameter at
     * its default.
     */
    private suspend fun payFlowJob() {
        VideoActivity
            .payFlow
            .collect {
                viewModel.requestUnlock(videoId, HomeDataHolder.getList()?.getOrNull(position)?.id, 0)
            }
    }

    /**
     * Each record id from unlockRecordFlow triggers an unlock with the extra arguments 1 and 1,
     * and a null id is sent as 0.
     */
    private suspend fun unlockRecordFlowJob() {
        IAAVideoActivity
            .unlockRecordFlow()
            .collect { recordId ->
                viewModel.requestUnlock(videoId, HomeDataHolder.getList()?.getOrNull(position)?.id, 1, 1, recordId ?: 0)
            }
    }

    /**
     * Emits the ad revenue record id on unlockRecordFlow. unlockRecordFlowJob turns that id into
     * the unlock request.
     */
    private suspend fun unlockRecordJob(bean: VideoAdBean?) {
        IAAVideoActivity.unlockRecordFlow().emit(bean?.ad_revenue_record_id)
    }

    /**
     * Reports revenue tagged "<TYPE>_7_<placement>". In the reply, is_report == 1 sends the
     * revenue clamped at 0 (for example, -0.01 becomes 0.0), and is_unlock == 1 emits the record
     * id. Any other reply clears the flag and shows the panel. The unlock credit is decremented
     * right after the request is made, not inside the reply, so 3 credits become 2.
     */
    private fun handleAdResult(ad: MaxAd?, adType: AdMaxManager.AdType, fragment: IaaVideoFragment) {
        fragment.viewModel.loadAdRevenue(
            ad?.adUnitId, ad?.revenue, ad?.revenuePrecision,
            "${adType.name}_7_${ad?.networkPlacement ?: ""}", ad?.networkName
        ) {
            if (it?.is_report == 1) {
                AppSettingsManager.adMaxManager?.reportRevenue(ad?.revenue?.coerceAtLeast(0.0) ?: 0.0)
            }
            if (it?.is_unlock == 1) {
                fragment.lifecycleScope.launch {
                    fragment.unlockRecordJob(it)
                }
            } else {
                fragment.isAdRequested = false
                fragment.showUnlockInfo()
            }
        }
        UserDataManager.savePositionEpisodeUnlock(UserDataManager.getPositionEpisodeUnlock() - 1)
    }

    /**
     * A failed rewarded ad falls back to the unlock panel and disarms the skip flag.
     */
    private fun handleAdFailed(fragment: IaaVideoFragment) {
        fragment.isAdRequested = false
        fragment.showUnlockInfo()
    }

    /**
     * Finishes the activity first, then decrements the back-ad count and reports revenue tagged
     * "<TYPE>_10_<placement>". Revenue is forwarded only when the reply has is_report == 1.
     */
    private fun handleExitAdResult(ad: MaxAd?, adType: AdMaxManager.AdType, fragment: IaaVideoFragment) {
        fragment.requireActivity().finish()
        UserDataManager.savePositionPlayletBack(UserDataManager.getPositionPlayletBack() - 1)
        fragment.viewModel.loadAdRevenue(
            ad?.adUnitId, ad?.revenue, ad?.revenuePrecision,
            "${adType.name}_10_${ad?.networkPlacement ?: ""}", ad?.networkName
        ) {
            it?.let {
                if (it.is_report == 1) {
                    AppSettingsManager.adMaxManager?.reportRevenue(ad?.revenue?.coerceAtLeast(0.0) ?: 0.0)
                }
            }
        }
    }

    /**
     * Exit-ad failure still leaves the screen.
     */
    private fun handleExitAdFailed(fragment: IaaVideoFragment) {
        fragment.requireActivity().finish()
    }

    /**
     * Dismissing the exit ad also finishes the activity.
     */
    private fun handleExitAdDismissed(fragment: IaaVideoFragment) {
        fragment.requireActivity().finish()
    }

    /**
     * Routes rewarded unlock-ad callbacks to the handlers. Dismissal clears the flag and shows the
     * unlock panel, the same as failure does.
     */
    inner class RewardAdListener(private val fragment: IaaVideoFragment) : AdMaxManager.AdListener {
        override fun onAdShown(adType: AdMaxManager.AdType, ad: MaxAd?) = handleAdResult(ad, adType, fragment)
        override fun onAdFailed(adType: AdMaxManager.AdType, e: MaxError?) {
            super.onAdFailed(adType, e)
            handleAdFailed(fragment)
        }
        override fun onAdDismissed() {
            super.onAdDismissed()
            fragment.isAdRequested = false
            fragment.showUnlockInfo()
        }
    }

    /**
     * Routes back-exit ad callbacks. Every callback path finishes the activity.
     */
    inner class ExitAdListener(private val fragment: IaaVideoFragment) : AdMaxManager.AdListener {
        override fun onAdShown(adType: AdMaxManager.AdType, ad: MaxAd?) = handleExitAdResult(ad, adType, fragment)
        override fun onAdFailed(adType: AdMaxManager.AdType, e: MaxError?) {
            super.onAdFailed(adType, e)
            handleExitAdFailed(fragment)
        }
        override fun onAdDismissed() {
            super.onAdDismissed()
            handleExitAdDismissed(fragment)
        }
    }
}
