/*
 * Exercises the paid paths: shop, recharge sheet, first-recharge offer, membership, coin pack, the
 * me-page VIP card and verification at start. Tests without the StoreBuilder shadow check unpaid
 * outcomes: the failure toast, queued PURCHASE_FAILED events, the limited offer and no settled
 * orders. With the shadow, the app's billing client is a Store.Client built around the app's own
 * purchases listener. Store records the launched params, Store.pay hands back a purchase, and
 * consume or acknowledge mark its token finished. Store and the server's welfare flags outlive a
 * test, so setup resets them first.
 */
package com.galvizo.tv

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.toast.ToastUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.example.libHome.HomeDataViewModel
import com.example.libHome.RechargeBillingManager
import com.example.libHome.me.MyWalletActivity
import com.example.libHome.membership.MembershipActivity
import com.example.libHome.subscribe.SubscribeActivity
import com.example.libHome.view.activity.ShopActivity
import com.example.libHome.view.activity.VideoActivity
import com.example.libHome.view.activity.WebViewActivity
import com.example.libHome.view.dialog.RechargeDialogFragment
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import com.example.videoapplication.MainActivity
import com.example.videoapplication.NotificationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.gson.JsonParser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import server.State
import java.time.Duration
import java.time.Instant
import java.time.ZonedDateTime

