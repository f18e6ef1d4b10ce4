package com.example.libHome.view.fragment

import androidx.lifecycle.lifecycleScope
import app.toast.ToastUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.example.libHome.HomeDataHolder
import com.example.libHome.PixelReporter
import com.example.libHome.view.activity.IAAVideoActivity
import com.example.libHome.view.activity.VideoActivity
import com.example.uilibrary.bean.VideoAdBean
import com.example.uilibrary.manager.AdMaxManager
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import app.util.DataRepository
import media.PlayerUtils
import kotlinx.coroutines.launch

/**
 * Episode page that mirrors the shared play state into its player, reports views, requests unlocks
 * for locked episodes, and handles reward and exit ad callbacks.
 */
class IaaVideoFragment {

    /**
     * collect never returns while the flow stays active, so this must run in its own launched
     * coroutine.
     */
    private suspend fun playStateCollectJob() {
        VideoActivity
            .playStateFlow()
            .collect { isPlay ->
                if (isPlay) {
                    binding.btnVideoPlay.isSelected = true
                    PlayerUtils.play(player)
                } else {
                    binding.btnVideoPlay.isSelected = false
                    PlayerUtils.pause(player)
                }
            }
    }

    private suspend fun reportViewEvent() {
        // The player only starts on its own when isFirstLoad is true.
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
        DataRepository
            .selectedEpisodeFlow()
            .collect { event ->
                if (position == event.position) {
                    val content = HomeDataHolder.getList()?.getOrNull(position)?.content
                    // A null content counts as blank, so a missing list, an out-of-range position
                    // or absent content all request an unlock.
                    if (content.isNullOrBlank() == true) {
                        requireViewModel().requestUnlock(HomeDataHolder.getVideoInfo()?.id, HomeDataHolder.getList()?.getOrNull(position)?.id, 0, isSkip = false)
                    }
                }

            }
    }
    private suspend fun episodeSaveJob() {
        val content = HomeDataHolder.getList()?.getOrNull(position)?.content
        if (content.isNullOrBlank() == true) {
            requireViewModel().requestUnlock(HomeDataHolder.getVideoInfo()?.id, HomeDataHolder.getList()?.getOrNull(position)?.id, 0, isSkip = false)
        }
    }

    private suspend fun playbackFlowJob() {
        VideoActivity
            .playbackStateFlow()
            .collect { isPlaying ->
                requireViewModel().requestUnlock(HomeDataHolder.getVideoInfo()?.id, HomeDataHolder.getList()?.getOrNull(position)?.id, 0)
            }
    }

    private suspend fun positionFlowJob() {
        VideoActivity
            .positionFlow()
            .collect { positionMs ->
                requireViewModel().requestUnlock(HomeDataHolder.getVideoInfo()?.id, HomeDataHolder.getList()?.getOrNull(position)?.id, 1, 1, positionMs ?: 0)
            }
    }

    private suspend fun unlockRecordJob(it: VideoAdBean?) {
        IAAVideoActivity.unlockRecordFlow().emit(it?.ad_revenue_record_id)
    }

    private fun handleAdResult(ad: MaxAd?, adType: AdMaxManager.AdType, fragment: IaaVideoFragment) {
        fragment.requireViewModel().loadAdRevenue(
            ad?.adUnitId, ad?.revenue, ad?.revenuePrecision,
            "${adType.name}_7_${ad?.networkPlacement ?: ""}", ad?.networkName
        ) {
            if (it?.is_report == 1) {
                // Negative revenue is clamped to 0.0, and a null ad or revenue reports 0.0.
                AppSettingsManager.adMaxManager?.reportRevenue(ad?.revenue?.coerceAtLeast(0.0) ?: 0.0)
            }
            if (it?.is_unlock == 1) {
                // emit suspends, so it runs in lifecycleScope and is dropped if the fragment's
                // lifecycle ends first.
                fragment.lifecycleScope.launch {
                    fragment.unlockRecordJob(it)
                }
            } else {
                fragment.setAdPending(false)
                fragment.showUnlockPromptFromUi()
            }
        }
        // This runs as soon as the revenue request is made, before its callback, for every shown
        // ad.
        UserDataManager.savePositionEpisodeUnlock(UserDataManager.getPositionEpisodeUnlock() - 1)
    }

    private fun handleAdFailed(fragment: IaaVideoFragment) {
        fragment.setAdPending(false)
        fragment.showUnlockPromptFromUi()
    }

    private fun handleExitAdResult(ad: MaxAd?, adType: AdMaxManager.AdType, fragment: IaaVideoFragment) {
        // The activity finishes whether the exit ad is shown, fails or is dismissed; revenue is
        // still requested after finish.
        fragment.requireActivity().finish()
        UserDataManager.savePositionPlayletBack(UserDataManager.getPositionPlayletBack() - 1)
        fragment.requireViewModel().loadAdRevenue(
            ad?.adUnitId, ad?.revenue, ad?.revenuePrecision,
            "${adType?.name}_10_${ad?.networkPlacement ?: ""}", ad?.networkName
        ) {
            it?.let {
                if (it.is_report == 1) {
                    AppSettingsManager.adMaxManager?.reportRevenue(ad?.revenue?.coerceAtLeast(0.0) ?: 0.0)
                }
            }
        }
    }

    private fun handleExitAdFailed(fragment: IaaVideoFragment) {
        fragment.requireActivity().finish()
    }

    private fun handleExitAdDismissed(fragment: IaaVideoFragment) {
        fragment.requireActivity().finish()
    }

    inner class RewardAdListener(private val fragment: IaaVideoFragment) : AdMaxManager.AdListener {
        override fun onAdShown(adType: AdMaxManager.AdType, ad: MaxAd?) = handleAdResult(ad, adType, fragment)
        override fun onAdFailed(adType: AdMaxManager.AdType, e: MaxError?) {
            super.onAdFailed(adType, e)
            handleAdFailed(fragment)
        }
        override fun onAdDismissed() {
            super.onAdDismissed()
            // A dismissal is handled like a failure: the pending flag is cleared and the unlock
            // prompt shown again.
            fragment.setAdPending(false)
            fragment.showUnlockPromptFromUi()
        }
    }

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
