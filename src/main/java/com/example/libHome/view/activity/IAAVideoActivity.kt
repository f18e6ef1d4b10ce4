package com.example.libHome.view.activity

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityIaaVideoLayoutBinding
import com.example.libHome.SettingViewModel
import com.example.libHome.VideoAdViewModel
import com.example.libHome.membership.MembershipTipDialog
import com.example.libHome.view.dialog.UnlockAdDialog
import com.example.uilibrary.manager.AdMaxManager
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import app.navigation.VideoNavigator
import app.resource.StringIds
import app.resources.Drawables
import app.toast.ToastUtils
import app.util.invisible
import app.util.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class IAAVideoActivity : BaseActivity<HomeActivityIaaVideoLayoutBinding>() {

    private fun refreshVideoAds() {
        lifecycleScope.launch(Dispatchers.Main) {
            // maxAdView
            val ad = AppSettingsManager.adMaxManager?.getAdViewMap()?.get(3)
            binding.maxAdView.isVisible = ad != null

            // reward_ad
            val showAward = AppSettingsManager.settingBean?.showUnlockAd() == true
            binding.rewardAd.isVisible = showAward

            // move the cached banner view into maxAdView
            val bannerView = AppSettingsManager.adMaxManager?.getAdViewMap()?.get(3)
            if (bannerView != null) {
                (bannerView.parent as? ViewGroup)?.removeView(bannerView)
                binding.maxAdView.show()
                binding.maxAdView.removeAllViews()
                binding.maxAdView.addView(bannerView)
            }
        }
    }

    companion object {
        private const val TAG = "IAAVideoActivity"

        /**
         * Has no replay and no buffer, so emit suspends until every current collector takes the
         * value, and a value emitted with no collector is dropped. It lives in the companion, so
         * all instances share one flow.
         */
        private val unlockRecordFlow = MutableSharedFlow<Int?>()

        fun getUnlockRecordFlow(): MutableSharedFlow<Int?> = unlockRecordFlow
    }

    /**
     * Lazy, so the duration is read once, when the timer is first started, and later starts reuse
     * that value.
     */
    private val timer: UnlockCountdownTimer by lazy {
        UnlockCountdownTimer(
            UserDataManager.getPanelResumeWindowDuration(), this
        )
    }

    private fun startAwardTimer() {
        timer.start()
    }

    //刷新数据
    private fun refreshAward() {
        val count = UserDataManager.getPositionEpisodeCountdown()
        val countRecharge = UserDataManager.getPositionEpisodeRecharge()
        Log.d(TAG, "刷新$count-$countRecharge")
        // Zero rewards left means all three are collected, so the button replaces the progress
        // bar.
        if (count == 0) {
            binding.awardProgress.visibility = View.GONE
            binding.getReward.visibility = View.VISIBLE
            binding.getReward.text = "Get Reward"
            binding.jindouSvga.setImageDrawable(
                AppCompatResources.getDrawable(
                    this, Drawables.video_unlock_jindou
                )
            )
            binding.jindouNum.visibility = View.GONE
        } else {
            binding.awardProgress.visibility = View.VISIBLE
            binding.getReward.visibility = View.GONE
            binding.getReward.text = "Get Reward"

            // Progress counts rewards already watched out of three: count 1 gives progress 2 and
            // the text "2/3".
            val currentProgressValue = 3 - count
            val maxProgressValue = 3
            val remainingText = "$currentProgressValue/$maxProgressValue"
            binding.awardProgress.progress = currentProgressValue
            binding.awardProgress.max = maxProgressValue
            binding.jindouNum.visibility = View.VISIBLE;
            binding.jindouNum.text=remainingText;
        }
    }

    private fun showRewardBeans(beans: Int?) {
        binding.jindouNum.text = "+${beans ?: 0}"
    }

    private fun notifyVideoRefresh() {
        lifecycleScope.launch {
            VideoActivity.getRefreshFlow().emit(true)
        }
    }

    private val id: Int? by lazy {
        // Falls back to 0 when the extra is missing, so this is never null despite its type.
        intent.getIntExtra("id", 0)
    }
    private val viewModel: VideoAdViewModel by viewModels()
    private val settingViewModel: SettingViewModel by viewModels()

    class UnlockCountdownTimer(millisInFuture: Long, private val activity: IAAVideoActivity) :
        CountDownTimer(millisInFuture, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds split into minutes and seconds: 125000 ms gives 125 s, shown as
            // "02:05".
            val totalSeconds = millisUntilFinished / 1000
            val time = String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
            Log.d("VIP", "VIP倒计时剩余: $time (原始毫秒: $millisUntilFinished)")
        }

        override fun onFinish() {
            activity.lifecycleScope.launch {
                VideoActivity.getRefreshFlow().emit(true)
            }
            val dialog = MembershipTipDialog(activity)
            dialog.setOnConfirmListener {
                // MainScope is not tied to this activity's lifecycle, so the reopen still runs
                // after finish() destroys the activity.
                MainScope().launch {
                    delay(100L)
                    activity.finish()
                    VideoNavigator.open(activity.id)
                }
            }
            dialog.show()
            // Reloads settings after the countdown ends, saves them, then re-applies banner and
            // reward-ad visibility from the new values.
            activity.settingViewModel.getSetting(onSuccess = { bean ->
                AppSettingsManager.settingBean = bean
                activity.refreshVideoAds()
            }, showLoading = true)
        }
    }

    inner class RewardAdCallback(private val activity: IAAVideoActivity) :
        AdMaxManager.AdListener {
        override fun onAdFailed(adType: AdMaxManager.AdType, error: MaxError?) {
            super.onAdFailed(adType, error)
            // Re-enables the progress bar so the user can ask for another ad after a failure.
            activity.binding.awardProgress.isEnabled = true
            ToastUtils.show(activity.getString(StringIds.str_reward_2))
        }

        override fun onAdRewarded(adType: AdMaxManager.AdType, ad: MaxAd?) {
            // Each reward spends one of the three slots that refreshAward counts down.
            UserDataManager.savePositionEpisodeCountdown(UserDataManager.getPositionEpisodeCountdown() - 1)
            activity.refreshAward()
            activity.viewModel.loadAdRevenue(
                ad?.adUnitId,
                ad?.revenue,
                ad?.revenuePrecision,
                "${adType.name}_9_${ad?.networkPlacement ?: ""}",
                ad?.networkName
            ) { bean ->
                activity.showRewardBeans(bean?.reward_beans)
                with(activity.binding) {
                    getReward.invisible()
                    // The countdown starts only while the award panel is on screen.
                    if (llAward.isVisible) {
                        jindouSvga.setImageDrawable(
                            activity.getDrawable(Drawables.video_reward_jindou)
                        )
                        activity.startAwardTimer()
                    }
                }
                // Revenue is reported only when the server sets is_report to 1; a negative or
                // missing revenue is sent as 0.0.
                if (bean?.is_report == 1) {
                    AppSettingsManager.adMaxManager
                        ?.reportRevenue(ad?.revenue?.coerceAtLeast(0.0) ?: 0.0)
                }
            }
        }

        override fun onAdDismissed() {
            super.onAdDismissed()
            // Closing the ad before the reward re-enables the progress bar, the same as a failure.
            activity.binding.awardProgress.isEnabled = true
            ToastUtils.show(activity.getString(StringIds.str_reward_2))
        }
    }

    inner class UnlockDialogFlowCollector(private val activity: IAAVideoActivity) :
        FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            showUnlockDialog(value)
        }

        private fun showUnlockDialog(isShowL: Boolean) {
            ToastUtils.showDialog(UnlockAdDialog.newInstance(true).apply {
                setOnAdComplete { requestRewardAd(activity) }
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
                        UserDataManager.savePositionPlayletBack(UserDataManager.getPositionEpisodeRecharge() - 1)
                        activity.refreshAward()
                        activity.viewModel.loadAdRevenue(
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
                            // The record id goes out on the shared unlock flow only when the
                            // server marks the ad as unlocking. The emit runs in this activity's
                            // scope, so it is cancelled if the activity is destroyed first.
                            if (data?.is_unlock == 1) {
                                activity.lifecycleScope.launch {
                                    getUnlockRecordFlow()
                                        .emit(data?.ad_revenue_record_id)
                                }
                            }
                        }
                    }

                    override fun onAdDismissed() {
                        super.onAdDismissed()
                        ToastUtils.show(activity.getString(StringIds.str_reward_2))
                    }
                })
        }
    }

}