/** Shop, store purchase, verification and restore, recharge sheet, membership, coin pack, offers and purchase events (issue 9). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PurchaseTest {
    private val driver = AppDriver()
    private val state get() = AppDriver.server.state()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Read and dropped: touching it here comes before any screen starts.
        AppDriver.server
        // Client user info, the server's welfare flags and Store all outlive one test, so each is
        // put back to a known start.
        UserDataManager.userInfo = null
        state.welfareShown = false
        state.welfareGuided = false
        Store.reset()
    }

    /**
     * Starts a host, logs in anonymously, waits for a token and returns the server user that token
     * maps to.
     */
    private fun guest(): State.User {
        val host = driver.start(Intent(app, NotificationActivity::class.java)) as NotificationActivity
        ViewModelProvider(host)[HomeDataViewModel::class.java].loginAnonymously {}
        driver.settleUntil { !UserDataManager.token.isNullOrBlank() }
        return state.userFor(UserDataManager.token)
    }

    private fun screen(): View = driver.current!!.window.decorView

    private fun dialogRoot(): View? = driver.dialog()?.window?.decorView

    /**
     * Matches by the view's id name; a null root gives null.
     */
    private fun find(name: String, root: View? = screen()): View? = root?.let { driver.views(it).firstOrNull { v -> driver.idName(v) == name } }

    /**
     * On failure the message carries the whole screen dump, so a wrong screen shows up in the
     * report.
     */
    private fun view(name: String, root: View? = screen()): View = find(name, root) ?: error("no $name in\n" + driver.dump())

    private fun text(name: String, root: View? = screen()) = (view(name, root) as TextView).text.toString()

    /**
     * Every TextView with that id name, in layout order; the root must not be null.
     */
    private fun texts(name: String, root: View? = screen()) = driver.views(root!!).filter { driver.idName(it) == name }.map { (it as TextView).text.toString() }

    /**
     * isShown is true only when the view and all its ancestors are visible, so views in a hidden
     * section count as not shown.
     */
    private fun shown(name: String, root: View? = screen()) = find(name, root)?.isShown == true

    /**
     * Joins the text of each shown toast's views into one string per toast.
     */
    private fun toasts() = shadowOf(app).shownToasts.map { t -> driver.views(t.view!!).filterIsInstance<TextView>().joinToString("") { it.text } }

    /**
     * Matches only an event key with this exact value. A PIXEL entry's nested content has its own
     * event key with another value, so it adds nothing to the count.
     */
    private fun queued(event: String) = Regex("\"event\":\"$event\"").findAll(AppSettingsManager.getEventLists()).count()

    /**
     * 0 while the list or its adapter is missing.
     */
    private fun packages(root: View?) = (find("rv_pay", root) as RecyclerView?)?.adapter?.itemCount ?: 0

    /** A package row of the list, scrolled into view. */
    private fun row(index: Int, root: View? = screen()): View {
        // Scrolling first makes sure a view holder is bound for the index before it is read.
        val list = view("rv_pay", root) as RecyclerView
        list.scrollToPosition(index)
        driver.settle(100)
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun openShop(): Activity {
        // The shop is reached as a user reaches it, from the wallet's top-up button; the wait
        // holds until its three packages are listed.
        driver.start(Intent(app, MyWalletActivity::class.java))
        driver.settle(500)
        view("btn_topup").performClick()
        await { driver.current is ShopActivity && packages(screen()) == 3 }
        return driver.current!!
    }

    private fun tapPackage(index: Int, root: View? = screen()) {
        row(index, root).performClick()
        driver.settle(500)
    }

    /** The player's recharge sheet, opened as the player opens it on code 4002. */
    private fun openPlayerWithSheet(): Activity {
        val player = driver.start(Intent(app, VideoActivity::class.java).putExtra("video_id", "1"))
        // Gives the player time to load before the sheet is posted over it.
        driver.settle(2000)
        // The sheet is made directly, as on code 4002; its first argument becomes the price line,
        // as in "30 Coins or 30 Bonus" below.
        ToastUtils.post(RechargeDialogFragment.newInstance("30", "103"))
        await { packages(dialogRoot()) == 3 }
        return player
    }

    /** Settles until the condition holds; fails with what the screen shows. */
    private fun await(condition: () -> Boolean) {
        // Throws with the screen dump instead of a bare false, so the failure shows what was on
        // screen.
        if (!driver.settleUntil(condition = condition)) throw AssertionError(driver.dump())
    }

    private fun failedToastShown() = await { toasts().contains("Payment failed") }

    @Test
    fun shopShowsBalanceFirstRechargeCountdownPackagesAndBanners() {
        state.setBalance(guest(), 120, 35)
        // A 600-second window starting now: its minutes field reads 09 once a few seconds have
        // passed, and ten idle minutes end the offer.
        AppSettingsManager.setAdIntervalSeconds(600)
        AppSettingsManager.saveFirstPayTime(System.currentTimeMillis())
        openShop()
        await { text("tv_my_icon") == "120" && shown("ll_membership") && shown("ll_subscribe") }
        assertEquals("35", text("tv_my_bonus"))
        // Names and prices are read row by row, each row scrolled into view.
        assertEquals(listOf("200 Coins", "500 Coins", "1000 Coins"), (0..2).map { text("tv_pay_num", row(it)) })
        assertEquals(listOf("$1.99", "$4.99", "$9.99"), (0..2).map { text("tv_money", row(it)) })
        assertTrue(shown("ll_first_recharge"))
        assertEquals("$ 0.99", text("btn_buy"))
        assertEquals("100", text("tv_coins"))
        assertEquals("09", text("tv_fen"))
        // the coin-pack banner's rules
        view("btn_ruler", view("ll_subscribe")).performClick()
        driver.settle(300)
        assertTrue(text("tv_title", dialogRoot()).contains("instant reward of 700 coins"))
        driver.dialog()!!.dismiss()
        // the offer ends with the window
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        assertTrue(!shown("ll_first_recharge"))
    }

    @Test
    fun packageTapReachesBillingAndShowsTheUnpaidResult() {
        val user = guest()
        openShop()
        val failed = queued("PURCHASE_FAILED")
        // the row the screen laid out, tapped as a finger would
        assertTrue(driver.click("500 Coins"))
        // billing is unavailable: the failure is queued and, while BonusGate allows, the limited offer follows
        await { find("tv_now_bonus", dialogRoot()) != null }
        // These texts come from the offer dialog that follows the failure, not from the shop.
        assertEquals("+250", text("tv_now_bonus", dialogRoot()))
        assertEquals("+100", text("tv_before_bonus", dialogRoot()))
        assertEquals(failed + 1, queued("PURCHASE_FAILED"))
        // An order may exist, but none is settled.
        assertTrue(state.orders(user).none { it.settledAt != null })
        // the offer hands on to the store purchase
        driver.settle(1000)
        // The offer's buy goes on to the store purchase, which fails again and brings the offer
        // back.
        view("btn_buy", dialogRoot()).performClick()
        await { queued("PURCHASE_FAILED") == failed + 2 && find("tv_now_bonus", dialogRoot()) != null }
        // after more than five failures today BonusGate refuses: only the failed toast
        driver.click("btn_close")
        // The count is raised directly rather than by more failed purchases.
        repeat(4) { UserDataManager.incrementDailyAdCount() }
        driver.settle(1000)
        tapPackage(0)
        failedToastShown()
        assertEquals(failed + 3, queued("PURCHASE_FAILED"))
        // Only the toast: no dialog follows this failure.
        assertNull(driver.dialog())
    }

    @Test
    fun welfareChannelOffersPayMethodsOrOpensTheDefaultLink() {
        guest()
        // With the welfare channel shown, a package tap offers pay methods instead of going
        // straight to billing.
        state.welfareShown = true
        val shop = openShop().window.decorView
        val failed = queued("PURCHASE_FAILED")
        tapPackage(0)
        await { find("btn", dialogRoot()) != null }
        // The first package's price appears on the pay button.
        assertEquals("Pay $1.99", text("btn", dialogRoot()))
        assertTrue(shown("tv_p_1", dialogRoot()) && !shown("tv_p_2", dialogRoot()))
        // the other method is the store purchase
        driver.click("ll_2")
        driver.click("btn")
        await { queued("PURCHASE_FAILED") == failed + 1 && find("tv_now_bonus", dialogRoot()) != null }
        driver.click("btn_close")
        // the default method opens its link
        tapPackage(0, shop)
        await { find("btn", dialogRoot()) != null }
        driver.click("btn")
        await { driver.current is WebViewActivity }
        assertEquals(AppDriver.server.baseUrl() + "welfare/pay?product_id=11", driver.current!!.intent.getStringExtra("web_url"))
        // guide mode goes straight to the default method's link
        state.welfareGuided = true
        driver.current!!.finish()
        tapPackage(1, shop)
        await { driver.current!!.intent.getStringExtra("web_url")?.endsWith("welfare/pay?product_id=12") == true }
    }

    @Test
    fun rechargeSheetFromThePlayerShowsPriceBalancePackagesAndBuys() {
        state.setBalance(guest(), 10, 5)
        AppSettingsManager.setAdIntervalSeconds(600)
        AppSettingsManager.saveFirstPayTime(System.currentTimeMillis())
        openPlayerWithSheet()
        // The price line comes from the sheet's argument at once; the balance line waits for the
        // server, hence the await.
        assertEquals("30 Coins or 30 Bonus", text("tv_price", dialogRoot()))
        await { text("tv_my_money", dialogRoot()) == "10 Coins | 5 Bonus" && listOf("ll_membership", "ll_subscribe", "ll_first_recharge").all { shown(it, dialogRoot()) } }
        val failed = queued("PURCHASE_FAILED")
        tapPackage(2, dialogRoot())
        failedToastShown()
        assertEquals(failed + 1, queued("PURCHASE_FAILED"))
    }

    @Test
    fun firstRechargeOfferFromThePlayerCountsDownAndBuys() {
        guest()
        AppSettingsManager.setAdIntervalSeconds(600)
        openPlayerWithSheet()
        // closing the sheet makes the player offer the first recharge, once a day
        driver.click("iv_clear")
        await { find("iv_close", dialogRoot()) != null }
        assertEquals("$ 0.99", text("btn_buy", dialogRoot()))
        assertEquals("100", text("tv_my_icon", dialogRoot()))
        assertEquals("+100%", text("tv_percent", dialogRoot()))
        assertEquals("09", text("tv_fen", dialogRoot()))
        assertTrue(!AppSettingsManager.isFirstShowToday())
        val failed = queued("PURCHASE_FAILED")
        driver.click("btn_buy")
        failedToastShown()
        assertEquals(failed + 1, queued("PURCHASE_FAILED"))
    }

    @Test
    fun membershipShowsPlansBuysUnpaidAndRestores() {
        val user = guest()
        driver.start(Intent(app, MembershipActivity::class.java))
        await { find("btn_buy")?.let { (it as TextView).text.toString() } == "$4.99/Week" }
        assertEquals("$14.99/Month", text("btn_buy2"))
        assertEquals("$99.99/Year", text("btn_buy3"))
        assertTrue(shown("ll_year") && !shown("ll_expires"))
        view("btn_buy2").performClick()
        failedToastShown()
        // A failed membership purchase leaves no order on the server.
        assertTrue(state.orders(user).isEmpty())
        view("btn_restore").performClick()
        await { toasts().contains("Purchases restored") }
    }

    @Test
    fun membershipPrivacyAndTermsOpenTheirOwnPages() {
        guest()
        // Kept, because the web page later opens on top and becomes driver.current.
        val membership = driver.start(Intent(app, MembershipActivity::class.java)).window.decorView
        driver.settle(1000)
        view("btnPrivacy", membership).performClick()
        await { driver.current is WebViewActivity }
        assertEquals(AppSettingsManager.getPrivacyPolicyUrl(), driver.current!!.intent.getStringExtra("web_url"))
        assertTrue(AppSettingsManager.getPrivacyPolicyUrl().endsWith("/privacy-policy.html"))
        driver.current!!.finish()
        view("btnTerms", membership).performClick()
        await { driver.current!!.intent.getStringExtra("web_url") == AppSettingsManager.getServiceTermsUrl() }
        assertTrue(AppSettingsManager.getServiceTermsUrl().endsWith("/service-terms.html"))
    }

    @Test
    fun coinPackShowsCardsBuysUnpaidAndRestores() {
        val user = guest()
        driver.start(Intent(app, SubscribeActivity::class.java))
        await { find("btn_buy")?.let { (it as TextView).text.toString() } == "$6.99/Week" }
        assertEquals("$19.99/Month", text("btn_buy2"))
        assertTrue(text("tv_money1").startsWith("1400"))
        // One percentage view is hidden while the other reads +20%.
        assertTrue(!shown("tv_parent") && text("tv_parent2") == "+20%")
        view("btn_buy").performClick()
        failedToastShown()
        assertTrue(state.orders(user).isEmpty())
        view("btn_restore").performClick()
        await { toasts().contains("Purchases restored") }
    }

    @Test
    fun vipCardOnTheMePageShowsThePricePerDayAndBuys() {
        val user = guest()
        // The me page is checked for a user the server flags as iaa.
        state.setIaa(user, true)
        val main = driver.start(Intent(app, MainActivity::class.java)) as MainActivity
        driver.settle(2000)
        main.binding.radioMe.performClick()
        await { shown("vip_card") && find("tv_vip_price", find("vip_card")) != null }
        // week 4.99 over 7 days, month 14.99 over 30, year 99.99 over 365
        val perDay = texts("tv_vip_price", view("vip_card"))
        // The message lists the texts found, so a mismatch shows what the card held.
        assertTrue(perDay.toString(), perDay.containsAll(listOf("As Low As $0.71/Day", "As Low As $0.49/Day", "As Low As $0.27/Day")))
        view("tv_pice_1", view("vip_card")).performClick()
        failedToastShown()
        assertTrue(state.orders(user).isEmpty())
    }

    @Test
    @Config(shadows = [StoreBuilder::class])
    fun paidPackageIsReportedSettledCreditedOnceAndShown() {
        val user = guest()
        openShop()
        tapPackage(1)
        await { Store.launched != null }
        // The order exists from the moment of launch, before any payment, tagged with the page it
        // came from.
        val order = state.orders(user).single()
        assertEquals("recharge_page", order.from)
        // the ids the app sets at launch: the user and the order
        assertEquals(user.id, Store.launched!!.zzc())
        assertEquals(order.transactionId, Store.launched!!.zzd())
        val purchase = Store.pay("coins_499", BillingClient.ProductType.INAPP)
        // The shop's balance shows the credited 500 coins once the server settles the order.
        await { toasts().contains("Payment successful") && text("tv_my_icon") == "500" }
        assertEquals(purchase.purchaseToken, order.receipt)
        assertEquals(500 to 100, user.coins to user.bonus)
        // The in-app purchase was consumed exactly once.
        assertEquals(listOf(purchase.purchaseToken), Store.finished)
        // the same purchase delivered again: the server refuses the second callback and credits nothing
        Store.deliver(purchase)
        driver.settle(2000)
        assertEquals(500 to 100, user.coins to user.bonus)
    }

    @Test
    @Config(shadows = [StoreBuilder::class])
    fun paidMembershipIsAcknowledgedShownWithItsExpiryAndQueuesPurchaseEvents() {
        val user = guest()
        // Stored pixel data naming this package makes a paid purchase queue one PIXEL event.
        UserDataManager.saveFacebookData("{\"pixel_source\":\"facebook\",\"package_id\":\"${app.packageName}\"}")
        val membership = driver.start(Intent(app, MembershipActivity::class.java)).window.decorView
        await { find("btn_buy2", membership)?.let { (it as TextView).text.toString() } == "$14.99/Month" }
        val pixels = queued("PIXEL")
        view("btn_buy2", membership).performClick()
        await { Store.launched != null }
        val purchase = Store.pay("vip", BillingClient.ProductType.SUBS)
        await { shown("ll_expires2", membership) }
        // The server's active membership plan is now the product bought.
        assertEquals(22, state.activePlan(user, "membership").product().id)
        // With a month plan active, the buy button and the other plans are hidden.
        assertTrue(!shown("btn_buy2", membership) && !shown("ll_week", membership) && !shown("ll_year", membership))
        assertTrue(text("tv_expires2", membership).startsWith("Expires on "))
        assertEquals(listOf(purchase.purchaseToken), Store.finished)
        assertEquals(pixels + 1, queued("PIXEL"))
    }

    @Test
    @Config(shadows = [StoreBuilder::class])
    fun paidPackageWithStoredTiktokDataQueuesThePaymentWithItsTime() {
        guest()
        // The stored data carries an old timestamp; the event must instead carry the time of this
        // payment.
        UserDataManager.saveTiktokData("{\"pixel_source\":\"tiktok\",\"package_id\":\"${app.packageName}\",\"timestamp\":\"2020-01-01T00:00:00Z\"}")
        openShop()
        tapPackage(1)
        await { Store.launched != null }
        Store.pay("coins_499", BillingClient.ProductType.INAPP)
        await { queued("PIXEL") == 1 }
        // Parses the whole event list as a JSON array and takes the single PIXEL entry's pixel
        // content.
        val pixel = JsonParser.parseString(AppSettingsManager.getEventLists()).asJsonArray.map { it.asJsonObject }
            .single { it.get("event").asString == "PIXEL" }.getAsJsonObject("payload").getAsJsonObject("pixel_content")
        assertEquals("CompletePayment", pixel.get("event").asString)
        // TikTok reads the time of the payment from its timestamp field
        val at = ZonedDateTime.parse(pixel.get("timestamp").asString).toInstant()
        assertTrue(Duration.between(at, Instant.now()).abs() < Duration.ofMinutes(1))
    }

    @Test
    @Config(shadows = [StoreBuilder::class])
    fun verificationAtStartSettlesAnUnreportedPurchaseOnceBothQueriesAnswer() {
        val user = guest()
        // a week plan is bought, but its screen is gone before the store answers: the app records it, unreported
        val screen = Robolectric.buildActivity(MembershipActivity::class.java).setup()
        val membership = screen.get().window.decorView
        await { find("btn_buy", membership)?.let { (it as TextView).text.isNotEmpty() } == true }
        view("btn_buy", membership).performClick()
        await { Store.launched != null }
        screen.pause().stop().destroy()
        val purchase = Store.pay("vip", BillingClient.ProductType.SUBS)
        driver.settle(1000)
        // The purchase reached the app, but the server's order is still unsettled.
        assertNull(state.orders(user).single().settledAt)
        // at start the app queries subscriptions and in-app items; the pass ends once both are done
        val signals = mutableListOf<Boolean>()
        // Records, for each completeFlow emission, whether the token was already finished.
        // Expecting exactly [true] means one emission, made after the acknowledgement.
        val collector = GlobalScope.launch(Dispatchers.Main) {
            RechargeBillingManager.completeFlow.collect { signals += Store.finished.contains(purchase.purchaseToken) }
        }
        driver.start(Intent(app, MainActivity::class.java))
        driver.settleUntil { signals.isNotEmpty() }
        driver.settle(1000)
        // Cancelled, so the GlobalScope job doesn't outlive the test.
        collector.cancel()
        assertEquals(listOf(true), signals)
        assertEquals(purchase.purchaseToken, state.orders(user).single().receipt)
        // After the start-up pass, the bought plan is the server's active membership.
        assertEquals(21, state.activePlan(user, "membership").product().id)
    }
}

