/*
 * Checks app start-up and the splash screen's routing into the main shell: shared services set up
 * at launch, guest sign-in, deep-link hand-over, the update dialog, a failed update check, key
 * handling, the four-tab pager and signing in again after an unauthorized answer. Every test
 * starts with an empty token so the splash signs in a new guest, and launches the splash through
 * splash(), optionally with a link as the intent data. The server's switches for updates, forced
 * upgrade, a failing path and waitClaim live on the shared server state, so the @After step turns
 * them all off before the next test.
 */
package com.galvizo.tv

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import com.example.uilibrary.widget.CustomRefreshHeader
import com.example.videoapplication.MainActivity
import com.example.videoapplication.NotificationActivity
import com.example.videoapplication.SplashActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** App start, launch routing and the main shell (issue 2). */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    private val driver = AppDriver()
    private val state get() = AppDriver.server.state()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        AppDriver.server
        // An empty token makes the splash sign in as a new guest.
        UserDataManager.saveToken("")
    }

    @After
    fun clearSwitches() {
        // The server state outlives a single test, so switches left on here would change every
        // later test.
        state.updateAvailable = false
        state.forceUpgrade = false
        state.failingPath = null
        state.waitClaim = false
    }

    /**
     * Returns whatever the driver started; the guest test casts it to SplashActivity to read its
     * binding.
     */
    private fun splash(data: String? = null) =
        driver.start(Intent(app, SplashActivity::class.java).apply { data?.let { setData(Uri.parse(it)) } })

    @Test
    fun appStartSetsUpSharedServices() {
        // Must be the very same object, not just an equal application.
        assertTrue(AppSettingsManager.application === app)
        assertNotNull(AppSettingsManager.simpleCache)
        // The activity only serves as a context; a fresh SmartRefreshLayout gets
        // CustomRefreshHeader without being given one, so start-up must have set the default
        // header.
        val main = driver.start(Intent(app, NotificationActivity::class.java))
        val refresh = SmartRefreshLayout(main)
        main.setContentView(refresh)
        driver.settle(100)
        assertTrue(refresh.refreshHeader is CustomRefreshHeader)
        // AppLovin calls back from its own threads once its (offline) start-up is over.
        val start = System.currentTimeMillis()
        while (AppSettingsManager.adMaxManager == null && System.currentTimeMillis() - start < 30000) {
            driver.settle(100)
            Thread.sleep(100)
        }
        assertNotNull(AppSettingsManager.adMaxManager)
    }

    @Test
    fun splashLogsInAsGuestShowsTheSplashImageThenOpensMain() {
        val users = state.users().size
        val binding = (splash() as SplashActivity).binding
        assertTrue(driver.settleUntil { binding.groupVideo.visibility == View.VISIBLE })
        // The guest login adds exactly one user on the server.
        assertEquals(users + 1, state.users().size)
        assertTrue(UserDataManager.token!!.isNotBlank())
        assertTrue(binding.btnSkip.text.startsWith("Skip"))
        assertTrue(driver.settleUntil { driver.current is MainActivity })
    }

    @Test
    fun deepLinkIsHandedToMain() {
        splash("galvizo://tabbar/me")
        driver.settleUntil { driver.current is MainActivity }
        val main = driver.current as MainActivity
        // The link from the splash intent's data arrives in MainActivity as the "SCHEME" extra.
        assertEquals("galvizo://tabbar/me", main.intent.getStringExtra("SCHEME"))
    }

    @Test
    fun updateDialogCancelContinuesAndForcedUpgradeHidesCancel() {
        // Forced upgrade is checked first: the update dialog then has no cancel button at all.
        state.updateAvailable = true
        state.forceUpgrade = true
        splash()
        driver.settleUntil { driver.dialog() != null }
        assertEquals(View.GONE, driver.find("btn_cancel")!!.visibility)

        state.forceUpgrade = false
        // A second splash without the forced flag shows cancel, and cancelling goes on to
        // MainActivity.
        splash()
        assertTrue(driver.settleUntil { driver.find("btn_cancel")?.visibility == View.VISIBLE })
        assertTrue(driver.click("btn_cancel"))
        assertTrue(driver.settleUntil { driver.current is MainActivity })
    }

    @Test
    fun failedUpdateCheckGoesOnToMain() {
        // Even with the update check failing, start-up still ends on the main screen.
        state.failingPath = "check-updates"
        splash()
        assertTrue(driver.settleUntil { driver.current is MainActivity })
    }

    @Test
    fun volumeKeysAreLeftToTheWindowsDefaultHandling() {
        splash()
        assertTrue(driver.settleUntil { driver.current is MainActivity })
        val main = driver.current as MainActivity
        // false means the activity did not consume the volume key.
        assertFalse(main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
    }

    @Test
    fun mainShellShowsFourTabsAndSwitchesPages() {
        // Turned on for this test only and cleared again by the @After step.
        state.waitClaim = true
        splash()
        driver.settleUntil { (driver.current as? MainActivity)?.binding?.viewPager?.adapter != null }
        val main = driver.current as MainActivity
        val binding = main.binding
        assertEquals(4, binding.viewPager.adapter!!.itemCount)
        // The shell opens on page 1; the list button selects page 0 and the reward button page 2.
        assertEquals(1, binding.viewPager.currentItem)
        binding.radioMylist.performClick()
        driver.settle(200)
        assertEquals(0, binding.viewPager.currentItem)
        binding.radioReward.performClick()
        driver.settle(200)
        assertEquals(2, binding.viewPager.currentItem)
        assertEquals(View.VISIBLE, binding.ivRewardTip.visibility)
        // The language list the server sent must be what the app now treats as its active
        // languages.
        assertEquals(state.languages, AppSettingsManager.activeLanguages)
    }

    @Test
    fun unauthorizedAnswerLogsInAgain() {
        splash()
        driver.settleUntil { driver.current is MainActivity }
        // With a token the server rejects, restarting MainActivity must lead to a new guest login:
        // one more user on the server and a different saved token.
        UserDataManager.saveToken("Bearer revoked")
        val users = state.users().size
        driver.start(Intent(app, MainActivity::class.java))
        assertTrue(driver.settleUntil { state.users().size > users && UserDataManager.token != "Bearer revoked" })
    }
}
