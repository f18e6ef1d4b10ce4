/*
 * Exercises the me tab and the screens it opens: profile and avatar, wallet and its three
 * histories, feedback, and the daily log-in sheet. MeSession brings a fresh guest from the splash
 * screen to the me tab. It lets a test change that user on the server before the main screen
 * loads, and it wraps the row taps, toasts and photo picks the tests share. Photos serves display
 * names for content Uris, MeSession.photo registers the bytes each Uri streams, and pick hands
 * those Uris back to an activity as a picker result. Each test checks the screen, then the server
 * State the app wrote to.
 */
package com.galvizo.tv

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.home.list.PicAdapter
import com.blankj.utilcode.util.SPUtils
import com.example.libHome.HomeDataViewModel
import com.example.libHome.bean.LoginRequest
import com.example.libHome.me.BonusHistoryActivity
import com.example.libHome.me.FeedbackActivity
import com.example.libHome.me.MeFragment
import com.example.libHome.me.MyWalletActivity
import com.example.libHome.me.ProfileActivity
import com.example.libHome.membership.MembershipActivity
import com.example.libHome.subscribe.SubscribeActivity
import com.example.libHome.view.activity.AboutActivity
import com.example.libHome.view.activity.LoginActivity
import com.example.libHome.view.activity.RechargeHistoryActivity
import com.example.libHome.view.activity.SettingActivity
import com.example.libHome.view.activity.ShopActivity
import com.example.libHome.view.activity.UnlockHistoryActivity
import com.example.libHome.view.activity.WebViewActivity
import com.example.uilibrary.manager.UserDataManager
import com.example.videoapplication.MainActivity
import com.example.videoapplication.SplashActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowToast
import server.State
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.time.Instant
import javax.imageio.ImageIO

/** Names the test's photos as a gallery would: a display name for each content Uri (the bytes: [MeSession.photo]). */
class Photos : ContentProvider() {
    /**
     * Returning true reports the provider ready; it keeps no data of its own.
     */
    override fun onCreate() = true
    /**
     * Ignores projection, selection and order. Every query gets one row whose display name is the
     * Uri's last path segment, so photo("face.png") reads back as face.png.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
    /**
     * Every Uri is typed as a PNG, even one whose bytes hold no image.
     */
    override fun getType(uri: Uri) = "image/png"
    /**
     * Writes are refused: insert gives no Uri, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** The me tab as a fresh guest (or a signed-in user) reaches it, and what the tests of issue 7 share. */
class MeSession(val driver: AppDriver) {
    /**
     * A getter, so every read goes to the server's current state.
     */
    val state: State get() = AppDriver.server.state()
    val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by me(); reading it before me() has run throws.
     */
    lateinit var main: MainActivity

    init {
        // Read first and its value dropped, so whatever the server's getter sets up comes before
        // the preferences are cleared.
        AppDriver.server
        // Preferences outlive a test in utilcode's cache: each test starts as a fresh install.
        forget()
        // A blank token, so the wait in me() passes only once the splash screen has stored a new
        // guest's token.
        UserDataManager.saveToken("")
    }

    /** Leaves no preference (session, language, daily marks) to the tests after. */
    fun forget() = SPUtils.getInstance().clear()

    /**
     * The server user behind the stored token; the !! throws if the server knows no user for it.
     */
    fun user(): State.User = state.userFor(UserDataManager.token)!!

