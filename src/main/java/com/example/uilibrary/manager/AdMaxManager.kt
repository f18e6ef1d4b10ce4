/*
 * Loads and shows AppLovin MAX ads. One app-open ad is loaded when the settings allow a screen ad
 * and is reloaded after each close. showSplashAd either shows it or reports at once that none was
 * shown. showAd loads a rewarded or interstitial ad for a position and forwards every event to a
 * listener that may implement several callback interfaces. The openingBrowser flag suppresses one
 * splash after an outside browser opens.
 */
package com.example.uilibrary.manager

import android.app.Activity
import android.content.Context
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

/**
 * The app's AppLovin MAX ads: the splash (app-open) ad, and the banner views by slot. Which
 * positions show ads comes from the settings' adverts (AdVertBean.position).
 */
class AdMaxManager(private val context: Context) {

    /** Called when a splash ad closes; status tells whether an ad was shown. */
    interface AdDismissCallback {
        fun onAdDismissed(status: Boolean)
    }

    /**
     * Every callback has an empty default, so a listener overrides only the events it needs.
     */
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
        // Loads at most once: a created app-open ad is kept, and a null settingBean or a disabled
        // screen ad leaves nothing loaded until onSettingsUpdated retries.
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
            // The flag is cleared here, so one browser trip suppresses only one splash.
            openingBrowser = false
            callback.onAdDismissed(false)
            return false
        }
        // Delegation to NoAdListener supplies the unused callbacks; the listener set here replaces
        // the no-op one from loadAppOpenAd.
        ad.setListener(object : MaxAdListener by NoAdListener {
            override fun onAdHidden(maxAd: MaxAd) {
                callback.onAdDismissed(true)
                // Reloads right after closing, so a ready ad can be waiting for the next
                // showSplashAd.
                ad.loadAd()
            }

            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                callback.onAdDismissed(false)
            }
        })
        ad.showAd()
        return true
    }

    /**
     * Shows the full-screen ad of a position once it loads: rewarded for the reward positions
     * (6 task, 8 vip recharge, 9 watch time), interstitial for the others. The listener is an [AdListener], an
     * [AppSettingsManager.AdEndListener] (told the position when the ad ends or fails) or a
     * [MaxAdListener].
     */
    fun showAd(activity: Activity, position: Int, listener: Any?) {
        // Example: position 8 loads a rewarded ad and position 3 an interstitial; the type also
        // tags the AdListener callbacks.
        val rewarded = position == 6 || position == 8 || position == 9
        val type = if (rewarded) AdType.REWARDED else AdType.INTERSTITIAL
        val adListener = object : MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // A load that finishes after the activity began closing shows nothing and tells no
                // listener.
                if (activity.isFinishing) return
                if (rewarded) MaxRewardedAd.getInstance(REWARDED_UNIT_ID, activity).showAd(activity)
                else MaxInterstitialAd(INTERSTITIAL_UNIT_ID, activity).showAd(activity)
                (listener as? MaxAdListener)?.onAdLoaded(ad)
            }

            override fun onAdDisplayed(ad: MaxAd) {
                (listener as? AdListener)?.onAdShown(type, ad)
                (listener as? MaxAdListener)?.onAdDisplayed(ad)
            }

            // AdEndListener gets the ad on a normal close and null when loading or display fails,
            // so it can tell the two apart.
            override fun onAdHidden(ad: MaxAd) {
                (listener as? AdListener)?.onAdHidden(type, ad)
                (listener as? AppSettingsManager.AdEndListener)?.complete(position, ad)
                (listener as? MaxAdListener)?.onAdHidden(ad)
            }

            override fun onAdClicked(ad: MaxAd) {
                (listener as? MaxAdListener)?.onAdClicked(ad)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                (listener as? AdListener)?.onAdFailed(type, error)
                (listener as? AppSettingsManager.AdEndListener)?.complete(position, null)
                (listener as? MaxAdListener)?.onAdLoadFailed(adUnitId, error)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                (listener as? AdListener)?.onAdDisplayFailed(type, error)
                (listener as? AppSettingsManager.AdEndListener)?.complete(position, null)
                (listener as? MaxAdListener)?.onAdDisplayFailed(ad, error)
            }

            // Both reward callbacks fire, the typed one first, so an AdListener overriding both
            // hears the reward twice.
            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                (listener as? AdListener)?.onAdRewarded(type, ad)
                (listener as? AdListener)?.onAdRewarded()
            }
        }
        if (rewarded) {
            MaxRewardedAd.getInstance(REWARDED_UNIT_ID, activity).apply { setListener(adListener); loadAd() }
        } else {
            MaxInterstitialAd(INTERSTITIAL_UNIT_ID, activity).apply { setListener(adListener); loadAd() }
        }
    }

    /**
     * Only narrows the listener type to AdListener; the position still decides between rewarded
     * and interstitial.
     */
    fun showRewardAd(activity: Activity, position: Int, listener: AdListener) = showAd(activity, position, listener)

    /** Reports the revenue of a shown ad as an ad impression event. */
    fun reportRevenue(revenue: Double) {
        // The revenue is the value summed for the event in the app events logger.
        AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_AD_IMPRESSION, revenue)
    }

    private fun loadAppOpenAd() {
        appOpenAd = MaxAppOpenAd(APP_OPEN_UNIT_ID, context).apply {
            setListener(NoAdListener)
            loadAd()
        }
    }

    /**
     * Ignores every event; used while the app-open ad loads and as the base that fills in
     * callbacks not overridden.
     */
    private object NoAdListener : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {}
        override fun onAdDisplayed(ad: MaxAd) {}
        override fun onAdHidden(ad: MaxAd) {}
        override fun onAdClicked(ad: MaxAd) {}
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
    }

    companion object {
        /** Placeholder ad unit ids: the real ones belong to the ad account. */
        const val APP_OPEN_UNIT_ID = "0000000000000001"
        const val REWARDED_UNIT_ID = "0000000000000002"
        const val INTERSTITIAL_UNIT_ID = "0000000000000003"
    }
}
