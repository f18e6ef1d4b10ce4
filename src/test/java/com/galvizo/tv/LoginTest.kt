/*
 * Drives the app's log-in paths under Robolectric against the test server that AppDriver holds.
 * Each test begins as a guest whose server token @Before gets through loginAnonymously. The test
 * then feeds a sign-in result to LoginActivity or the log-in sheet, or logs out. Assertions
 * compare the token UserDataManager keeps with the users the server state knows. @After clears the
 * FirebaseAuth test account so no test inherits a signed-in user.
 */
package com.galvizo.tv

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import app.toast.ToastUtils
import com.example.libHome.HomeDataViewModel
import com.example.libHome.view.activity.LoginActivity
import com.example.libHome.view.dialog.LoginDialogFragment
import com.example.uilibrary.manager.UserDataManager
import com.example.videoapplication.NotificationActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Log-in screen, log-in sheet, guest log-in and log-out (issue 10). */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver.
     */
    private val driver = AppDriver()
    private val state get() = AppDriver.server.state()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun guest() {
        // The value is only read and then dropped, so whatever evaluating AppDriver.server sets up
        // has happened before FirebaseAuth or any activity is touched.
        AppDriver.server
        // No FirebaseAuth test account is set, so a sign-in in a test that sets none has no
        // account to reach.
        FirebaseAuth.setTestAccount(null, null)
        val host = driver.start(Intent(app, NotificationActivity::class.java))
        // A blank token means the wait below, which needs a non-blank one, passes only once
        // loginAnonymously has stored the guest's token.
        UserDataManager.saveToken("")
        ViewModelProvider(host as NotificationActivity)[HomeDataViewModel::class.java].loginAnonymously {}
        driver.settleUntil { !UserDataManager.token.isNullOrBlank() }
    }

    @After
    fun signOut() = FirebaseAuth.setTestAccount(null, null)

    /**
     * A sign-in account built through zaa with fixed values; the sign-in tests hand it back as the
     * picker's result or emit it on the account flow.
     */
    private fun googleAccount() =
        GoogleSignInAccount.zaa("g1", "google-id-token", "a@b.example", "A", "A", "B", null, Long.MAX_VALUE / 2000, "g1", emptySet<com.google.android.gms.common.api.Scope>())

    @Test
    fun googleAccountBecomesAServerTokenAndTheScreenCloses() {
        // Gives FirebaseAuth an account, so turning the Google account into a server token can
        // succeed.
        FirebaseAuth.setTestAccount("uid-1", "firebase-id-token-1")
        val guestToken = UserDataManager.token
        val guestUser = state.userFor(guestToken)
        val login = driver.start(Intent(app, LoginActivity::class.java))
        assertTrue(driver.click("ll_google"))
        val request = shadowOf(login).nextStartedActivityForResult
        assertEquals(100, request.requestCode)
        // The picker's answer arrives as an OK result that carries the account under the
        // googleSignInAccount extra.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", googleAccount()))
        assertTrue(driver.settleUntil { UserDataManager.token != guestToken })
        // The new token must map to the same server user as the guest's, so the guest is kept
        // rather than replaced, and a token end time must be stored.
        assertEquals(guestUser, state.userFor(UserDataManager.token))
        assertTrue(UserDataManager.getTokenEndTime()!!.isNotBlank())
        assertTrue(login.isFinishing)
    }

    @Test
    fun cancelledOrFailedSignInKeepsTheGuest() {
        val guestToken = UserDataManager.token
        val login = driver.start(Intent(app, LoginActivity::class.java))
        driver.click("ll_google")
        val request = shadowOf(login).nextStartedActivityForResult
        // Both results must leave the guest: first a cancel, then an OK result while no
        // FirebaseAuth test account is set. With nothing to wait for, a fixed settle gives any
        // sign-in time to land before the token is compared.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", googleAccount()))
        driver.settle(1000)
        assertEquals(guestToken, UserDataManager.token)
        assertFalse(login.isFinishing)
    }

    @Test
    fun facebookButtonStartsFacebookLogIn() {
        val login = driver.start(Intent(app, LoginActivity::class.java))
        driver.click("ll_facebook")
        // The Facebook button may start its screen for a result or plainly, so both queues are
        // checked.
        val started = shadowOf(login).nextStartedActivityForResult?.intent ?: shadowOf(login).nextStartedActivity
        assertTrue(started.component!!.className.startsWith("com.facebook."))
    }

    @Test
    fun logInSheetSignsInFromTheGoogleAccountFlowAndCloses() {
        FirebaseAuth.setTestAccount("uid-2", "firebase-id-token-2")
        val guestToken = UserDataManager.token
        val sheet = LoginDialogFragment()
        ToastUtils.showDialog(sheet)
        assertTrue(driver.settleUntil { sheet.isResumed }) // its collector hears the account flow, which drops what no one hears
        var loggedIn = false
        // The collector is launched before the account is emitted, both on the main dispatcher
        // that the driver's settling runs, so the success value reaches it.
        GlobalScope.launch(Dispatchers.Main) { LoginDialogFragment.loginSuccessFlow.collect { loggedIn = it } }
        GlobalScope.launch(Dispatchers.Main) { LoginDialogFragment.googleAccountFlow.emit(googleAccount()) }
        assertTrue(driver.settleUntil { loggedIn })
        assertTrue(UserDataManager.token != guestToken)
        // Success also removes the sheet.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun logOutClearsTheSessionAndGuestLogInStartsAnother() {
        FirebaseAuth.setTestAccount("uid-3", "firebase-id-token-3")
        // Signs in to FirebaseAuth first, so the null current user below shows that
        // clearUserSession also signed it out.
        FirebaseAuth.getInstance().signInWithCredential(com.google.firebase.auth.GoogleAuthProvider.getCredential("t", null))
        UserDataManager.clearUserSession()
        assertNull(UserDataManager.token)
        assertNull(FirebaseAuth.getInstance().currentUser)
        val users = state.users().size
        // driver.current is still the NotificationActivity that @Before started.
        ViewModelProvider(driver.current as NotificationActivity)[HomeDataViewModel::class.java].loginAnonymously {}
        assertTrue(driver.settleUntil { UserDataManager.token?.startsWith("Bearer ") == true })
        // The new guest is a new server user, so the user count grows by exactly one.
        assertEquals(users + 1, state.users().size)
    }
}
