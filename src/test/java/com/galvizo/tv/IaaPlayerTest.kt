/*
 * Drives the ad-funded player screen under Robolectric against the test server that AppDriver
 * holds, whose state each test reads and changes. Every test starts from iaaGuest, which logs in a
 * new anonymous guest, marks it ad-funded on the server and waits until the app sees that flag.
 * closeScreens undoes the advert settings and closes every screen afterwards. Helpers seed the
 * local video table so a series opens at a chosen page, find the page fragment by its tag, and
 * reach the rewarded ad's listener by reflection so a test can play the ad SDK's callbacks itself.
 * Assertions then set the screen's views against the server's unlock and ad-revenue records.
 */
package com.galvizo.tv

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.home.list.VideoNavigator
import app.dialog.LoadingDialog
import app.resource.StringIds
import app.resource.ViewIds
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.example.libHome.HomeDataHolder
import com.example.libHome.HomeDataViewModel
import com.example.libHome.view.activity.IAAVideoActivity
import com.example.libHome.view.fragment.IaaVideoFragment
import com.example.libnet.room.dataBase.HomeVideoDataBase
import com.example.libnet.room.entry.HomeVideoEntry
import com.example.uilibrary.manager.AdMaxManager
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import com.example.videoapplication.NotificationActivity
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.State
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.time.Instant

/** The ad-funded player: open, unlock by ad, reward ring, back ad, VIP (issue 8). */
@RunWith(RobolectricTestRunner::class)
class IaaPlayerTest {
    private val driver = AppDriver()
    /**
     * A getter, so every read asks the server for its state afresh instead of keeping one
     * snapshot.
     */
    private val state get() = AppDriver.server.state()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var vm: HomeDataViewModel
    private lateinit var user: State.User

    /** What the SDK hands a listener: an ad, an error, a reward. */
    private inline fun <reified T> sdkObject(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        when (m.returnType) {
            // Every proxy method answers by its return type alone: primitives get fixed values so
            // unboxing never meets null, strings get "test", and any other type gets null.
            java.lang.Double.TYPE -> 0.02; java.lang.Long.TYPE -> 0L; Integer.TYPE -> 0; java.lang.Boolean.TYPE -> false
            String::class.java -> "test"; else -> null
        }
    } as T

    @Before
    fun iaaGuest() {
        AppDriver.server
        driver.settleUntil(30000) { AppSettingsManager.adMaxManager != null } // AppLovin's start-up callback
        val host = driver.start(Intent(app, NotificationActivity::class.java)) as NotificationActivity
        vm = ViewModelProvider(host)[HomeDataViewModel::class.java]
        // Emptying the token first means the wait below can only end once login has saved a new
        // one.
        UserDataManager.saveToken("")
        vm.loginAnonymously {}
        driver.settleUntil { !UserDataManager.token.isNullOrBlank() }
        user = state.userFor(UserDataManager.token)
        state.setIaa(user, true)
        vm.refreshUserInfo {}
        // Both the id and is_iaa must match, so user info left over from an earlier test can't
        // pass this check.
        assertTrue(driver.settleUntil { UserDataManager.userInfo?.let { it.id == user.id && it.is_iaa == 1 } == true })
    }

    /** Screens left running would still hear the shared player flows in the next test. */
    @After
    fun closeScreens() {
        // Without this reset and forced reload, the next test would start with this test's ad
        // positions in the settings bean.
        state.adverts = mapOf()
        vm.fetchSetting(success = { AppSettingsManager.settingBean = it }, force = true) // the app-wide settings as the server gives them
        // A short settle lets the reload's success callback run before the screens close.
        driver.settle(300)
        driver.closeAll()
    }