    /** Splash and a new guest ([setUp] on the server as soon as it exists), the main screen, the me tab. */
    fun me(signedIn: Boolean = false, setUp: (State.User) -> Unit = {}): MeFragment {
        // setUp runs as soon as the token exists, before the main pager has an adapter. Balances
        // and flags it sets are therefore already on the server when the me tab first loads.
        driver.start(Intent(app, SplashActivity::class.java))
        driver.settleUntil { !UserDataManager.token.isNullOrBlank() }
        setUp(user())
        // main is read only after its pager has an adapter, with 20000 passed as the limit for
        // this wait.
        driver.settleUntil(20000) { (driver.current as? MainActivity)?.binding?.viewPager?.adapter != null }
        main = driver.current as MainActivity
        if (signedIn) {
            ViewModelProvider(main)[HomeDataViewModel::class.java]
                .login(LoginRequest("firebase", "id-token-" + user().id), success = {}, complete = {})
            driver.settleUntil { !UserDataManager.getUserToken().isNullOrBlank() }
        }
        main.binding.radioMe.performClick()
        // The uid text is empty until the user has loaded, so a non-empty uid marks the page as
        // filled.
        driver.settleUntil { meFragment()?.isResumed == true && meFragment()!!.binding.tvUid.text.isNotEmpty() }
        return meFragment()!!
    }

    /**
     * Null until the me tab's fragment has been added to the main screen's fragment manager.
     */
    fun meFragment() = main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().firstOrNull()

    /** Taps a row and follows the screen it opens. */
    fun <A : Activity> open(row: View, screen: Class<A>): A {
        // The wait fails the test if the screen never comes to the front or is already finishing,
        // so a screen that closes itself at once is not accepted.
        row.performClick()
        assertTrue(driver.settleUntil { screen.isInstance(driver.current) && !driver.current!!.isFinishing })
        return screen.cast(driver.current)
    }

    /**
     * Text of the first TextView in the latest toast's view, or null when no toast was shown or
     * its view holds no TextView.
     */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { driver.views(it) }
        ?.filterIsInstance<TextView>()?.firstOrNull()?.text?.toString()

    fun text(id: Int) = app.getString(id)

    /** What each gallery photo holds: a PNG. */
    val png: ByteArray = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    /** A gallery photo, as the content Uri a picker answers with. */
    fun photo(name: String, bytes: ByteArray = png): Uri {
        // Registered again on each call, under the test authority that the Uri below uses.
        Robolectric.setupContentProvider(Photos::class.java, "com.galvizo.tv.test.photos")
        val uri = Uri.parse("content://com.galvizo.tv.test.photos/$name")
        // The bytes as the resolver streams them (a provider's file descriptors need java.io opened to Robolectric).
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        return uri
    }

    /** Answers the picker [activity] started, as the system photo picker would. */
    fun pick(activity: Activity, vararg photos: Uri) {
        // Takes the next request for a result that the activity made, so the tap that opens the
        // picker must come first; with none, the request is null and reading its intent throws.
        val request = shadowOf(activity).nextStartedActivityForResult
        val data = Intent().apply {
            // The first Uri seeds the ClipData and the rest are added as items; at least one photo
            // is needed, as photos[0] throws on none.
            clipData = ClipData.newRawUri(null, photos[0]).apply { photos.drop(1).forEach { addItem(ClipData.Item(it)) } }
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
    }
}

/** Me page, profile, wallet and histories, feedback (issue 7). */
@RunWith(RobolectricTestRunner::class)
class MeTest {
    private val driver = AppDriver()
    /**
     * Made anew before each test, so its preference clearing and blank token run before the test's
     * steps.
     */
    private lateinit var s: MeSession

    @Before
    fun fresh() {
        s = MeSession(driver)
    }

    @After
    fun forget() = s.forget()

