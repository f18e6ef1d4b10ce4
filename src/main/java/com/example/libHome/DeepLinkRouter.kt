/*
 * Turns deep-link strings into navigation. Screens are opened by starting activities, while tab
 * switches and product popups are emitted on shared flows that other code collects. handleDeepLink
 * is the entry point: it optionally reports the link, then takes the first matching prefix branch,
 * so branch order decides which screen a link reaches. switchTab and publishProduct each emit from
 * a fresh Main-dispatcher coroutine, so their callers never suspend.
 */
package com.example.libHome

import android.content.Intent
import android.net.Uri
import app.home.list.VideoNavigator
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.example.libHome.bean.ProductBean
import com.example.libHome.me.FeedbackActivity
import com.example.libHome.me.MyWalletActivity
import com.example.libHome.view.activity.ShopActivity
import com.example.libHome.view.activity.WebViewActivity
import com.example.uilibrary.manager.AppSettingsManager
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object DeepLinkRouter {
    /**
     * A default MutableSharedFlow has no replay or buffer: emit waits for every current collector,
     * and a value emitted while no collector is active is lost.
     */
    val pageFlow = MutableSharedFlow<Int>()
    val productFlow = MutableSharedFlow<ProductBean>()
    val navigationFlow = MutableSharedFlow<Any>()
    fun switchTab(id: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            pageFlow.emit(id)
        }
    }
    fun publishProduct(data: ProductBean) {
        CoroutineScope(Dispatchers.Main).launch {
            productFlow.emit(data)
        }
    }
    /**
     * Blank input and the literal text null are ignored, so a stringified null value cannot
     * trigger navigation.
     */
    fun handleDeepLink(deeplink: String?, isDeepLink: Boolean = false) {
        if (deeplink.isNullOrBlank() || deeplink == "null") {
            return
        }
        if (isDeepLink) {
            PixelReporter.enqueueEvent(
                "DEEPLINK",
                mapOf(
                    "deeplink" to deeplink,
                    "deeplink_source" to "facebook"
                )
            )
        }
        // runCatching swallows any exception raised while parsing or starting an activity, and a
        // link that matches no branch does nothing.
        kotlin.runCatching {
            // Only the query lookups use this decoded Uri; the branch tests below match the raw,
            // undecoded string.
            val uri: Uri = Uri.parse(URLDecoder.decode(deeplink, "utf-8"))
            when {
                deeplink.startsWith("galvizo://open_browser") -> {
                    AppSettingsManager.adMaxManager?.setOpeningBrowser(true)
                    // the target URL follows "target=" in the decoded link
                    val url: String =
                        uri.toString().substringAfter("target=")
                    ActivityUtils.startActivity(        Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    ))
                }
                // The http prefix alone already matches https links. The raw link opens in the
                // in-app WebViewActivity under the web_url extra.
                deeplink.startsWith(prefix = "http") || deeplink.startsWith(prefix = "https") -> {
                    val intent = Intent(
                        ActivityUtils.getTopActivity(),
                        WebViewActivity::class.java
                    )
                    intent.putExtra("web_url", deeplink)
                    ActivityUtils.startActivity(intent)
                }

                // Tab indices are 0 for mylist, 1 for home and 3 for me, delivered to collectors
                // of pageFlow.
                deeplink.startsWith("galvizo://tabbar/mylist") -> {
                    DeepLinkRouter.switchTab(0)
                }

                deeplink.startsWith("galvizo://tabbar/home") -> {
                    DeepLinkRouter.switchTab(1)
                }

                deeplink.startsWith("galvizo://tabbar/me") -> {
                    DeepLinkRouter.switchTab(3)
                }

                deeplink.startsWith("galvizo://me/feedback") -> {
                    ActivityUtils.startActivity(
                        Intent(
                        ActivityUtils.getTopActivity(),
                        FeedbackActivity::class.java
                    ))
                }

                deeplink.startsWith("galvizo://wallet/topup") -> {
                    ActivityUtils.startActivity(
                        Intent(
                            ActivityUtils.getTopActivity(),
                            ShopActivity::class.java
                        ))
                }

                deeplink.startsWith("galvizo://wallet") -> {
                    ActivityUtils.startActivity(
                        Intent(
                            ActivityUtils.getTopActivity(),
                            MyWalletActivity::class.java
                        ))
                }

                deeplink.startsWith("galvizo://search") -> {
                    ActivityUtils.startActivity(
                        Intent(
                            ActivityUtils.getTopActivity(),
                            SearchActivity::class.java
                        ))
                }

                // The payload query parameter holds ProductBean JSON. The inner runCatching keeps
                // a bad payload from reaching the outer handler, and the parsed product goes out
                // on productFlow.
                deeplink.startsWith("galvizo://handle/open/popup/recharge_limit_offer") -> {
                    kotlin.runCatching {
                        val json: String? =
                            uri.getQueryParameter("payload")
                        DeepLinkRouter.publishProduct(GsonUtils.fromJson(json,
                            ProductBean::class.java));
                    }
                }

                // playlet_id may be null here; it is passed to VideoNavigator.openDetail
                // unchanged.
                deeplink.startsWith("galvizo://playing") -> {
                    kotlin.runCatching {
                        val playletId: String? =
                            uri.getQueryParameter("playlet_id")
                        VideoNavigator.openDetail(playletId)
                    }
                }


            }
        }
    }
}
