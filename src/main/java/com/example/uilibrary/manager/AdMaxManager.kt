package com.example.uilibrary.manager

import android.content.Context
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd

/**
 * The app's AppLovin MAX ads: the splash (app-open) ad, and the banner views by slot. Which
 * positions show ads comes from the settings' adverts (AdVertBean.position).
 */
class AdMaxManager(private val context: Context) {

    /** Called when a splash ad closes; status tells whether an ad was shown. */
    interface AdDismissCallback {
        fun onAdDismissed(status: Boolean)
    }

    interface AdListener {
        fun onAdRewarded(adType: AdType, ad: MaxAd?) {}
        fun onAdRewarded() {}
        fun onAdFailed(adType: AdType, maxError: MaxError?) {}
        fun onAdDisplayFailed(adType: AdType, maxError: MaxError?) {}
        fun onAdHidden(adType: AdType, ad: MaxAd?) {}
        fun onAdShown(adType: AdType, ad: MaxAd?) {}
        fun onAdDismissed() {}
        fun onAdUnavailable() {}
    }

    enum class AdType { APP_OPEN, REWARDED, INTERSTITIAL, BANNER }

    /** Banner views by slot: 0, 1 my list tabs, 2 me, 3 player, 4 rewards. */
    val adViews = mutableMapOf<Int, View>()

    private var appOpenAd: MaxAppOpenAd? = null
    private var openingBrowser = false

    fun initialize() {
        if (appOpenAd == null && AppSettingsManager.settingBean?.showScreenAd() == true) loadAppOpenAd()
    }

    fun onSettingsUpdated() {
        initialize()
    }

    /** An outside browser is opening: the next return to the app shows no app-open ad. */
    fun setOpeningBrowser(opening: Boolean) {
        openingBrowser = opening
    }

    /** Shows the splash ad when one is ready; the callback hears when it closes (at once when none). */
    fun showSplashAd(callback: AdDismissCallback): Boolean {
        val ad = appOpenAd
        if (ad == null || !ad.isReady || openingBrowser) {
            openingBrowser = false
            callback.onAdDismissed(false)
            return false
        }
        ad.setListener(object : MaxAdListener by NoAdListener {
            override fun onAdHidden(maxAd: MaxAd) {
                callback.onAdDismissed(true)
                ad.loadAd()
            }

            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                callback.onAdDismissed(false)
            }
        })
        ad.showAd()
        return true
    }

    private fun loadAppOpenAd() {
        appOpenAd = MaxAppOpenAd(APP_OPEN_UNIT_ID, context).apply {
            setListener(NoAdListener)
            loadAd()
        }
    }

    private object NoAdListener : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {}
        override fun onAdDisplayed(ad: MaxAd) {}
        override fun onAdHidden(ad: MaxAd) {}
        override fun onAdClicked(ad: MaxAd) {}
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
    }

    companion object {
        /** Placeholder ad unit id: the real one belongs to the ad account. */
        const val APP_OPEN_UNIT_ID = "0000000000000001"
    }
}