    @Test
    fun mePageShowsTheUserAndEachRowOpensItsScreen() {
        // setBalance gives 120 and 30, which the page shows as its two balances.
        val b = s.me { s.state.setBalance(it, 120, 30) }.binding
        val user = s.user()
        assertEquals("uid:${user.id}", b.tvUid.text.toString())
        assertEquals("Guest ${user.id}", b.tvNickname.text.toString())
        assertEquals("120", b.tvMyIcon.text.toString())
        assertEquals("30", b.tvMyBonus.text.toString())
        // A guest sees the login button and cannot open the profile.
        assertEquals(View.VISIBLE, b.btnLogin.visibility)
        assertFalse(b.llEdit.isClickable)
        // The membership and subscribe rows are waited for rather than asserted at once.
        assertTrue(driver.settleUntil { b.llMembership.visibility == View.VISIBLE && b.llSubscribe.visibility == View.VISIBLE })
        assertEquals(s.text(R.string.str_go), b.btnSub.text.toString())
        assertEquals(s.text(R.string.str_go), b.btnMemberShip.text.toString())
        val rows = listOf(b.tvAboutUs to AboutActivity::class.java, b.tvSetting to SettingActivity::class.java,
            b.btnTopup to ShopActivity::class.java, b.llWallet to MyWalletActivity::class.java,
            b.tvFeedback to FeedbackActivity::class.java, b.btnLogin to LoginActivity::class.java,
            b.btnSub to SubscribeActivity::class.java, b.btnMemberShip to MembershipActivity::class.java)
        // Each tap must start its screen synchronously: nextStartedActivity takes starts off the
        // application's queue in order, with no settling between taps.
        for ((row, screen) in rows) {
            row.performClick()
            assertEquals(screen.name, shadowOf(s.app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun logInSheetShowsOnceADay() {
        val me = s.me()
        val fm = s.main.supportFragmentManager
        // A guest's first visit to the me tab brings up the log-in sheet, found by its tag.
        assertTrue(driver.settleUntil { fm.findFragmentByTag("LoginDialogFragment") != null })
        (fm.findFragmentByTag("LoginDialogFragment") as DialogFragment).dismiss()
        driver.settle(300)
        // A new balance makes the page's reload visible: once 77 shows, the tab has resumed and
        // had its chance to show the sheet again.
        s.state.setBalance(s.user(), 77, 0)
        s.main.binding.radioHome.performClick()
        driver.settle(300)
        s.main.binding.radioMe.performClick()
        assertTrue(driver.settleUntil { me.binding.tvMyIcon.text.toString() == "77" })
        assertNull(fm.findFragmentByTag("LoginDialogFragment"))
    }

    @Test
    fun adFundedUserSeesBeansTheVipCardAndTheWithdrawPage() {
        // setIaa and addBeans are applied before the me page loads.
        val b = s.me { s.state.setIaa(it, true); s.state.addBeans(it, 2500) }.binding
        assertTrue(driver.settleUntil { b.tvBeansNum.text.toString() == "2500" })
        // The tip is built from the server's BEANS_PER_DOLLAR rate.
        assertEquals("${State.BEANS_PER_DOLLAR} Beans ≈ $1", b.tvBeansTip.text.toString())
        // This user has no wallet row.
        assertEquals(View.GONE, b.llWallet.visibility)
        assertTrue(driver.settleUntil { b.vipCard.visibility == View.VISIBLE })
        // The points list must settle at exactly three children.
        assertTrue(driver.settleUntil { b.rvPoint.childCount == 3 })
        val web = s.open(b.btnWithdraw, WebViewActivity::class.java)
        // The withdraw page is the server's web/withdraw path with the user's id as uid. The
        // lookup of show_back defaults to true, so a false result proves the extra is set to
        // false.
        assertEquals(AppDriver.server.baseUrl() + "web/withdraw?uid=" + s.user().id, web.intent.getStringExtra("web_url"))
        assertFalse(web.intent.getBooleanExtra("show_back", true))
    }

    @Test
    fun profileShowsTheUserAndSavesNicknameAndEmail() {
        // Once signed in, the login button is gone.
        val b = s.me(signedIn = true).binding
        assertEquals(View.GONE, b.btnLogin.visibility)
        val profile = s.open(b.llEdit, ProfileActivity::class.java)
        // The profile starts from the server user: its id, and the Guest nickname the me page also
        // showed.
        assertEquals(s.user().id, profile.binding.etId.text.toString())
        assertEquals("Guest " + s.user().id, profile.binding.etNickname.text.toString())
        profile.binding.etNickname.setText("Ann")
        profile.binding.etEmail.setText("ann@mail.example")
        profile.binding.btnSave.performClick()
        assertTrue(driver.settleUntil { profile.isFinishing })
        // Saving writes both fields to the server profile before the screen closes.
        assertEquals("Ann", s.state.profile(s.user()).nickname)
        assertEquals("ann@mail.example", s.state.profile(s.user()).email)
        assertEquals(s.text(R.string.str_profile_3), s.toast())
        // the me page asks for the user again when it resumes
        assertTrue(driver.settleUntil { b.tvNickname.text.toString() == "Ann" })
    }

    @Test
    fun profileRefusesAnEmptyNicknameAndAnEmailOfTheWrongForm() {
        val profile = s.open(s.me(signedIn = true).binding.llEdit, ProfileActivity::class.java)
        // An empty nickname is refused with str_profile_1.
        profile.binding.etNickname.setText("")
        profile.binding.btnSave.performClick()
        assertEquals(s.text(R.string.str_profile_1), s.toast())
        profile.binding.etNickname.setText("Ann")
        // An empty email and one of the form ann@mail both get str_profile_2; the toast is reset
        // each round so each check sees only its own toast.
        for (email in listOf("", "ann@mail")) {
            ShadowToast.reset()
            profile.binding.etEmail.setText(email)
            profile.binding.btnSave.performClick()
            driver.settle(300)
            assertEquals(s.text(R.string.str_profile_2), s.toast())
        }
        // Nothing reached the server: its profile nickname is still null, and the screen stays
        // open.
        assertNull(s.state.profile(s.user()).nickname)
        assertFalse(profile.isFinishing)
    }

    @Test
    fun avatarIsCompressedUploadedPreviewedAndSaved() {
        val profile = s.open(s.me(signedIn = true).binding.llEdit, ProfileActivity::class.java)
        val photo = s.photo("face.png")
        // Tapping the avatar starts the picker, which pick then answers.
        profile.binding.ivAvatar.performClick()
        s.pick(profile, photo)
        // Reads Glide's custom view target tag as text, empty when there is none; the wait below
        // needs it to contain /uploads/.
        val preview = { profile.binding.ivAvatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString() ?: "" }
        assertTrue(driver.settleUntil { preview().contains("/uploads/") })
        val previewed = preview()
        profile.binding.etEmail.setText("ann@mail.example")
        profile.binding.btnSave.performClick()
        assertTrue(driver.settleUntil { profile.isFinishing })
        val image = s.state.image(s.state.profile(s.user()).avatarImageId)!!
        // The previewed address names the same image that the saved profile points to.
        assertTrue(previewed.contains("/uploads/" + image.id()))
        assertEquals("avatar", image.type())
        // The stored avatar is at most 1024 × 1024 bytes and differs from the picked PNG, so the
        // app re-encodes it before uploading.
        assertTrue(image.bytes().size <= 1024 * 1024)
        assertFalse(image.bytes().contentEquals(s.png))
    }

    @Test
    fun avatarTheDecoderCannotReadIsLeftAndTheProfileStaysOpen() {
        // As on a phone, the decoder gives no bitmap for bytes that hold no image.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val profile = s.open(s.me(signedIn = true).binding.llEdit, ProfileActivity::class.java)
        profile.binding.ivAvatar.performClick()
        s.pick(profile, s.photo("notes.png", "no image".toByteArray()))
        driver.settle(1000)
        // A fixed settle, as there is no change to wait on; the profile must still be on top and
        // open.
        assertTrue(driver.current === profile && !profile.isFinishing)
    }

    @Test
    fun walletShowsTheBalanceAndEachHistoryPagesTwentyToTheEnd() {
        // Each of 25 rounds adds a recharge, a bonus named Task 0 through Task 24, and an unlock.
        val b = s.me { u ->
            repeat(25) {
                s.state.addRecharge(u, 199, 100)
                s.state.grantBonus(u, 5, "Task $it", Duration.ofDays(7))
                // Appended under a lock on the state object, because the list is changed directly
                // rather than through a State method.
                synchronized(s.state) { u.unlocks.add(State.Unlock(1, 103, 10, 0, Instant.now())) }
            }
        }.binding
        val wallet = s.open(b.llWallet, MyWalletActivity::class.java)
        // 2500 is 25 recharges that add 100 each, and 125 is 25 bonuses of 5.
        assertTrue(driver.settleUntil { wallet.binding.tvMyIcon.text.toString() == "2500" })
        assertEquals("125", wallet.binding.tvMyBonus.text.toString())
        // The newest rows are a recharge shown as + 100, an unlock titled The Hidden Heir and the
        // last bonus, Task 24. The top-up and unlock histories also get a failing load-more step;
        // the bonus history passes no path and skips it.
        pages(s.open(wallet.binding.tvTopupHistory, RechargeHistoryActivity::class.java), R.id.rv_history, "+ 100", "orders")
        pages(s.open(wallet.binding.tvUnlockHistory, UnlockHistoryActivity::class.java), R.id.rv_unlock, "The Hidden Heir", "unlock-records")
        pages(s.open(wallet.binding.tvBonusHistory, BonusHistoryActivity::class.java), R.id.rv_history, "Task 24")
    }

    /** 20 rows, the newest first; load more (after one that fails, for [path]) gives all 25 and then no more; refresh gives the first 20 again. */
    private fun pages(history: Activity, list: Int, newest: String, path: String? = null) {
        val rows = history.findViewById<RecyclerView>(list)
        val refresh = history.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
        // A full first page is 20 of the 25 rows, with at least one row laid out.
        assertTrue(driver.settleUntil { rows.adapter!!.itemCount == 20 && rows.childCount > 0 })
        assertTrue(driver.views(rows.getChildAt(0)).any { (it as? TextView)?.text?.contains(newest) == true })
        if (path != null) {
            // Requests to that server path fail while failingPath is set; the failed load-more
            // must still bring the layout back to RefreshState.None.
            s.state.failingPath = path
            try {
                assertTrue(refresh.autoLoadMore())
                assertTrue(driver.settleUntil { refresh.state == RefreshState.None })
            } finally {
                // Cleared in finally, so a failed assertion cannot leave the path failing for the
                // rest of the test.
                s.state.failingPath = null
            }
            // A pause so the failed attempt's effects land before the real load-more starts.
            driver.settle(500)
        }
        assertTrue(refresh.autoLoadMore())
        assertTrue(driver.settleUntil { rows.adapter!!.itemCount == 25 && refresh.state == RefreshState.None })
        // After all 25 rows are loaded, autoLoadMore returns false: no further page is offered.
        assertFalse(refresh.autoLoadMore())
        assertTrue(refresh.autoRefresh())
        // Refresh drops back to the first page of 20.
        assertTrue(driver.settleUntil { rows.adapter!!.itemCount == 20 && refresh.state == RefreshState.None })
        // Closing the history returns to the wallet for the next call.
        history.finish()
        driver.settle(200)
    }

    @Test
    fun historiesOfANewUserShowTheEmptyView() {
        val wallet = s.open(s.me().binding.llWallet, MyWalletActivity::class.java)
        for ((button, screen) in listOf(wallet.binding.tvTopupHistory to RechargeHistoryActivity::class.java,
            wallet.binding.tvUnlockHistory to UnlockHistoryActivity::class.java,
            wallet.binding.tvBonusHistory to BonusHistoryActivity::class.java)) {
            val history = s.open(button, screen)
            assertTrue(driver.settleUntil {
                // The empty text str_empty_4 must be shown somewhere in the window.
                driver.views(history.window.decorView).any { (it as? TextView)?.text?.toString() == s.text(R.string.str_empty_4) && it.isShown }
            })
            history.finish()
            driver.settle(200)
        }
    }

    @Test
    fun feedbackSendsTheQuestionReasonContactAndUpToSixPhotos() {
        val feedback = s.open(s.me().binding.tvFeedback, FeedbackActivity::class.java)
        val b = feedback.binding
        // The question type starts at question 1.
        assertTrue(driver.settleUntil { b.tvType.text.toString() == State.FEEDBACK_QUESTIONS["1"] })
        b.llQuestion.performClick()
        driver.settle(300)
        val questions = feedback.mPop.contentView.findViewById<RecyclerView>(R.id.rv_item_issues)
        // The popup lists every question; tapping its second row picks question 2.
        assertEquals(State.FEEDBACK_QUESTIONS.size, questions.childCount)
        questions.getChildAt(1).performClick()
        assertEquals(State.FEEDBACK_QUESTIONS["2"], b.tvType.text.toString())
        b.etReason.setText("Episode 3 stops")
        assertEquals("15/2000", b.ivEtNum.text.toString())
        b.etEmail.setText("a@b.example")
        assertEquals("11/50", b.ivEtNum2.text.toString())
        val photos = b.rvPhoto.adapter as PicAdapter
        // The photo list holds one child before any pick, and tapping it starts the picker.
        assertTrue(driver.settleUntil { b.rvPhoto.childCount == 1 })
        b.rvPhoto.getChildAt(0).performClick()
        // Six photos, p0.png to p5.png, arrive in one pick.
        s.pick(feedback, *Array(6) { s.photo("p$it.png") })
        // Waits until six items are held and none has the path -1.
        assertTrue(driver.settleUntil { photos.items.size == 6 && photos.items.none { it.path == "-1" } })
        b.btnSubmit.performClick()
        assertTrue(driver.settleUntil { feedback.isFinishing })
        // The last feedback on the server carries the user, question 2, the text, the contact and
        // six images typed feedback.
        val sent = s.state.feedback().last()
        assertEquals(s.user(), sent.user())
        assertEquals("2", sent.questionId())
        assertEquals("Episode 3 stops", sent.content())
        assertEquals("a@b.example", sent.contact())
        assertEquals(6, sent.imageIds().size)
        assertTrue(sent.imageIds().all { s.state.image(it)!!.type() == "feedback" })
        assertEquals(s.text(R.string.str_feed_3), s.toast())
    }

    @Test
    fun feedbackLeavesOutAPhotoTheDecoderCannotRead() {
        // Unreadable bytes give no bitmap, as in the avatar test above.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val feedback = s.open(s.me().binding.tvFeedback, FeedbackActivity::class.java)
        val b = feedback.binding
        val photos = b.rvPhoto.adapter as PicAdapter
        assertTrue(driver.settleUntil { b.rvPhoto.childCount == 1 })
        b.rvPhoto.getChildAt(0).performClick()
        s.pick(feedback, s.photo("notes.png", "no image".toByteArray()), s.photo("p.png"))
        // Both picks become items, but after settling only the readable one has a path other than
        // -1.
        assertTrue(driver.settleUntil { photos.items.size == 2 })
        driver.settle(1000)
        assertEquals(1, photos.items.count { it.path != "-1" })
    }

    @Test
    fun feedbackWithoutAReasonOrAnEmailIsRefused() {
        val feedback = s.open(s.me().binding.tvFeedback, FeedbackActivity::class.java)
        val sent = s.state.feedback().size
        feedback.binding.etEmail.setText("a@b.example")
        // A reason of only spaces is refused with str_feed_1 even with a valid email. Then a real
        // reason with an empty email gets str_feed_2.
        feedback.binding.etReason.setText("  ")
        feedback.binding.btnSubmit.performClick()
        assertEquals(s.text(R.string.str_feed_1), s.toast())
        feedback.binding.etReason.setText("It stops")
        feedback.binding.etEmail.setText("")
        feedback.binding.btnSubmit.performClick()
        assertEquals(s.text(R.string.str_feed_2), s.toast())
        driver.settle(1000)
        // After a fixed settle, no new feedback has reached the server and the screen is still
        // open.
        assertEquals(sent, s.state.feedback().size)
        assertFalse(feedback.isFinishing)
    }
}