/**
 * The app store for the paid-path tests, in place of Play (which is not on this machine): it
 * connects and answers queries, and a purchase succeeds only when a test calls [Store.pay].
 */
object Store {
    /**
     * One OK result shared by every answer.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    /**
     * Set by launchBillingFlow; tests poll for it to become non-null before paying.
     */
    var launched: BillingFlowParams? = null
    /**
     * Set at launch, so pay and deliver throw if nothing was launched.
     */
    private var buyer: Client? = null
    /**
     * Purchases not yet consumed or acknowledged, with their product type, which is what
     * queryPurchasesAsync returns.
     */
    private val owned = mutableMapOf<Purchase, String>()
    /**
     * Tokens in the order they were consumed or acknowledged.
     */
    val finished = mutableListOf<String>()
    /**
     * Never reset, so order ids and tokens stay distinct across tests.
     */
    private var tokens = 0

    fun reset() {
        launched = null
        buyer = null
        owned.clear()
        finished.clear()
    }

    /**
     * Answers are posted to the main looper, so they arrive only when the test settles, not inside
     * the app's call.
     */
    private fun answer(block: () -> Unit) = Handler(Looper.getMainLooper()).post(block)

    /** The user pays for what the app launched: Play sends the purchase, with the ids the app set, to the app's listener. */
    fun pay(productId: String, type: String): Purchase {
        // Builds an unacknowledged purchase in the purchased state; the counter and nanoTime make
        // each token unique.
        val json = JSONObject().put("orderId", "GPA.${++tokens}").put("packageName", RuntimeEnvironment.getApplication().packageName)
            .put("productId", productId).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
            .put("purchaseToken", "token-$tokens-${System.nanoTime()}").put("quantity", 1).put("acknowledged", false)
        launched!!.zzc()?.let { json.put("obfuscatedAccountId", it) }   // the obfuscated account id set at launch
        launched!!.zzd()?.let { json.put("obfuscatedProfileId", it) }   // the obfuscated profile id set at launch
        val purchase = Purchase(json.toString(), "signature")
        // Recorded before delivery, so a query made from the listener already sees it.
        owned[purchase] = type
        deliver(purchase)
        return purchase
    }

