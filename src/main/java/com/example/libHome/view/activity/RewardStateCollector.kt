/*
 * Handles each reward state emitted by a flow, and always dismisses the activity's dialog first. A
 * null FailBean means success: the reward ad view is hidden, and the subscription is queried and
 * then refreshed with the same play-page tag. Settings are then fetched again, so the ads are
 * refreshed with the new values. Any non-null value shows the pay-failed toast after 300 ms.
 */
package com.example.libHome.view.activity

import androidx.lifecycle.lifecycleScope
import com.example.libHome.FailBean
import com.example.uilibrary.bean.SettingBean
import com.example.uilibrary.manager.AppSettingsManager
import app.util.hide
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RewardStateCollector(private val activity: IAAVideoActivity) : FlowCollector<FailBean?> {

    override suspend fun emit(value: FailBean?) {
        handleRewardState(value)
    }

    private suspend fun handleRewardState(value: FailBean?) {
        activity.dismissDialog()
        if (value == null) {
            activity.binding.rewardAd.hide()
            activity.subscribeViewModel.querySubscription(true, "playlet_play_page")
            activity.subscribeViewModel.refreshSubscription(true, "playlet_play_page")
            // force = true stores the new ad caps too. The result replaces the global settingBean
            // before ads are refreshed.
            activity.settingViewModelOf().fetchSetting(success = { onSettingLoaded(activity, it) }, force = true)
        } else {
            activity.lifecycleScope.launch { payFailedToastCoroutine(activity) }
        }
    }

    companion object {
        /**
         * The assignment runs on every callback, so even a null bean overwrites the stored
         * settings.
         */
        private fun onSettingLoaded(activity: IAAVideoActivity, bean: SettingBean?) {
            AppSettingsManager.settingBean = bean
            activity.refreshAds()
        }
    }
}
