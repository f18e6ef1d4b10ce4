/*
 * Checks how the app routes links that arrive through intents, push messages and deferred links,
 * and how it reports attribution and events to the test server. main starts at the splash screen
 * and waits until MainActivity's pager has an adapter. route then hands that activity a new intent
 * with a "SCHEME" extra. DeferredLinks is a Robolectric shadow of AppLinkData that keeps the
 * completion handler the app registers, so a test can call it with a link it builds; only tests
 * that list it in @Config get it. The pixel and event tests wait for what the server has received.
 */
package com.galvizo.tv

import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.example.libHome.PixelReporter
import com.example.libHome.SearchActivity
import com.example.libHome.me.MyWalletActivity
import com.example.libHome.view.activity.WebViewActivity
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import com.example.videoapplication.MainActivity
import com.example.videoapplication.MyFirebaseMessagingService
import com.example.videoapplication.SplashActivity
import com.facebook.applinks.AppLinkData
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Deep links, push messages, re-attribution and event reporting (issue 11). */
@RunWith(RobolectricTestRunner::class)
class LinksTest {
    private val driver = AppDriver()
    private val state get() = AppDriver.server.state()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        // The value is discarded; only the read is wanted, before a test starts any screen.
        AppDriver.server
    }

    private fun main(): MainActivity {
        driver.start(Intent(app, SplashActivity::class.java))
        // A pager adapter shows the main tabs have been built.
        driver.settleUntil { (driver.current as? MainActivity)?.binding?.viewPager?.adapter != null }
        return driver.current as MainActivity
    }

    /**
     * Set by each test through main(); calling route before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    /**
     * Delivers the link as a new intent to the running main screen.
     */
    private fun route(link: String) = driver.newIntent(main, Intent(app, MainActivity::class.java).putExtra("SCHEME", link))

    @Test
    fun appLinksOpenTabsAndScreens() {
        main = main()
        route("galvizo://tabbar/me")
        // "me" selects tab 3 and "mylist" selects tab 0.
        assertEquals(3, main.binding.viewPager.currentItem)
        route("galvizo://tabbar/mylist")
        assertEquals(0, main.binding.viewPager.currentItem)
        route("galvizo://wallet")
        assertTrue(driver.current is MyWalletActivity)
    }

    @Test
    fun universalAndWebLinksAndBlankLinks() {
        main = main()
        route("https://app.videohub.example/search")
        assertTrue(driver.current is SearchActivity)
        route("https://www.app.example/en/privacy-policy.html")
        assertTrue(driver.current is WebViewActivity)
        assertEquals("https://www.app.example/en/privacy-policy.html", driver.current!!.intent.getStringExtra("web_url"))
        val before = driver.current
        route("null")
        route(" ")
        // The literal "null" and a blank link both leave the current screen as it was.
        assertTrue(driver.current === before)
    }

    @Test
    fun pushMessagePostsANotificationThatOpensTheNewestLink() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // Each push is a notification message whose data JSON carries payload.url.
        fun push(url: String) = service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.body", "New episode")
            putString("data", "{\"payload\":{\"url\":\"$url\"}}")
        }))
        push("galvizo://wallet")
        push("galvizo://search")
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Two pushes leave a single notification, and its tap intent carries the second link.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("fcm_default_channel", notification.channelId)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertTrue(tap.getStringExtra("SERVER_MESSAGE")!!.contains("galvizo://search"))
        driver.start(tap)
        assertTrue(driver.settleUntil { driver.current is SearchActivity })
    }

    @Test
    fun lapsedUserReportsThePixelFromTheClipboard() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip carries this app's own package name and a facebook pixel source.
        clipboard.setPrimaryClip(ClipData.newPlainText("pixel",
            "{\"package_id\":\"${app.packageName}\",\"pixel_source\":\"facebook\",\"event_name\":\"PageView\",\"deeplink_value\":\"\"}"))
        main()
        // Up to 20 s for the server to receive a PIXEL event.
        assertTrue(driver.settleUntil(20000) { state.events().any { it.get("event").asString == "PIXEL" } })
        assertEquals("iap", UserDataManager.getUserAttributionMode())
    }

    @Test
    fun eventsAreSentAndDroppedOnceSentAndThoseQueuedMeanwhileGoOnTheNextTick() {
        PixelReporter.enqueueEvent("WELFARE", mapOf("product_id" to "1"))
        // An event queued before reporting starts is kept in the settings' event list.
        assertTrue(AppSettingsManager.getEventLists().contains("WELFARE"))
        // The replacement answers no report while this holds its lock, so the second event is
        // queued while the cached queue's report is on its way.
        synchronized(state) {
            PixelReporter.start()
            PixelReporter.enqueueEvent("WELFARE", mapOf("product_id" to "queued meanwhile"))
        }
        fun sent(product: String) = state.events().any { it.get("event").asString == "WELFARE" && it.getAsJsonObject("payload").get("product_id")?.asString == product }
        assertTrue(driver.settleUntil { sent("1") })
        // The event queued during the first report may only go out on a later tick, hence the
        // longer wait.
        assertTrue(driver.settleUntil(30000) { sent("queued meanwhile") })
        // Once sent, the event is dropped from the kept list.
        assertTrue(driver.settleUntil { !AppSettingsManager.getEventLists().contains("WELFARE") })
    }

    /** Hands the deferred link to the handler MainActivity gives Facebook's SDK, as the SDK does. */
    private fun deferredLink(link: String) {
        // Needs the DeferredLinks shadow and a started main screen, or handler is null and !!
        // throws.
        DeferredLinks.handler!!.onDeferredAppLinkDataFetched(AppLinkData.createFromAlApplinkData(
            Intent().putExtra("al_applink_data", Bundle().apply { putString("target_url", link) })))
        driver.settle(2000)
    }

    /** The main screen, its attribution not yet set (the web-view pixel event set it at start). */
    private fun mainUnattributed() {
        main = main()
        driver.settleNetwork()
        // Cleared only after the network settles, so the pixel event at start can't set it again.
        UserDataManager.saveUserAttributionMode("")
    }

    @Test
    @Config(shadows = [DeferredLinks::class])
    fun facebookDeferredLinkSetsTheAttributionOnceAndRoutesTheLink() {
        mainUnattributed()
        deferredLink("galvizo://wallet")
        assertEquals("iap", UserDataManager.getUserAttributionMode())
        assertTrue(driver.current is MyWalletActivity)
        // The attribution set by the first link stays "iap" even though this link carries
        // profit_model=2.
        deferredLink("galvizo://search?profit_model=2")
        assertEquals("iap", UserDataManager.getUserAttributionMode())
        assertTrue(driver.current is SearchActivity)
    }

    @Test
    @Config(shadows = [DeferredLinks::class])
    fun iaaDeferredLinkRoutesOnlyWhenTheSettingsReattribute() {
        mainUnattributed()
        deferredLink("galvizo://wallet?profit_model=2")
        // On an unattributed user, profit_model=2 sets "iaa" and routes nowhere.
        assertEquals("iaa", UserDataManager.getUserAttributionMode())
        assertTrue(driver.current === main)
        state.iaaReattribute = true
        try {
            deferredLink("galvizo://wallet?profit_model=2")
        } finally {
            state.iaaReattribute = false
        }
        assertTrue(driver.current is MyWalletActivity)
    }
}

/** Keeps the app's deferred-link handler instead of asking Facebook's servers, which can't be reached here. */
@Implements(AppLinkData::class)
class DeferredLinks {
    companion object {
        /**
         * Static, so it outlives a test; each main screen that registers overwrites it.
         */
        var handler: AppLinkData.CompletionHandler? = null

        @JvmStatic
        @Implementation
        fun fetchDeferredAppLinkData(context: Context, handler: AppLinkData.CompletionHandler) {
            this.handler = handler
        }
    }
}