    /**
     * Hands a purchase to the launching client's listener; calling it again replays an old
     * purchase.
     */
    fun deliver(purchase: Purchase) = buyer!!.listener.onPurchasesUpdated(ok, mutableListOf(purchase))

    class Client(val listener: PurchasesUpdatedListener) : BillingClient() {
        override fun startConnection(listener: BillingClientStateListener) {
            // Setup always reports success, one looper turn later.
            answer { listener.onBillingSetupFinished(ok) }
        }
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
            val type = params.zza()   // the product type asked for
            answer { listener.onQueryPurchasesResponse(ok, owned.filterValues { it == type }.keys.toMutableList()) }
        }
        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            // The same details are returned whatever products were asked for; only the type
            // follows the request.
            val json = "{\"productId\":\"product\",\"type\":\"${params.zzb()}\",\"title\":\"Product\",\"name\":\"Product\",\"description\":\"\",\"skuDetailsToken\":\"t\"}"
            val details = ReflectionHelpers.callConstructor(ProductDetails::class.java, ClassParameter.from(String::class.java, json))
            answer { listener.onProductDetailsResponse(ok, mutableListOf(details)) }
        }
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            // Launching only records the params and the client; nothing reaches the app until
            // Store.pay.
            launched = params
            buyer = this
            return ok
        }
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
            // Marks the token finished before the answer is posted, so the list is already updated
            // when the app hears back.
            finish(params.purchaseToken)
            answer { listener.onConsumeResponse(ok, params.purchaseToken) }
        }
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            finish(params.purchaseToken)
            answer { listener.onAcknowledgePurchaseResponse(ok) }
        }
        // Both consume and acknowledge end here: the token is listed as finished, and later
        // purchase queries no longer return it.
        private fun finish(token: String) {
            finished += token
            owned.keys.removeAll { it.purchaseToken == token }
        }
        override fun endConnection() {}
        override fun isReady() = true
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun isFeatureSupported(feature: String): BillingResult = ok
        override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult = unused()
        override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult = unused()
        override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult = unused()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) = unused()
        override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) = unused()
        override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) = unused()
        override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) = unused()
        override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = unused()
        override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) = unused()
        override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) = unused()
        override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) = unused()
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = unused()
        // Any call the tests don't expect fails loudly.
        private fun unused(): Nothing = throw UnsupportedOperationException("not used by the app")
    }
}

/** Builds [Store.Client] with the app's own purchases listener in place of Play's client. */
@Implements(BillingClient.Builder::class)
class StoreBuilder {
    /**
     * The real builder is returned from each call so the app's chained calls keep working.
     */
    @RealObject
    private lateinit var real: BillingClient.Builder
    private var listener: PurchasesUpdatedListener? = null

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder = real.also { this.listener = listener }

    @Implementation
    fun enablePendingPurchases(): BillingClient.Builder = real

    /**
     * Requires setListener to have come first, or the !! throws.
     */
    @Implementation
    fun build(): BillingClient = Store.Client(listener!!)
}
