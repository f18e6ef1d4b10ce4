/*
 * Plays one episode of a series, picked by a zero-based position into the shared
 * HomeDataHolder.list. If that episode has a non-blank content URL, an ExoPlayer is built with
 * optional English SRT subtitles drawn in a separate styled subtitle view. Otherwise a blurred
 * cover and purchase text are shown until an unlock request succeeds. Several flow collectors and
 * LiveData observers request unlocks through VideoViewModel; a successful result starts playback,
 * and an error opens a recharge or pay dialog. Touch handling adds a hold-for-2x speed mode
 * alongside a speed picked from a dialog, and play/view/finish events are queued on PixelReporter.
 */
package com.example.libHome.view.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.example.lib_home.databinding.HomeFragmentVideoLayoutBinding
import com.example.libHome.HomeDataHolder
import com.example.libHome.PixelReporter
import com.example.libHome.VideoViewModel
import com.example.libHome.view.activity.VideoActivity
import com.example.libHome.view.dialog.PayDialog
import com.example.libHome.view.dialog.RechargeDialogFragment
import com.example.libHome.view.dialog.SpeedSelectDialog
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import base.BaseBindingFragment
import app.toast.ToastUtils
import app.toast.formatCount
import app.toast.ToastUtils.toInt
import app.image.ImageLoader
import app.resource.StringIds
import util.BlurTransformation
import app.util.DataRepository
import app.util.ViewUtils
import app.util.setOnSingleClick
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VideoPlayFragment : BaseBindingFragment<HomeFragmentVideoLayoutBinding>() {

    private val viewModel: VideoViewModel by viewModels()

    companion object {
        // position is zero-based and is read back under the same keys in readArguments; the screen
        // shows it as position + 1.
        fun newInstance(position: Int, videoId: String?): VideoPlayFragment {
            val fragment = VideoPlayFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putString("video_id", videoId)
            fragment.arguments = bundle
            return fragment
        }

        //播放相关事件
        val playEvents = MutableSharedFlow<Boolean>()
    }


    /**
     * The title uses the one-based number, so position 0 reads as episode 1. takeIf turns a blank
     * URL into null, so a missing list, a missing index and blank content all take the paywall
     * branch.
     */
    override fun initData() {
        binding.tvTitle.text = getString(StringIds.str_episode_with_number ,(position+1).toString())+" - " + HomeDataHolder.videoInfo?.title
        binding.tvTitle.startScroll()

        binding.tvCollectNum.text = HomeDataHolder.videoInfo?.like_num.formatCount()
        binding.btnCollect.isSelected = HomeDataHolder.videoInfo?.is_collected == true

        HomeDataHolder.list?.getOrNull(position)?.content.takeIf { !it.isNullOrBlank() }?.let {
            val subtitlePath = HomeDataHolder.list?.getOrNull(position)?.subtitle_path
            startPlay(it, subtitlePath)
        } ?: run {
            hideLoadingCover()
            loadBlurPlayer()
        }
    }

    private var position = 0
    private var videoId: String? = null

    //autoplay
    private var autoPlay = true

    // 点击购买时置 true，余额不足（4002）时置 false
    private var isBuyClicked = false

    /**
     * Saved by releasePlayer and passed to seekTo in startPlay, so a rebuilt player resumes where
     * the released one stopped; both start at 0.
     */
    private var resumePosition = 0L
    private var resumeWindow = 0
    private var isPlaying = false


    /**
     * Besides reading arguments, this loads the episode cover and stores the one-based episode
     * number in HomeDataHolder.count.
     */
    override fun readArguments() {
        arguments?.let {
            position = it.getInt("position", 0)
            videoId = it.getString("video_id")
        }
        ImageLoader.load(binding.ivVideoCover, HomeDataHolder.list?.getOrNull(position)?.cover)
        HomeDataHolder.count = position + 1
    }

    override fun bindListeners() {
        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.btnEpisodes.setOnClickListener { onEpisodesClick(it) }
        binding.videoView.setOnClickListener { onVideoClick(it) }
        // The touch listener always returns false, so the click listener and the player view's own
        // handling still receive every touch.
        binding.videoView.setOnTouchListener { view, event -> onVideoTouch(view, event) }
        binding.btnVideoPlay.setOnClickListener { onPlayClick(it) }
        binding.videoView.setControllerVisibilityListener(
            PlayerControlView.VisibilityListener(::onControllerVisibilityChanged)
        )
        binding.btnCollect.setOnSingleClick {
            onCollectClick()
        }
        binding.btnSpeed.setOnSingleClick(::showSpeedDialog)

    }

    private fun onBackClick(view: View) {
        requireActivity().finish()
    }

    private fun onEpisodesClick(view: View) {
        // Passes the one-based episode number to the episode list dialog.
        ToastUtils.post(DramaSeriesDialogFragment(position + 1))
    }

    /**
     * True from ACTION_DOWN until the finger lifts; the delayed longPressTimeout only changes
     * speed while it is still true.
     */
    private var isLongPressing = false

    // region 播放速度相关
    private fun showSpeedDialog() {
        val dialog = SpeedSelectDialog(requireContext())
        // The speed is null when no player exists yet.
        dialog.selectSpeed(player?.playbackParameters?.speed)
        dialog.setOnSpeedSelectListener { speed ->
            setPlaybackSpeed(speed)
        }
        dialog.show()
    }

    /**
     * Set when a speed is picked in the dialog and cleared by a long press, so it decides whether
     * lifting the finger resets the speed.
     */
    private var isSpeeding = false   // ⭐ 是否在倍速中

    private fun setPlaybackSpeed(speed: Float) {

        ToastUtils.show(getString(StringIds.str_video_4) + " ${speed}x")

        isSpeeding = true    // ⭐ 标记当前倍速状态

        player?.playbackParameters = PlaybackParameters(speed)
    }


    private fun onVideoClick(view: View) {
    }

    /**
     * Example: press at 0 ms and lift at 400 ms, and isLongPressing is false before the 1000 ms
     * check runs, so nothing happens. Hold for 1500 ms, and speed goes to 2x at 1000 ms, then back
     * to 1x on release. The runnable is not cancelled on release; its flag check keeps it inert.
     */
    private fun onVideoTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 按下 1 秒后启动倍速
                isLongPressing = true
                // A new press drops the check an earlier one left, and onLongPressTimeout does
                // nothing once isLongPressing is false, so a touch shorter than 1000 ms never
                // changes speed. Returning false lets the click listener still see the touch.
                binding.videoView.removeCallbacks(longPressTimeout)
                binding.videoView.postDelayed(longPressTimeout, 1000)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // ⭐ 如果是设置的速度，手指松开后不回 1.0
                if (isSpeeding) {
                    isLongPressing = false
                    ViewUtils.hide(binding.llSpeeding)
                    return false
                }

                // ⭐ 不是设置速度 → 正常长按倍速，松开回 1.0
                if (isLongPressing) {
                    isLongPressing = false
                    ViewUtils.hide(binding.llSpeeding)
                    player?.playbackParameters = PlaybackParameters(1f)
                }
            }
        }

        return false
    }

    private val longPressTimeout = Runnable { onLongPressTimeout() }

    /**
     * Clearing isSpeeding here means the following release takes the reset branch, so holding
     * after picking a dialog speed ends at 1x rather than the picked speed.
     */
    private fun onLongPressTimeout() {
        if (isLongPressing) {
            isSpeeding = false
            ViewUtils.show(binding.llSpeeding)
            player?.playbackParameters = PlaybackParameters(2f)
        }
    }
    // endregion


    /**
     * 播放/暂停
     */
    private fun onPlayClick(view: View) {
        // A selected button means paused, matching onPause, onStop and onResume, so the toggled
        // state decides which action runs.
        binding.btnVideoPlay.isSelected = !binding.btnVideoPlay.isSelected
        if (binding.btnVideoPlay.isSelected) {
            Util.handlePauseButtonAction(player)
        } else {
            Util.handlePlayButtonAction(player)
        }
    }

    /**
     * 播放控制器显隐回调
     * @param visibility [View.VISIBLE] 显示，其他值隐藏
     */
    private fun onControllerVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // 控制栏显示，显示播放控制按钮和功能按钮组
            ViewUtils.show(binding.btnVideoPlay)
            ViewUtils.show(binding.homeGroup2)

        } else {
            // 控制栏隐藏，隐藏播放控制按钮和功能按钮组
            ViewUtils.hide(binding.btnVideoPlay)
            ViewUtils.hide(binding.homeGroup2)
        }
    }

    /**
     * The button's selected state decides add or remove; only the success callbacks flip it and
     * update the count text.
     */
    private fun onCollectClick() {
        val isCollected = binding.btnCollect.isSelected
        if (isCollected) {
            viewModel.removeFromShelf(videoId, ::onUnlikeSuccess)
        } else {
            viewModel.addToShelf(videoId, ::onLikeSuccess)
        }
    }

    private fun onUnlikeSuccess(id: String?) {
        binding.btnCollect.isSelected = false
        binding.tvCollectNum.text = HomeDataHolder.videoInfo?.updateNum(false)
        ToastUtils.show(getString(StringIds.str_video_2))
    }

    private fun onLikeSuccess(id: String?) {
        binding.btnCollect.isSelected = true
        binding.tvCollectNum.text = HomeDataHolder.videoInfo?.updateNum(true)
        ToastUtils.show(getString(StringIds.str_video_3))
    }

    // region ExoPlayer 生命周期

    override fun onPause() {
        super.onPause()
        // The button is marked paused in both onPause and onStop so it matches the player after
        // either callback.
        Util.handlePauseButtonAction(player)
        binding.btnVideoPlay.isSelected = true
    }

    override fun onStop() {
        super.onStop()
        binding.tvTitle.stopScroll()
        Util.handlePauseButtonAction(player)
        binding.btnVideoPlay.isSelected = true
    }

    override fun onResume() {
        super.onResume()
        binding.tvTitle.startScroll()
        // A new player is built only when none exists and the blurred paywall is hidden. With the
        // paywall visible and no player, neither branch does anything.
        if (player == null && binding.ivBlur.visibility != View.VISIBLE) {
            HomeDataHolder.list?.getOrNull(position)?.content?.let {
                val subtitlePath = HomeDataHolder.list?.getOrNull(position)?.subtitle_path
                startPlay(it, subtitlePath)
            }
        } else {
            player?.let {
                Util.handlePlayButtonAction(it)
                binding.btnVideoPlay.isSelected = false

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    /**
     * repeatOnLifecycle cancels each block when the state is left and reruns it on re-entry. So
     * each resume queues a new VIEW event, and each start re-requests an unlock while content is
     * still blank.
     */
    override fun observeFlows() {
        super.observeFlows()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // true pauses playback and marks the button paused; false resumes it.
                VideoActivity.vipFlow.collect { isVip ->
                    binding.btnVideoPlay.isSelected = isVip
                    if (isVip) {
                        Util.handlePauseButtonAction(player)
                    } else {
                        Util.handlePlayButtonAction(player)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                playerViewRecord(
                    videoId,
                    HomeDataHolder.list?.getOrNull(position)?.id
                )
            }
        }

        // 选中当前集且尚未解锁时拉取
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only events for this fragment's position count, and a silent unlock (third
                // argument 0) is requested only while the content URL is still blank.
                DataRepository.episodeSelectedFlow().collect { event ->
                    if (position == event.position) {
                        if (HomeDataHolder.list?.getOrNull(position)?.content.isNullOrBlank()) {
                            viewModel.requestUnlock(
                                videoId,
                                HomeDataHolder.list?.getOrNull(position)?.id,
                                0,
                                isShowLoading = false
                            )
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (HomeDataHolder.list?.getOrNull(position)?.content.isNullOrBlank()) {
                    viewModel.requestUnlock(
                        videoId,
                        HomeDataHolder.list?.getOrNull(position)?.id,
                        0,
                        isShowLoading = false
                    )  //观看视频准备拉取
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Every payFlow emission requests an unlock with the third argument 0, leaving
                // isShowLoading at its default.
                VideoActivity.payFlow.collect {
                    viewModel.requestUnlock(
                        videoId,
                        HomeDataHolder.list?.getOrNull(position)?.id,
                        0
                    )
                }
            }
        }

        //拉取视频解锁
        viewModel.videoLockLiveData.observe(viewLifecycleOwner) {
            // startPlay returns at once if the returned content is blank. Any open pay dialog is
            // closed, and this position is emitted on episodeIndexFlow.
            startPlay(it?.content,it?.subtitle_path)
            this.payDialog?.let { dialog->
                if (dialog.isShowing()) {
                    dialog.dismiss()
                }
            }
            lifecycleScope.launch {
                DataRepository.episodeIndexFlow().emit(position)
            }
        }
        binding.llUnlock.setOnSingleClick {
            // Passes 1 as the third argument, like the pay dialog's buy button, where the
            // automatic requests pass 0.
            viewModel.requestUnlock(videoId, HomeDataHolder.list?.getOrNull(position)?.id, 1)
        }
        //这里接口报错的回调
        viewModel.getErrorLiveData().observe(viewLifecycleOwner){
            // The error value is routed to showUnlockDialog; code 4002 opens recharge, and every
            // other value opens the pay dialog.
            showUnlockDialog(it)
        }

        // Example: price 60, coin 20, bonus 80. Bonus covers it, so the button shows the unlock
        // text with the episode number. The buy text shows 60 - 20 = 40, a shortfall worked out
        // from coin alone.
        val videoPrice = HomeDataHolder.list?.getOrNull(position)?.price.toInt()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loadUserInfo { user ->
                    val userCoin = user?.coin.toInt()
                    val userBonus = user?.bonus.toInt()
                    // A balance equal to the price is enough, as in loadBlurPlayer.
                    if (userCoin < videoPrice && userBonus < videoPrice) {
                        binding.btnUnlock.text = getString(StringIds.str_video_7)
                    } else {
                        binding.btnUnlock.text = getString(StringIds.str_video_5) + " ${position + 1} " + getString(StringIds.str_video_6)
                    }

                    SpanUtils.with(binding.tvBuyInfo)
                        .append(getString(StringIds.str_video_8))
                        .append(" ${videoPrice - userCoin} "+getString(StringIds.str_video_9)+" ")
                        .setForegroundColor(Color.parseColor("#C3FF49"))
                        .append(getString(StringIds.str_video_10)+" ${position + 1}")
                        .create()

                    SpanUtils.with(binding.tvMyMoney)
                        .append(getString(StringIds.str_video_11)+": ")
                        .setForegroundColor(Color.parseColor("#C3FF49"))
                        .append("${user?.coin} "+getString(StringIds.str_coins)+" | ${user?.bonus} "+getString(StringIds.str_bonus))
                        .create()
                }
            }
        }




        //观察是否要显示解锁区域
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // playEvents lives in the companion, so it is shared by every instance; each
                // resumed fragment collecting it shows its unlock area. With no replay, emissions
                // while nothing collects are dropped.
                playEvents.collect {
                    ViewUtils.show(binding.llUnlockInfo)
                }
            }
        }
    }


    // region 埋点记录
    private fun playerViewRecord(playletId: String?, episodeId: String?) {
        // Reapplies autoPlay to an existing player, then queues a VIEW event with both ids
        // converted by toInt and a one-based episode index.
        player?.playWhenReady = autoPlay
        PixelReporter.enqueueEvent(
            type = "VIEW", data = mapOf(
                "playlet_id" to playletId.toInt(),
                "episode_id" to episodeId.toInt(),
                "episode_idx" to "${position + 1}",
            )
        )
    }

    /**
     * Null until startPlay builds one, and reset to null by releasePlayer.
     */
    private var player: ExoPlayer? = null
    // endregion

    private fun startPlay(content: String?,subtitlePath:String?) {
        if (content.isNullOrBlank()) return
        // 初始化播放器
        showLoadingCover()
        // A player built before (unlock data can arrive more than once) is released first.
        player?.release()
        // Clears earlier track overrides, including text ones, and prefers English text so the
        // English subtitle below is chosen.
        val trackSelector = DefaultTrackSelector(requireContext()).apply {
            setParameters(buildUponParameters()
                .clearOverrides()
                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                .setPreferredTextLanguage("en")
            )
        }
        player = ExoPlayer.Builder(requireContext())
            .setTrackSelector(trackSelector)
            .build()
            .also { exoPlayer ->
                binding.videoView.player = exoPlayer
                val uri: Uri? = HomeDataHolder.list?.getOrNull(position)?.cover?.let {
                    Uri.parse(it)
                }
                val mediaItem = MediaItem.Builder().setUri(content) // ✅ 处理原始 URL
                        .setMediaMetadata(
                            MediaMetadata.Builder()
                                .setArtworkUri(uri)
                                .build()
                        )
                        .apply {
                            // Subtitles are attached only when a path is given; marking the SRT
                            // track as default lets the selector enable it without user action.
                            subtitlePath?.let {
                                this.setSubtitleConfigurations(  // ✅ 字幕
                                    listOf(
                                        MediaItem.SubtitleConfiguration.Builder(Uri.parse(it))
                                            .setMimeType(MimeTypes.APPLICATION_SUBRIP) // SRT 格式
                                            .setLanguage("en")
                                            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                                            .build()
                                    )
                                )
                            }
                        }
                        .build()
                // The media item is set before seekTo and prepare, so loading begins at the saved
                // resume point rather than at 0.
                exoPlayer.setMediaItem(mediaItem)
                .also {
                    exoPlayer.seekTo(resumeWindow, resumePosition)
                }
                .also {
                    exoPlayer.addListener(playerListener)
                }
                .also {
                    exoPlayer.prepare()
                }
                .also {
                    exoPlayer.addListener(object : Player.Listener {
                        override fun onCues(cues: MutableList<Cue>) {
                            // Cues go to the separate binding.subtitleView styled below, not to
                            // the player view's built-in one.
                            binding.subtitleView.setCues(cues)
                        }
                    })
                }
                binding.subtitleView.apply {
                    // View padding is in pixels; the 500 px bottom lifts subtitles above the
                    // controls.
                    setPadding(60, 4, 60, 500)
                    setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                    val captionStyle = CaptionStyleCompat(
                        android.graphics.Color.WHITE,
                        android.graphics.Color.TRANSPARENT,
                        android.graphics.Color.TRANSPARENT,
                        CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                        android.graphics.Color.BLACK,
                        null // 默认字体
                    )
                    this.setStyle(captionStyle)

                    // With embedded styles and sizes ignored, every file renders as white 22sp
                    // text with a black outline.
                    setApplyEmbeddedStyles(false)//不应用字幕自带样式
                    setApplyEmbeddedFontSizes(false)//不应用字幕自带字体大小
                }
            }
            // Hiding the player view's own subtitle view keeps cues from being drawn twice.
            binding.videoView.subtitleView?.visibility = View.GONE

    }

    /**
     * 播放器状态监听器
     */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            // Mirrors the player's state into the fragment's field; the loading cover is hidden as
            // soon as frames play.
            this@VideoPlayFragment.isPlaying = isPlaying
            if (isPlaying) {
                // 播放时隐藏加载图标
                hideLoadingCover()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // READY hides the loading cover and both cover images so the video surface shows.
                Player.STATE_READY -> {
                    hideLoadingCover()
                    ViewUtils.hide(binding.ivVideoCover)
                    ViewUtils.hide(binding.ivZhen)
                }

                // FINISH_VIEW takes the playlet id from HomeDataHolder.videoInfo, while VIEW uses
                // the videoId argument. It also emits true on playRecordFlow.
                Player.STATE_ENDED -> {
                    val videoInfo = HomeDataHolder.videoInfo
                    val videoItem = HomeDataHolder.list?.getOrNull(position)
                    // 埋点记录
                    PixelReporter.enqueueEvent(
                        type = "FINISH_VIEW", mapOf(
                            "playlet_id" to videoInfo?.id.toInt(),
                            "episode_id" to videoItem?.id.toInt(),
                            "episode_idx" to (position + 1).toString(),
                        )
                    )
                    lifecycleScope.launch {
                        DataRepository.playRecordFlow().emit(true)
                    }
                }
            }
        }
    }

    /**
     * Saves the position and item index for the next startPlay and detaches playerListener before
     * releasing; called from onDestroy.
     */
    private fun releasePlayer() {
        player?.let {
            resumePosition = it.currentPosition
            resumeWindow = it.currentMediaItemIndex
            it.playWhenReady = it.playWhenReady
            it.removeListener(playerListener)
            it.release()
        }
        player = null
    }

    // endregion

    // region 模糊封面加载
    private var payDialog: PayDialog? = null
    /**
     * tvBuyInfo shows only when the price exceeds both balances. Example: price 60, coin 50, bonus
     * 70, so overBonus is false and the text stays hidden.
     */
    private fun loadBlurPlayer() {
        ViewUtils.show(binding.ivBlur)
        ViewUtils.hide(binding.ivVideoCover)

        val videoPrice = HomeDataHolder.list?.getOrNull(position)?.price.toInt()
        val user = UserDataManager.userInfo
        val overCoin = videoPrice > user?.coin.toInt()
        val overBonus = videoPrice > user?.bonus.toInt()
        if (overCoin && overBonus) {
            ViewUtils.show(binding.tvBuyInfo)
        } else {
            ViewUtils.hide(binding.tvBuyInfo)
        }


        Glide.with(requireContext())
            .load(HomeDataHolder.list?.getOrNull(position)?.cover)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(AppSettingsManager.application)))
            .into(object :
                DrawableImageViewTarget(binding.ivBlur) {
                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable>?
                ) {
                    // Takes the drawable's current state and sets it directly, so no transition is
                    // played.
                    binding.ivBlur.setImageDrawable(resource.current)
                }
            })
    }

    /**
     * 显示等值弹窗
     */
    private fun showUnlockDialog(code: Int?) {
        // 4002 opens a recharge dialog with the price and episode id and resets isBuyClicked. Any
        // other code, including null, uses one PayDialog kept across calls. It is set up and shown
        // only when not already showing, so repeated errors do not stack dialogs.
        when (code) {
            4002->{
                val videoPrice = HomeDataHolder.list?.getOrNull(position)?.price
                ToastUtils.post(RechargeDialogFragment.newInstance(videoPrice, HomeDataHolder.list?.getOrNull(position)?.id))
                isBuyClicked = false

            }
            else -> {
                if (this.payDialog == null) {
                    this.payDialog = PayDialog(requireContext())
                }
                this.payDialog?.let {
                    if (!it.isShowing) {
                        val price = HomeDataHolder.list?.getOrNull(position)?.price
                        it.setPriceInfo(price, position + 1)
                        it.setOnBuyClickListener {
                            isBuyClicked = true
                            // Passes 1 as the third argument, as the unlock button does; a
                            // successful result closes this dialog in the videoLockLiveData
                            // observer.
                            viewModel.requestUnlock(videoId, HomeDataHolder.list?.getOrNull(position)?.id, 1)
                        }
                        it.refreshBalance() //刷新下数据
                        it.show()
                    }
                }
            }
        }
    }
    // endregion
}
