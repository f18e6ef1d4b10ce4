/*
 * Receives ad callbacks for an IAAVideoActivity and closes that screen when an ad fails to
 * display, is hidden or grants its reward. When an ad is hidden, the saved playlet-back position
 * also drops by one, and the ad's revenue details go to the video view model, whose returned bean
 * decides whether revenue is reported.
 */
package com.example.libHome.view.activity

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.example.uilibrary.bean.VideoAdBean
import com.example.uilibrary.manager.AdMaxManager
import com.example.uilibrary.manager.AdMaxManager.AdType
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager

 class AdEventListener(
     private val activity: IAAVideoActivity
) : AdMaxManager.AdListener {


    override fun onAdDisplayFailed(adType: AdType, error: MaxError?) {
        super.onAdDisplayFailed(adType, error)
        activity.finish()
    }

    // No ad could be loaded: the screen closes at once, as the back press does without an ad.
    override fun onAdFailed(adType: AdType, maxError: MaxError?) {
        activity.finish()
    }

    companion object {
        private fun reportAdRevenue(ad: MaxAd?, bean: VideoAdBean?) {
            // Reports only when is_report equals 1. A null ad, a null revenue or a negative
            // revenue is sent as 0.0.
            bean?.is_report?.takeIf { it == 1 }?.let {
                AppSettingsManager.adMaxManager?.reportRevenue(ad?.revenue?.coerceAtLeast(0.0) ?: 0.0)
            }
        }
    }
    override fun onAdHidden(adType: AdType, ad: MaxAd?) {
        activity.finish()
        UserDataManager.savePositionPlayletBack(UserDataManager.getPositionPlayletBack() - 1)
        // The label joins the ad type name, a fixed 10 and the placement. For example, a type
        // named X with a null placement gives X_10_.
        activity.videoViewModelOf().loadAdRevenue(
            ad?.adUnitId,
            ad?.revenue,
            ad?.revenuePrecision,
            "${adType.name}_10_${ad?.networkPlacement.orEmpty()}",
            ad?.networkName, success = {
                reportAdRevenue(ad, it)
            })

    }

    override fun onAdRewarded() {
        super.onAdRewarded()
        activity.finish()
    }

}