    /**
     * The settings' adverts (position to max shows), loaded as the player reloads them. Today's
     * unlock ads (position 7, an interstitial whose listener a test can't reach) are used up.
     */
    private fun adverts(vararg positions: Pair<Int, Int>) {
        // Each pair maps a position to its maximum shows, so adverts(8 to 5) allows five shows at
        // position 8; a call with no pairs leaves no adverts.
        state.adverts = mapOf(*positions)
        var loaded = false
        vm.fetchSetting(success = { AppSettingsManager.settingBean = it; loaded = true }, force = true)
        assertTrue(driver.settleUntil { loaded })
        UserDataManager.savePositionEpisodeUnlock(0)
    }

    private fun open(series: String, stored: Int = 0): IAAVideoActivity {
        // The series string becomes both id and videoId, so it must be numeric or toInt throws;
        // videoEp is the zero-based page the player opens on.
        runBlocking { HomeVideoDataBase.newInstance().getVideoDao().insertVideo(HomeVideoEntry().apply { id = series.toInt(); videoId = series; videoEp = stored }) }
        VideoNavigator.openDetail(series)
        // Waits until the top screen is the player, its pager stands on the stored page and that
        // page's fragment can be found.
        assertTrue(driver.settleUntil { (driver.current as? IAAVideoActivity)?.takeIf { it.binding.viewPager.currentItem == stored }?.let { page(it) } != null })
        return driver.current as IAAVideoActivity
    }

    private fun page(a: FragmentActivity): IaaVideoFragment? {
        val pager = (a as? IAAVideoActivity)?.binding?.viewPager ?: return null
        // The page fragment is tagged "f" plus the current index; this returns null while the top
        // screen isn't the player or the page isn't attached, which lets settle loops poll it.
        return a.supportFragmentManager.findFragmentByTag("f${pager.currentItem}") as? IaaVideoFragment
    }

    /**
     * Throws if no page is attached, so call it only after open has waited for one.
     */
    private fun IAAVideoActivity.page() = page(this)!!

