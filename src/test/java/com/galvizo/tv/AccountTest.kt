/*
 * Robolectric tests that drive the settings, language, about and web-view screens through a
 * MeSession built on an AppDriver. They check both the views and the stored state the assertions
 * read. Each test instance gets a fresh driver, whose construction resets the preferences and the
 * session. @After puts back the update flag, the active languages and the default locale that some
 * tests change. The JS-bridge test decodes the script the page receives in order to read each
 * answer.
 */
package com.galvizo.tv

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.example.libHome.me.DeleteAccountDialog
import com.example.libHome.me.MyWalletActivity
import com.example.libHome.view.activity.AboutActivity
import com.example.libHome.view.activity.LanguageActivity
import com.example.libHome.view.activity.LoginActivity
import com.example.libHome.view.activity.SettingActivity
import com.example.libHome.view.activity.WebViewActivity
import com.example.libHome.view.activity.openWebView
import com.example.libHome.view.dialog.AppUpdateDialog
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import com.example.videoapplication.MainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Locale

/** Settings, language, about, web pages and their JS bridge (issue 7). */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * JUnit builds a new test-class instance for every test, so each test runs AppDriver's
     * resetting init.
     */
    private val driver = AppDriver()
    private lateinit var s: MeSession
    /**
     * Captured before any test changes it, so restore() can put the global language list back.
     */
    private val languages = AppSettingsManager.activeLanguages
    /**
     * Read at construction and restored after each test, since the language test switches the
     * default locale.
     */
    private val locale = Locale.getDefault()

    @Before
    fun fresh() {
        s = MeSession(driver)
    }

    @After
    fun restore() {
        // Cleared so that a later test's settings screen finds no update; the update test sets it
        // to true.
        s.state.updateAvailable = false
        AppSettingsManager.activeLanguages = languages
        Locale.setDefault(locale)
        s.forget()
    }

    private fun settings(signedIn: Boolean = false) = s.open(s.me(signedIn).binding.tvSetting, SettingActivity::class.java)

    @Test
    fun settingsShowCacheAndVersionAndClearTheCache() {
        File(s.app.cacheDir, "old.bin").writeBytes(ByteArray(4096))
        val b = settings().binding
        // Four kilobytes are written first so the size is not zero, and the text must look like
        // 4.0KB: one decimal and a K, M or G unit.
        assertTrue(b.tvCache.text.matches(Regex("[0-9]+\\.[0-9][KMG]B")))
        val version = s.app.packageManager.getPackageInfo(s.app.packageName, 0).versionName
        assertEquals(s.text(R.string.str_setting_2) + version, b.tvVersion.text.toString())
        // With signedIn left false, the screen hides both logout and delete account.
        assertEquals(View.GONE, b.btnLogout.visibility)
        assertEquals(View.GONE, b.llDelete.visibility)
        b.llClear.performClick()
        // Clearing empties the cache directory itself, not only the size shown.
        assertTrue(s.app.cacheDir.listFiles()!!.isEmpty())
        assertTrue(b.tvCache.text.startsWith("0"))
        assertEquals(s.text(R.string.str_setting_1), s.toast())
    }

    @Test
    fun autoUnlockSwitchIsSavedOnTheServer() {
        val b = settings().binding
        b.tvCheck.performClick()
        // Each tap is confirmed through s.user() rather than the view alone; settleUntil polls
        // because the save is a real network round trip.
        assertTrue(driver.settleUntil { s.user().autoUnlock })
        assertTrue(b.tvCheck.isSelected)
        b.tvCheck.performClick()
        assertTrue(driver.settleUntil { !s.user().autoUnlock })
        assertFalse(b.tvCheck.isSelected)
    }

    @Test
    fun updateCheckOffersTheNewVersionOnlyWhenThereIsOne() {
        val first = settings()
        // The first check finds no update and leaves the button invisible rather than gone.
        assertTrue(driver.settleUntil { first.binding.btnNewVersion.visibility == View.INVISIBLE })
        // The screen is finished and a new one is opened, so that a fresh check runs after the
        // flag is switched on.
        first.finish()
        s.state.updateAvailable = true
        val b = s.open(s.meFragment()!!.binding.tvSetting, SettingActivity::class.java).binding
        assertTrue(driver.settleUntil { b.btnNewVersion.visibility == View.VISIBLE })
        b.btnNewVersion.performClick()
        // Gives the dialog time to appear before the latest dialog is read.
        driver.settle(300)
        assertTrue(ShadowDialog.getLatestDialog() is AppUpdateDialog)
    }

    @Test
    fun logOutEndsTheSessionAndStartsANewGuest() {
        val settings = settings(signedIn = true)
        val user = s.user()
        assertEquals(View.VISIBLE, settings.binding.btnLogout.visibility)
        settings.binding.btnLogout.performClick()
        assertTrue(driver.settleUntil { settings.isFinishing })
        // After logout s.user() differs and the token is blank, yet the old user is still among
        // the stored users; the delete test below checks that deleting removes it.
        assertNotEquals(user, s.user())
        assertTrue(UserDataManager.getUserToken().isNullOrBlank())
        assertTrue(s.state.users().contains(user))
    }

    @Test
    fun deleteAccountRemovesTheUserAndStartsANewGuest() {
        val settings = settings(signedIn = true)
        val user = s.user()
        settings.binding.llDelete.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DeleteAccountDialog
        // The dialog has no binding here, so its confirm button is found by walking its views for
        // the id name btn_sure.
        driver.views(dialog.window!!.decorView).first { driver.idName(it) == "btn_sure" }.performClick()
        assertTrue(driver.settleUntil { settings.isFinishing })
        assertFalse(s.state.users().contains(user))
        assertNotEquals(user, s.user())
    }

    @Test
    fun pickedLanguageIsSavedAndTheMainScreenRestartsInIt() {
        val settings = settings()
        // The main screen takes the active languages from the server's settings: en, pt, es, fr.
        driver.settleUntil { AppSettingsManager.activeLanguages !== languages }
        val language = s.open(settings.binding.llLanguage, LanguageActivity::class.java)
        val rows = language.binding.viewPager
        // There is one row per stored language; the first row carries the selected mark and the
        // second does not.
        assertTrue(driver.settleUntil { rows.childCount == s.state.languages.size })
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById<View>(R.id.iv_selected).visibility)
        assertFalse(rows.getChildAt(1).findViewById<View>(R.id.iv_selected).isShown)
        rows.getChildAt(1).performClick()
        // Each MainActivity created from now on is recorded with the first language of its
        // configuration. Registering after the row tap and before Done means only the restart is
        // caught.
        val restarted = mutableListOf<Pair<Activity, String>>()
        s.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) {
                if (a is MainActivity) restarted += a to a.resources.configuration.locales[0].language
            }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        language.binding.btnDone.performClick()
        // Allows up to three seconds of real time for the restart.
        assertTrue(driver.settleUntil(3000) { restarted.isNotEmpty() })
        // Row 1 is pt in the order the main screen loaded, and the restarted activity must be a
        // new instance, not s.main.
        assertEquals("pt", restarted[0].second)
        assertTrue(restarted[0].first !== s.main)
    }

    @Test
    fun aboutOpensThePrivacyAndTermsPages() {
        val about = s.open(s.me().binding.tvAboutUs, AboutActivity::class.java)
        // Each button must pass its URL as the web_url extra and make the WebView load exactly
        // that URL.
        for ((button, url) in listOf(about.binding.btnPrivacy to AppSettingsManager.getPrivacyPolicyUrl(),
            about.binding.btnTerms to AppSettingsManager.getServiceTermsUrl())) {
            val web = s.open(button, WebViewActivity::class.java)
            assertEquals(url, web.intent.getStringExtra("web_url"))
            assertEquals(url, shadowOf(web.binding.webView).lastLoadedUrl)
            // The page is finished and the driver settles, so the page is destroyed and the about
            // screen resumes before the next tap.
            web.finish()
            driver.settle(200)
        }
    }

    private fun web(url: String): WebViewActivity {
        // openWebView starts the page itself, and the driver only picks it up on a later settle,
        // which is why this waits for current to change.
        openWebView(url)
        assertTrue(driver.settleUntil { driver.current is WebViewActivity })
        return driver.current as WebViewActivity
    }

    @Test
    fun webPageLoadsWithTheAppHeaders() {
        s.me()
        val url = "https://www.app.example/en/event.html"
        val view = shadowOf(web(url).binding.webView)
        assertEquals(url, view.lastLoadedUrl)
        // The page load carries the token, the platform and the normalised language as extra
        // headers.
        assertEquals(UserDataManager.token, view.lastAdditionalHttpHeaders["Authorization"])
        assertEquals("android", view.lastAdditionalHttpHeaders["x-platform"])
        assertEquals(AppSettingsManager.getNormalizedLanguage(), view.lastAdditionalHttpHeaders["x-lang"])
    }

    @Test
    fun jsBridgeAnswersThePageCalls() {
        s.me()
        val page = web("https://www.app.example/en/event.html")
        val view = shadowOf(page.binding.webView)
        val bridge = view.getJavascriptInterface("NativeBridge") as WebViewActivity.NativeBridge
        // Makes an asynchronous bridge call with callback cb_<method>, idles the main looper so
        // the answer is evaluated, then decodes it. The answer arrives as a JSON string after the
        // quoted callback name. If the script ends with ("cb_checkLogin", "{\"data\":false}"); the
        // slice is "{\"data\":false}", and wrapping it as {"p": ...} and reading p unescapes it to
        // {"data":false}.
        fun call(method: String, args: String = "{}"): JSONObject {
            bridge.call(method, args, "cb_$method")
            shadowOf(Looper.getMainLooper()).idle()
            val js = view.lastEvaluatedJavascript
            assertTrue(js.contains("\"cb_$method\""))
            return JSONObject(JSONObject("{\"p\":" + js.substringAfter("\"cb_$method\", ").substringBeforeLast(");") + "}").getString("p"))
        }
        // A guest gets data false from checkLogin, and the same call starts LoginActivity.
        assertEquals(false, call("checkLogin").get("data"))
        assertEquals(LoginActivity::class.java.name, shadowOf(s.app).nextStartedActivity.component!!.className)
        assertEquals(s.user().id, call("getUserInfo").getJSONObject("data").getString("id"))
        // An in-app link answers code 0 and opens MyWalletActivity, while openURL hands the
        // address to an activity as its data.
        assertEquals(0, call("navigateTo", "{\"url\":\"galvizo://wallet\"}").getInt("code"))
        assertEquals(MyWalletActivity::class.java.name, shadowOf(s.app).nextStartedActivity.component!!.className)
        assertEquals(0, call("openURL", "{\"url\":\"https://www.app.example/\"}").getInt("code"))
        assertEquals("https://www.app.example/", shadowOf(s.app).nextStartedActivity.dataString)
        // callSync returns its answer directly, with no callback and no looper step.
        val headers = JSONObject(bridge.callSync("getHTTPHeaderFields", "{}"))
        assertEquals(UserDataManager.token, headers.getString("Authorization"))
        // a link to another site: its page gets no answer, token or user
        view.performSuccessfulPageLoadClientCallbacks()
        page.binding.webView.loadUrl("https://elsewhere.example/")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(JSONObject(bridge.callSync("getHTTPHeaderFields", "{}")).has("Authorization"))
        bridge.call("getUserInfo", "{}", "cb_elsewhere")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(view.lastEvaluatedJavascript.contains("cb_elsewhere"))
        // On the other site navigateBack leaves the page open; once the app's own page is loaded
        // again, the same call finishes it.
        bridge.callSync("navigateBack", "{}")
        assertFalse(page.isFinishing)
        page.binding.webView.loadUrl("https://www.app.example/en/event.html")
        shadowOf(Looper.getMainLooper()).idle()
        bridge.callSync("navigateBack", "{}")
        assertTrue(page.isFinishing)
    }
}
