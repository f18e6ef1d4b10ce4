/*
 * Drives the rewards tab of the running app under Robolectric against the in-process server and
 * checks both the screen and the server's user record after each action. The @Before step clears
 * the token, boots the splash so a new guest signs in, waits for the main screen, and keeps the
 * server's record for that guest in user. Each test then sets server values through state and
 * calls rewards() to open the tab and wait for its check-in strip and task list. Rewarded-ad
 * completions are produced by calling the listener the app handed to the ad SDK, rather than by
 * playing an ad. The @After step clears the token again so the next test starts as a new guest.
 */
package com.galvizo.tv

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import org.robolectric.RuntimeEnvironment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.example.libHome.me.ProfileActivity
import com.example.libHome.rewards.BonusRewardDialog
import com.example.libHome.rewards.RewardRuleDialog
import com.example.libHome.rewards.RewardsFragment
import com.example.libHome.view.activity.LoginActivity
import com.example.uilibrary.manager.AdMaxManager
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import com.example.videoapplication.MainActivity
import com.example.videoapplication.SplashActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import server.State
import util.AppEventBus
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy

/** Rewards tab: check-in strip and its ad bonus, tasks, rules, the bonus label (issue 6). */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    private val driver = AppDriver()
    /**
     * A getter, so every use asks AppDriver.server for its state again instead of holding one
     * instance.
     */
    private val state get() = AppDriver.server.state()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity
    private lateinit var user: State.User
    private lateinit var tab: RewardsFragment

    @Before
    fun guest() {
        // Evaluated only for its effect: touching AppDriver.server makes sure the server object
        // exists before the splash sends anything.
        AppDriver.server
        UserDataManager.saveToken("")
        driver.start(Intent(app, SplashActivity::class.java))
        // Waits up to 15000 ms for the main screen's pager to get an adapter, which means the
        // splash has handed over and the tabs are built; if that never happens the whole setup
        // fails.
        assertTrue(driver.settleUntil(15000) { (driver.current as? MainActivity)?.binding?.viewPager?.adapter != null })
        main = driver.current as MainActivity
        // Looked up by the token the guest login saved, so later checks on user.bonus read what
        // the server paid, not what the screen shows.
        user = state.userFor(UserDataManager.token)
    }

    /** Forgets a saved sign-in, so the next test's splash logs in a new guest. */
    @After
    fun signOut() = UserDataManager.saveToken("", true)

    /** Opens the rewards tab as the reward item does, once its strip and tasks are shown. */
    private fun rewards() {
        main.binding.radioReward.performClick()
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, so "f2" is
        // the reward page at index 2, the index ShellTest expects the reward button to select.
        driver.settleUntil { main.supportFragmentManager.findFragmentByTag("f2")?.isResumed == true }
        tab = main.supportFragmentManager.findFragmentByTag("f2") as RewardsFragment
        // The tab counts as ready only once the strip holds seven items and the task list has
        // bound the "Watch 30 minutes" row.
        assertTrue(driver.settleUntil { tab.binding.rvSign.childCount == 7 && row("Watch 30 minutes") != null })
    }

    /**
     * Searches only the rows currently attached to the list, so a task not laid out yet gives
     * null; titles match by prefix, so "Watch ads" also finds "Watch ads (1/5)".
     */
    private fun row(title: String) = tab.binding.rvRewards.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
        .firstOrNull { r -> driver.views(r).any { driver.idName(it) == "tv_desc" && (it as TextView).text.startsWith(title) } }

    /**
     * Throws if the row is null or if no view inside it has that id name.
     */
    private fun view(row: View?, id: String) = driver.views(row!!).first { driver.idName(it) == id }

    /**
     * Reads the first TextView inside the latest toast's view; it throws if no toast has been
     * shown yet.
     */
    private fun toast() = driver.views(ShadowToast.getLatestToast().view!!).filterIsInstance<TextView>().first().text.toString()

    /** AppLovin calls back from its own threads once its (offline) start-up is over. */
    private fun awaitAdManager() {
        val start = System.currentTimeMillis()
        // Polls for up to 30000 ms, letting the main looper run and then sleeping 100 ms each
        // round so the SDK's own threads get real time to finish.
        while (AppSettingsManager.adMaxManager == null && System.currentTimeMillis() - start < 30000) {
            driver.settle(100)
            Thread.sleep(100)
        }
        assertNotNull(AppSettingsManager.adMaxManager)
    }

    /** Hands the listener the app gave the rewarded ad the SDK's reward callback, as a watched ad sends it. */
    private fun rewardTheAd() {
        // The reward can only reach the app if this returns the same instance the app is listening
        // on.
        val ad = MaxRewardedAd.getInstance(AdMaxManager.REWARDED_UNIT_ID, main)
        // Reads the first non-static field of MaxRewardedAd from the instance to get at the object
        // it wraps.
        val impl = MaxRewardedAd::class.java.declaredFields.first { !Modifier.isStatic(it.modifiers) }.apply { isAccessible = true }.get(ad)
        // Reads the adListener field of com.applovin.impl.mediation.ads.a from that object; it
        // holds the listener the app registered, which is then told the user earned the reward.
        val field = Class.forName("com.applovin.impl.mediation.ads.a").getDeclaredField("adListener").apply { isAccessible = true }
        (field.get(impl) as MaxRewardedAdListener).onUserRewarded(stub(MaxAd::class.java), stub(MaxReward::class.java))
    }

    /**
     * Builds a dynamic proxy of an interface whose every method returns null; only interfaces can
     * be stubbed this way, and a call to a method returning a primitive would throw
     * NullPointerException.
     */
    private fun <T> stub(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    @Test
    fun checkInPaysTodayRefreshesTheStripAndItsAdPaysAgain() {
        // Set before the tab opens so the header starts at 5 and each payment below can be
        // followed: 5, then 15, then 25.
        state.setBalance(user, 0, 5)
        rewards()
        assertEquals("5", tab.binding.tvUserBonus.text.toString())
        val today = tab.binding.rvSign.getChildAt(0)
        assertEquals("Today", (view(today, "tv_day") as TextView).text.toString())
        // Today's tile shows 10, the amount the check-in pays: 5 + 10 = 15 below.
        assertEquals("10", (view(today, "tv_num") as TextView).text.toString())
        assertTrue(tab.binding.btnCheckNow.isEnabled)

        // The ad manager has to exist before the check-in, since the bonus dialog's button leads
        // into a rewarded ad.
        awaitAdManager()
        tab.binding.btnCheckNow.performClick()
        // Both must hold, the button disabled and the header at 15, which shows the strip was
        // refreshed from the server after the check-in.
        assertTrue(driver.settleUntil { !tab.binding.btnCheckNow.isEnabled && tab.binding.tvUserBonus.text.toString() == "15" })
        assertEquals(15, user.bonus)
        val dialog = driver.dialog() as BonusRewardDialog
        assertEquals("+10 Bonus", (view(dialog.window!!.decorView, "tv_bounds") as TextView).text.toString())
        // The dialog's add button starts the rewarded ad; once the reward callback arrives the
        // server pays another 10, taking 15 to 25.
        view(dialog.window!!.decorView, "btn_add").performClick()
        driver.settle(300)
        rewardTheAd()
        assertTrue(driver.settleUntil { user.bonus == 25 })
    }

    @Test
    fun checkingInAgainTheSameDayIsRefusedAndShownAsAnError() {
        rewards()
        // Done on the server after the tab is shown, so the button still looks enabled while the
        // server already holds today's check-in.
        state.checkIn(user)
        val bonus = user.bonus
        tab.binding.btnCheckNow.performClick()
        assertTrue(driver.settleUntil { ShadowToast.getLatestToast() != null && toast() == "Already checked in today" })
        // A refused check-in must leave the balance unchanged and must not open the bonus dialog.
        assertEquals(bonus, user.bonus)
        assertTrue(driver.dialog() !is BonusRewardDialog)
    }

    @Test
    fun finishedTaskIsClaimedOnceAndAnUnfinishedOneIsRefused() {
        // Marking the task done before the tab opens makes the "Log in" row show its claim icon.
        state.completeTask(user, "login")
        rewards()
        val bonus = user.bonus
        assertEquals(View.VISIBLE, view(row("Log in"), "iv_finish").visibility)
        view(row("Log in"), "iv_finish").performClick()
        // The finished icon appears once the claim is accepted, and the server adds 30 to the
        // balance.
        assertTrue(driver.settleUntil { view(row("Log in"), "iv_finished").visibility == View.VISIBLE })
        assertEquals(bonus + 30, user.bonus)
        assertEquals("+ 30 Beans", toast())

        // A second claim on the same row and a claim on an unfinished task are both refused, so
        // the balance stays at bonus + 30.
        view(row("Log in"), "iv_finish").performClick()
        assertTrue(driver.settleUntil { toast() == "Already claimed" })
        view(row("Add your e-mail"), "iv_finish").performClick()
        assertTrue(driver.settleUntil { toast() == "Task not finished" })
        assertEquals(bonus + 30, user.bonus)
    }

    @Test
    fun notificationTaskAsksThePermissionThenClaimsIt() {
        rewards()
        val bonus = user.bonus
        val go = view(row("Turn on notifications"), "btn_go")
        assertEquals(View.VISIBLE, go.visibility)
        // The permission is already granted when go is clicked; the row then becomes claimable
        // with its finished icon still invisible, and nothing is paid until the claim below.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        go.performClick()
        assertTrue(driver.settleUntil { view(row("Turn on notifications"), "iv_finish").visibility == View.VISIBLE })
        assertEquals(View.INVISIBLE, view(row("Turn on notifications"), "iv_finished").visibility)
        view(row("Turn on notifications"), "iv_finish").performClick()
        assertTrue(driver.settleUntil { ShadowToast.getLatestToast() != null })
        assertEquals("+ 20 Beans", toast())
        assertEquals(bonus + 20, user.bonus)
    }

    @Test
    fun watchAdsTaskPaysForAWatchedRewardedAd() {
        rewards()
        val bonus = user.bonus
        awaitAdManager()
        view(row("Watch ads"), "btn_play").performClick()
        driver.settle(300)
        rewardTheAd()
        // One watched ad pays 10 and the row's title gains its counter, which row() still finds by
        // its "Watch ads" prefix.
        assertTrue(driver.settleUntil { user.bonus == bonus + 10 && row("Watch ads (1/5)") != null })
    }

    @Test
    fun goButtonsOpenProfileOrLogInAndMinutesTasksEmitTheirEvent() {
        rewards()
        // Each call takes the next activity start Robolectric recorded, so every click below must
        // start exactly one activity.
        val started = { shadowOf(app).nextStartedActivity.component!!.className }
        // As a guest, the e-mail task sends the user to log in.
        view(row("Add your e-mail"), "btn_go").performClick()
        assertEquals(LoginActivity::class.java.name, started())
        // Once the same token is saved again with the second argument true, the same button opens
        // ProfileActivity instead.
        UserDataManager.saveToken(UserDataManager.token, true)
        view(row("Add your e-mail"), "btn_go").performClick()
        assertEquals(ProfileActivity::class.java.name, started())
        view(row("Log in"), "btn_go").performClick()
        assertEquals(LoginActivity::class.java.name, started())
        var asked = false
        // Started and given 100 ms before the click, so it is already collecting when the button
        // emits; first() ends the collection after one value.
        main.lifecycleScope.launch { asked = AppEventBus.minutesTaskFlow().first() }
        driver.settle(100)
        view(row("Watch 10 minutes"), "btn_go").performClick()
        assertTrue(driver.settleUntil { asked })
    }

    @Test
    fun rulesDialogAndDayRulePopupShow() {
        rewards()
        tab.binding.btnRules.performClick()
        driver.settle(300)
        val rules = driver.dialog() as RewardRuleDialog
        // The dialog must show the app's rule text unchanged.
        assertEquals(app.getString(com.galvizo.tv.R.string.str_iaa_rewards_rule_content),
            (view(rules.window!!.decorView, "rv_content") as TextView).text.toString())
        view(rules.window!!.decorView, "iv_close").performClick()
        // Checked without settling, so the close button must dismiss the dialog at once.
        assertTrue(!rules.isShowing)
        tab.binding.ivRuler.performClick()
        driver.settle(300)
        // The day-rule popup is not a dialog, so it is looked for among all windows added to the
        // activity's window manager, by a view named iv_top.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(main.windowManager).views
        assertTrue(windows.any { w -> driver.views(w).any { driver.idName(it) == "iv_top" } })
    }
}