    /** A view of the dialog on top, loading spinners aside. */
    private fun inDialog(name: String): View? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is LoadingDialog }
        ?.let { d -> driver.views(d.window!!.decorView).firstOrNull { driver.idName(it) == name } }
    private fun toasted(text: String) = ShadowToast.showedCustomToast(text, ViewIds.tv_toast)

    /** The listener the app gave the rewarded ad: what the SDK calls back (it keeps one rewarded ad per unit). */
    private fun rewardedAd(a: Activity): MaxRewardedAdListener {
        // Asking for the same unit with the same activity returns the app's instance.
        val ad = MaxRewardedAd.getInstance(AdMaxManager.REWARDED_UNIT_ID, a)
        // The first non-static field of MaxRewardedAd holds the object that does the work.
        val impl = MaxRewardedAd::class.java.declaredFields.first { !Modifier.isStatic(it.modifiers) }.apply { isAccessible = true }.get(ad)
        // Walks up the class chain to the first class that declares adListener; firstNotNullOf
        // throws NoSuchElementException if none does.
        val field = generateSequence<Class<*>>(impl.javaClass) { it.superclass }.firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == "adListener" } }
        return field.apply { isAccessible = true }.get(impl) as MaxRewardedAdListener
    }

    /** The page shown plays the episode: its content is loaded and ready (or already played). */
    private fun IAAVideoActivity.plays(episode: Int) = driver.settleUntil {
        // The player must hold this episode's media, matched by its "ep" query parameter, so one
        // still holding an earlier episode doesn't count; with no match the state is null and the
        // check fails.
        page().binding.videoView.player?.takeIf { it.currentMediaItem?.localConfiguration?.uri?.getQueryParameter("ep") == "$episode" }
            ?.playbackState.let { it == Player.STATE_READY || it == Player.STATE_ENDED }
    }

    /** A locked page shows the unlock panel; its button offers VipSubscribeDialog, whose watch-ad block asks for the rewarded ad. */
    private fun unlockPanel(player: IAAVideoActivity) {
        assertTrue(driver.settleUntil { player.page().binding.llUnlockInfo.visibility == View.VISIBLE })
        // The label counts from one, so a player opened with stored = 2 must read "Unlock episode
        // 3 now".
        assertEquals("Unlock episode ${player.binding.viewPager.currentItem + 1} now", player.page().binding.btnUnlock.text.toString())
        player.page().binding.llUnlock.performClick()
        assertTrue(driver.settleUntil { inDialog("watch_ad")?.visibility == View.VISIBLE }) // VipSubscribeDialog's watch-ad block
        // The test then plays the rewarded ad's callbacks through rewardedAd.
        inDialog("btn_unlock")!!.performClick()
    }

    @Test
    fun adFundedPlayerPlaysAndShowsSubscribersNoAdControls() {
        // Buying and settling product 21 before opening makes the guest a subscriber.
        val order = state.createOrder(user, state.product("21"), "test", false)
        state.settle(user, order.transactionId, "receipt-${user.id}")
        val player = open("1")
        // the page reads the series info the screen loads beside the episodes (the list may come first)
        assertTrue(driver.settleUntil { HomeDataHolder.getVideoInfo()?.title == "The Hidden Heir" })
        assertTrue(player.page().binding.tvTitle.text.startsWith("Episode 1 - "))
        assertTrue(player.plays(101))
        // Hiding and then showing the controller makes it lay out its buttons afresh.
        player.page().binding.videoView.hideController()
        player.page().binding.videoView.showController()
        driver.settle(200)
        assertEquals(View.VISIBLE, player.page().binding.btnVideoPlay.visibility)
        // A subscriber gets no reward-ad control.
        assertEquals(View.GONE, player.binding.rewardAd.visibility)
    }

    @Test
    fun watchedUnlockAdUnlocksTheEpisodeWithItsAdRecordAndNoCoins() {
        adverts(8 to 5)
        // Read before opening, so the check below proves an unlock ad doesn't use up a back-ad
        // show.
        val backAds = UserDataManager.getPositionPlayletBack()
        val player = open("1", stored = 2)
        unlockPanel(player)
        rewardedAd(player).onUserRewarded(sdkObject<MaxAd>(), sdkObject<MaxReward>())
        // Page index 2 of series 1 is episode 103.
        assertTrue(driver.settleUntil { user.unlocked.contains(103) })
        assertEquals(1, state.adRevenues(user).size)
        // The unlock is recorded with zero coins and zero bonus.
        assertEquals(listOf(0 to 0), user.unlocks.map { it.coins() to it.bonus() })
        // Expects 4, one below the 5 shows given to position 8 above.
        assertEquals(4, UserDataManager.getPositionEpisodeRecharge())
        assertEquals(backAds, UserDataManager.getPositionPlayletBack())
        assertTrue(player.plays(103))
    }

    @Test
    fun unlockAdThatFailsOrASpentAdRecordUnlocksNothing() {
        adverts(8 to 5)
        val series = state.playlet("1")
        // The record is spent on episode 103 at once, so a later reward that carries its id must
        // be refused.
        val spent = state.recordAdRevenue(user, "payload").id()
        assertEquals(State.OK, state.unlockByAd(user, series, State.episode(series, "103"), "$spent"))
        // Index 3 is episode 104, the one the rewards below try to unlock.
        val player = open("1", stored = 3)
        unlockPanel(player)
        rewardedAd(player).onAdLoadFailed(AdMaxManager.REWARDED_UNIT_ID, sdkObject<MaxError>())
        driver.settle(300)
        // A failed ad load only shows the str_reward_2 toast.
        assertTrue(toasted(app.getString(StringIds.str_reward_2)))

        // Emits on the player's shared record flow from the main dispatcher, as a finished ad
        // would.
        fun reward(record: Int) = GlobalScope.launch(Dispatchers.Main) { IAAVideoActivity.unlockRecordFlow().emit(record) }
        reward(spent) // a reward replayed with a spent record
        // The long settle gives a wrongful unlock time to show up before the checks.
        driver.settle(1500)
        assertFalse(user.unlocked.contains(104))
        assertEquals(View.VISIBLE, player.page().binding.llUnlockInfo.visibility)
        reward(state.recordAdRevenue(user, "payload").id()) // while a fresh one unlocks
        assertTrue(driver.settleUntil { user.unlocked.contains(104) })
    }

    @Test
    fun rewardRingPaysBeansAfterItsCountdown() {
        adverts(9 to 3)
        val player = open("2", stored = 2)
        val ring = player.binding.awardProgress
        assertEquals(View.VISIBLE, player.binding.llAward.visibility)
        assertTrue(driver.settleUntil(35000) { ring.isEnabled }) // after the 30 s ring (Robolectric's animation clock ends it early)
        assertEquals(View.VISIBLE, player.binding.getReward.visibility)
        ring.performClick()
        rewardedAd(player).onUserRewarded(sdkObject<MaxAd>(), sdkObject<MaxReward>())
        // The reward label reads "X " followed by AD_REWARD_BEANS.
        assertTrue(driver.settleUntil { player.binding.tvRewardJindouNum.text.toString() == "X ${State.AD_REWARD_BEANS}" })
        // Expects 2, one below the 3 shows given to position 9.
        assertEquals(2, UserDataManager.getPositionEpisodeCountdown())
        assertEquals(1, state.adRevenues(user).size)

        // a ring cancelled before its end, as when the screen closes, pays nothing
        var paid = false
        // The callback sets paid only when a 30-second ring runs to its end.
        ring.startAnimation(30_000L) { paid = true }
        ring.cancelAnimation()
        assertFalse(paid)
    }

    @Test
    fun backLeavesAtOnceUnlessTheBackAdIsDue() {
        adverts()
        val plain = open("3")
        plain.onBackPressedDispatcher.onBackPressed()
        assertTrue(plain.isFinishing)
        // The first player is closed so the next open finds the new one.
        driver.close(plain)

        // Position 10 now allows two shows, so a back press is held for the ad.
        adverts(10 to 2)
        val player = open("3")
        player.onBackPressedDispatcher.onBackPressed()
        assertFalse(player.isFinishing) // the back ad (position 10) closes it once the ad ends
        // With the saved back-ad count at zero, no back ad is due, so the next press leaves.
        UserDataManager.savePositionPlayletBack(0)
        player.onBackPressedDispatcher.onBackPressed()
        assertTrue(player.isFinishing)
    }

    @Test
    fun vipPlanBuysThroughTheStoreAndTheEndedMembershipReopensThePlayer() {
        val player = open("1", stored = 2)
        assertTrue(driver.settleUntil { player.page().binding.llUnlockInfo.visibility == View.VISIBLE })
        player.page().binding.llUnlock.performClick()
        // Waits until the dialog's plan list has its three plans, then picks the second.
        assertTrue(driver.settleUntil { (inDialog("rv_vip") as RecyclerView?)?.adapter?.itemCount == 3 })
        (inDialog("rv_vip") as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // the plan goes to the store's subscription purchase, which is unpaid here: the failure shows
        assertTrue(driver.settleUntil { toasted(app.getString(StringIds.str_pay_failed)) })
        // Closed so the membership check below opens a fresh player.
        driver.close(player)

        // a membership that ends while the player is open: the tip, whose button opens the series anew
        state.setMembership(user, state.product("21"), Instant.now().plusSeconds(2))
        val member = open("1")
        // Runs past the two-second end of membership, leaving the app time to notice it.
        driver.settle(13000)
        assertTrue(driver.settleUntil { inDialog("btn_confirm") != null })
        inDialog("btn_confirm")!!.performClick()
        assertTrue(driver.settleUntil { member.isFinishing && driver.current !== member && driver.current is IAAVideoActivity })
        // The new player carries video_id "1", the series that was open.
        assertEquals("1", driver.current!!.intent.getStringExtra("video_id"))
    }
}
