/*
 * Sets up process-wide services when the app starts. It initializes the AppLovin SDK with MAX
 * mediation, and when that finishes it creates an AdMaxManager. It then starts the app utilities
 * and the SVGA parser, registers default pull-to-refresh header and footer factories, and builds
 * one disk-backed ExoPlayer cache. The application, the ad manager and the cache are published
 * through AppSettingsManager, which other screens read. The ad manager is assigned later, from an
 * asynchronous callback, so at first only the other values are set.
 */
package com.example.videoapplication

import android.app.Application
import android.content.Context
import com.galvizo.tv.R
import app.util.AppInit
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.example.uilibrary.manager.AdMaxManager
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.widget.CustomRefreshHeader
import com.opensource.svgaplayer.SVGAParser
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MyApplication : Application() {
    private var httpCache: SimpleCache? = null
    /**
     * Assigned only inside the AppLovin initialization callback, so reading it before that
     * callback runs throws UninitializedPropertyAccessException.
     */
    lateinit var mAdMaxManager: AdMaxManager

    lateinit var initConfig: AppLovinSdkInitializationConfiguration
    override fun onCreate() {
        super.onCreate()
        // The SDK key comes from a string resource, and MAX is chosen as the mediation provider.
        initConfig = AppLovinSdkInitializationConfiguration.builder(
            getString(R.string.applovin_key), this
        )
            .setMediationProvider(AppLovinMediationProvider.MAX)
            .build()

        val sdk = AppLovinSdk.getInstance(this)
        // The callback runs when SDK setup completes, which may be after onCreate has returned and
        // after the first activity has started.
        sdk.initialize(initConfig) { config ->
            mAdMaxManager = AdMaxManager(applicationContext)
            AppSettingsManager.adMaxManager = mAdMaxManager
        }
        AppInit.init(this)
        SVGAParser.shareParser().init(this)
        appDefaultStyle()
        initVideoCache()
    }


    private fun appDefaultStyle() {
        AppSettingsManager.application = this
        // SmartRefreshLayout calls these creators for each layout that has no header or footer of
        // its own; the layout argument is not used by either factory.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            createRefreshHeader(
                context,
                layout
            )
        }

        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            createRefreshFooter(
                context,
                layout
            )
        }
    }


    private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        return CustomRefreshHeader(context)
    }

    private fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        return ClassicsFooter(context)
    }


    private fun initVideoCache() {
        // 1024 × 1024 × 1000 = 1,048,576,000 bytes, the size limit at which least-recently-used
        // cache entries are evicted.
        val cacheSize: Long = 1024 * 1024 * 1000
        val evictor = LeastRecentlyUsedCacheEvictor(cacheSize)
        // The guard builds the cache only once, because ExoPlayer's SimpleCache locks its folder
        // and a second instance on the same folder throws.
        if (httpCache == null) {
            // Cached media goes into the app's cacheDir, and the cache index is kept in a
            // standalone database tied to this context.
            httpCache = SimpleCache(cacheDir, evictor, StandaloneDatabaseProvider(this))
            AppSettingsManager.simpleCache = httpCache!!
        }
    }
}
