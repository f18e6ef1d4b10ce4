/*
 * Drives the coin player under Robolectric against the server AppDriver holds, asserting on real
 * views, the ExoPlayer instance, Room rows and the queued event list. Setup makes every test a
 * fresh anonymous guest whose server record tests then change directly: balance, iaa flag, auto
 * unlock, unlocked and collected lists. Helpers open a series the way the app does and find the
 * pager's current page fragment. They pause that page so playback doesn't advance, and find views
 * in the top dialog by id name or text. Loading, playback and dialogs all arrive on the main
 * looper, so nearly every step waits with settle or settleUntil.
 */
package com.galvizo.tv

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.home.list.VideoNavigator
import app.resource.StringIds
import app.resource.ViewIds
import app.dialog.LoadingDialog
import app.toast.ToastUtils
import com.example.libHome.HomeDataHolder
import com.example.libHome.HomeDataViewModel
import com.example.libHome.bean.VideoListBean
import com.example.libHome.view.activity.IAAVideoActivity
import com.example.libHome.view.activity.VideoActivity
import com.example.libHome.view.fragment.DramaSeriesDialogFragment
import com.example.libHome.view.fragment.VideoPlayFragment
import com.example.libnet.room.dataBase.HomeVideoDataBase
import com.example.libnet.room.entry.HomeVideoEntry
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import com.example.videoapplication.NotificationActivity
import com.google.android.exoplayer2.Player
import com.blankj.utilcode.util.ActivityUtils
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

/** The coin player: open a series, play, unlock with coins, episodes dialog, speed, collect (issue 3). */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * Starts, settles and closes screens; its server's state is what the assertions read and
     * change.
     */
    private val driver = AppDriver()
    /**
     * A getter, so every use reads the server's state at that moment rather than a value taken
     * when the test was built.
     */
    private val state get() = AppDriver.server.state()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Re-evaluated on each use, like the two getters above it.
     */
    private val dao get() = HomeVideoDataBase.newInstance().getVideoDao()
    private lateinit var host: NotificationActivity
    private lateinit var user: State.User

    @Before
    fun guest() {
        // Read and dropped: touching it here comes before any screen starts.
        AppDriver.server
        host = driver.start(Intent(app, NotificationActivity::class.java)) as NotificationActivity
        // Emptying the token keeps the wait below from passing on a token left by an earlier test,
        // so it passes only once the anonymous login has stored a new one.
        UserDataManager.saveToken("")
        val vm = ViewModelProvider(host)[HomeDataViewModel::class.java]
        vm.loginAnonymously {}
        driver.settleUntil { !UserDataManager.token.isNullOrBlank() }
        // Maps the issued token to the server's user, so later steps can edit that user's coins,
        // bonus, flags and lists in place.
        user = state.userFor(UserDataManager.token)
        userInfo { UserDataManager.userInfo?.id == user.id }
    }

    /** Screens left running would still hear the shared player flows in the next test. */
    @After
    fun closeScreens() = driver.closeAll()


    /**
     * Asks the view model to reload the profile, then fails the test unless the condition holds
     * before settleUntil gives up; used after the server's copy of the user changes.
     */
    private fun userInfo(loaded: () -> Boolean) {
        ViewModelProvider(host)[HomeDataViewModel::class.java].refreshUserInfo {}
        assertTrue(driver.settleUntil(condition = loaded))
    }

    /** Opens a series as the app does, after storing its watched episode in Room (null: keeps what is stored). */
    private fun open(series: String, stored: Int? = 0, startsAt: Int = stored ?: 0): VideoActivity {
        // With a non-null stored, the Room row is written first, keyed by the series as a number,
        // so the series string must be numeric. open("1", stored = 2) stores episode 2, and
        // startsAt defaults to 2 as well.
        stored?.let { runBlocking { dao.insertVideo(HomeVideoEntry().apply { id = series.toInt(); videoId = series; videoEp = it }) } }
        VideoNavigator.openDetail(series)
        // The pager and its page fragments are created after the screen, so this waits for all
        // three: a VideoActivity on top, its pager on startsAt, and a page fragment for that item.
        assertTrue(driver.settleUntil { (driver.current as? VideoActivity)?.takeIf { it.binding.viewPager.currentItem == startsAt }?.let { page(it) } != null })
        return driver.current as VideoActivity
    }

    /** The page fragment shown now. */
    private fun page(a: FragmentActivity): VideoPlayFragment? {
        // Returns null when the screen isn't a VideoActivity; the fragment is then looked up by
        // the tag "f" plus the current position, null until that page exists.
        val pager = (a as? VideoActivity)?.binding?.viewPager ?: return null
        return a.supportFragmentManager.findFragmentByTag("f${pager.currentItem}") as? VideoPlayFragment
    }

    /**
     * Non-null form for when the page is known to be there; throws otherwise.
     */
    private fun VideoActivity.page() = page(this)!!

    /** Pauses the page with its play button, so that it doesn't end and move on. */
    private fun pause(page: VideoPlayFragment) {
        assertTrue(driver.settleUntil { page.isResumed })
        driver.settle(100) // after the page's own start of playback on resume
        // The button toggles, so the assertion below proves this tap paused rather than resumed.
        page.binding.btnVideoPlay.performClick()
        assertFalse(page.binding.videoView.player!!.playWhenReady)
    }

    /**
     * Null while the page's video view has no player attached.
     */
    private fun VideoActivity.exo() = page().binding.videoView.player

    /** The page shown plays the episode: its content is loaded and ready (or already played). */
    private fun VideoActivity.plays(episode: Int) = driver.settleUntil {
        // Compares the ep query parameter of the current item's uri with the episode; on a
        // mismatch takeIf gives null, the state is null and the check is false. plays(201) holds
        // only for a uri with ep=201 whose state is READY or ENDED.
        exo()?.takeIf { it.currentMediaItem?.localConfiguration?.uri?.getQueryParameter("ep") == "$episode" }
            ?.playbackState.let { it == Player.STATE_READY || it == Player.STATE_ENDED }
    }

    /**
     * Splitting on the quoted name gives one part more than the number of occurrences, for example
     * three parts for two events. Tests only compare values before and after, so the extra one
     * cancels out.
     */
    private fun queued(event: String) = AppSettingsManager.getEventLists().split("\"$event\"").size
    /**
     * Null when Room holds no row for the series.
     */
    private fun stored(series: String) = runBlocking { dao.queryVideo(series)?.videoEp }
    private fun toasted(text: String) = ShadowToast.showedCustomToast(text, ViewIds.tv_toast)

    /** A view of the dialog on top, loading spinners aside. */
    private fun inDialog(name: String): View? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is LoadingDialog }
        ?.let { d -> driver.views(d.window!!.decorView).firstOrNull { driver.idName(it) == name || (it as? TextView)?.text?.toString() == name } }
    /**
     * The settle runs whether or not the view was found; the result is true only when a view was
     * found and its click was handled.
     */
    private fun click(name: String) = inDialog(name)?.performClick().also { driver.settle(300) } == true
    /**
     * Every adapter position needs a bound view holder, so the whole list must be laid out or the
     * !! throws.
     */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }

    @Test
    fun openDetailStartsTheCoinPlayerOrTheAdFundedOneForIaaUsers() {
        VideoNavigator.openDetail("1")
        driver.settle(300)
        assertTrue(driver.current is VideoActivity)
        assertEquals("1", driver.current!!.intent.getStringExtra("video_id"))
        // The same guest is then routed to IAAVideoActivity once the server flags it and the
        // refreshed profile shows is_iaa 1.
        state.setIaa(user, true)
        userInfo { UserDataManager.userInfo?.is_iaa == 1 }
        VideoNavigator.openDetail("2")
        driver.settle(300)
        assertTrue(driver.current is IAAVideoActivity)
        assertEquals("2", driver.current!!.intent.getStringExtra("video_id"))
    }

    @Test
    fun freeEpisodePlaysThenTheNextFollowsAndIsRememberedForTheSeries() {
        val player = open("2")
        val pager = player.binding.viewPager
        assertEquals(3, pager.adapter!!.itemCount) // the two free episodes and the first locked one
        // the page reads the series info the screen loads beside the episodes (the list may come first)
        assertTrue(driver.settleUntil { HomeDataHolder.getVideoInfo()?.title == "Moonlight Contract" })
        assertTrue(player.page().binding.tvTitle.text.startsWith("Episode 1 - "))
        // Episode 1 is paused nowhere here, so it plays to its end. Only then does the pager move
        // to item 1, and Room record episode 1 as the one watched for the series.
        assertTrue(player.plays(201))
        assertTrue(driver.settleUntil { pager.currentItem == 1 })
        assertTrue(driver.settleUntil { stored("2") == 1 })

        // Closing the player must queue at least one more VIEW_TIME event.
        val viewTimes = queued("VIEW_TIME")
        driver.close(player)
        assertTrue(queued("VIEW_TIME") > viewTimes)
        val finished = queued("FINISH_VIEW")
        // A null stored leaves Room's episode 1 in place, so the screen must open directly on item
        // 1.
        open("2", stored = null, startsAt = 1)
        assertEquals(finished, queued("FINISH_VIEW")) // it starts there, not after episode 1 ends
    }

    @Test
    fun viewTimeIsReportedEveryThirtySecondsOnlyWhileThePlayerIsShown() {
        val player = open("2")
        pause(player.page())
        val shown = queued("VIEW_TIME")
        // Covering the player with another screen moves it to the background for the 31 seconds
        // that follow.
        val cover = driver.start(Intent(app, NotificationActivity::class.java))
        driver.settle(31_000)
        assertEquals(shown + 1, queued("VIEW_TIME")) // the stop's own report, none while in the background
        driver.close(cover)
        driver.settle(31_000)
        assertEquals(shown + 2, queued("VIEW_TIME")) // shown again: reports resume
    }

    @Test
    fun longPressPlaysTwiceAsFastAndThePickedSpeedIsAppliedAndPreselected() {
        val page = open("3").page()
        pause(page)
        // A lambda, so each read gets whatever player the view holds at that moment.
        val exo = { page.binding.videoView.player!! }
        val video = page.binding.videoView
        video.hideController()
        driver.settle(300)
        // Holding the down past 1100 ms is a long press and doubles the speed; the matching up
        // puts it back to 1x.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        driver.settle(1100)
        assertEquals(2f, exo().playbackParameters.speed)
        video.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertEquals(1f, exo().playbackParameters.speed)

        fun speedRows(): List<View> {
            page.binding.btnSpeed.performClick()
            driver.settle(300)
            return rows(inDialog("rv_speed") as RecyclerView)
        }
        // Before any pick, the third of the five speed rows is the selected one.
        assertEquals(listOf(false, false, true, false, false), speedRows().map { it.isSelected })
        assertTrue(click("0.5x"))
        assertEquals(0.5f, exo().playbackParameters.speed)
        driver.settle(1000) // the speed button ignores a second tap within a second
        assertTrue(speedRows()[0].isSelected)
    }

    @Test
    fun autoUnlockOpensALockedEpisodeSpendingBonusFirst() {
        // 100 coins plus 10 bonus, opened on the locked item 2: the unlock takes all 10 bonus and
        // then 20 coins, leaving 80 and 0.
        user.autoUnlock = true
        state.setBalance(user, 100, 10)
        val player = open("1", stored = 2)
        assertTrue(driver.settleUntil { user.unlocked.contains(103) })
        assertEquals(80, user.coins)
        assertEquals(0, user.bonus)
        assertTrue(driver.settleUntil { player.binding.viewPager.adapter!!.itemCount == 4 }) // the list reloads: episode 4 comes next
        assertEquals(2, player.binding.viewPager.currentItem)
        assertTrue(player.plays(103))
    }

    @Test
    fun unlockAsksToConfirmAndOffersTheRechargeSheetWhenTheBalanceIsShort() {
        // Opened on a locked item with no balance: the pay dialog confirms the price, and buying
        // opens the recharge sheet instead of unlocking.
        val player = open("3", stored = 2)
        assertTrue(driver.settleUntil { inDialog("btn_go_buy") != null }) // 4001: the pay dialog confirms the price
        assertEquals("40 Coins / 40 Bonus", (inDialog("tv_price") as TextView).text.toString())
        assertTrue(click("btn_go_buy"))
        val sheet = { player.supportFragmentManager.findFragmentByTag("RechargeDialogFragment") as DialogFragment? }
        assertTrue(driver.settleUntil { sheet() != null }) // 4002: too little balance
        assertEquals("40 Coins or 40 Bonus", (inDialog("tv_price") as TextView).text.toString())
        assertTrue(user.unlocked.isEmpty())

        val page = player.page()
        assertEquals(app.getString(StringIds.str_video_7), page.binding.btnUnlock.text.toString())
        // Exactly the 40-coin price is funded before the sheet closes, so the page's own unlock
        // succeeds and leaves 0 coins.
        state.setBalance(user, 40, 0)
        sheet()!!.dismiss()
        assertTrue(driver.settleUntil { page.binding.llUnlockInfo.visibility == View.VISIBLE })
        page.binding.llUnlock.performClick()
        assertTrue(driver.settleUntil { user.unlocked.contains(303) })
        assertEquals(0, user.coins)
        assertTrue(player.plays(303))

        // a purchase asks for the episode again: its new player replaces the first, which is released
        val first = player.exo()!!
        // Emitting true on the shared payFlow is what a finished purchase sends. The page builds a
        // new player for the same episode, and the old one must end IDLE.
        GlobalScope.launch(Dispatchers.Main) { VideoActivity.payFlow.emit(true) }
        assertTrue(driver.settleUntil { player.exo() !== first && player.plays(303) })
        assertEquals(Player.STATE_IDLE, first.playbackState)
    }

    @Test
    fun episodesDialogMarksLockedEpisodesAndJumpsToThePickedOne() {
        val player = open("1")
        pause(player.page())
        fun grid(): RecyclerView {
            player.page().binding.btnEpisodes.performClick()
            // The dialog lists all five episodes of the series, but its rows are bound a little
            // after the adapter fills, hence the extra settle.
            assertTrue(driver.settleUntil { (inDialog("rv_drama") as? RecyclerView)?.adapter?.itemCount == 5 })
            driver.settle(200)
            return inDialog("rv_drama") as RecyclerView
        }
        // For each row, whether its lock icon is visible.
        val locks = rows(grid()).map { driver.views(it).first { v -> driver.idName(v) == "iv_lock" }.visibility == View.VISIBLE }
        // Two free episodes, then three locked.
        assertEquals(listOf(false, false, true, true, true), locks)
        rows(inDialog("rv_drama") as RecyclerView)[1].performClick()
        // Picking row 1 moves the pager there; the check below shows the dialog is gone as well.
        assertTrue(driver.settleUntil { player.binding.viewPager.currentItem == 1 && page(player) != null })
        pause(player.page())
        assertFalse(player.supportFragmentManager.findFragmentByTag("DramaSeriesDialogFragment")?.isAdded == true)

        rows(grid())[4].performClick() // beyond the next one that may unlock
        driver.settle(300)
        assertTrue(toasted(app.getString(StringIds.str_unlok_tip)))
        // The refused pick leaves the pager on item 1.
        assertEquals(1, player.binding.viewPager.currentItem)
    }

    @Test
    fun episodesDialogOpensOnTheRangeTabOfTheEpisode() {
        // With 61 episodes, tabs of 30 give 1-30, 31-60 and 61-61; opening on episode 61 selects
        // the third.
        HomeDataHolder.list = (1..61).map { VideoListBean("$it", it, "0", "9", null, null, null) }
        ToastUtils.showDialog(DramaSeriesDialogFragment(61))
        assertTrue(driver.settleUntil { (inDialog("rv_ep_title") as? RecyclerView)?.adapter?.itemCount == 3 })
        driver.settle(200)
        val tabs = rows(inDialog("rv_ep_title") as RecyclerView).map { driver.views(it).filterIsInstance<TextView>().first { t -> t.text.isNotEmpty() } }
        assertEquals(listOf("1-30", "31-60", "61-61"), tabs.map { it.text.toString() })
        assertEquals(listOf(false, false, true), tabs.map { it.isSelected })

        host.recreate() // a configuration change: the framework makes the dialog again, on the same tab
        driver.settle(300)
        // After recreation, the dialog is found anew in the top activity; single also proves
        // exactly one copy was restored.
        val again = (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager.fragments.single { it is DramaSeriesDialogFragment }
        val list = driver.views(again.requireView()).single { driver.idName(it) == "rv_ep_title" } as RecyclerView
        assertEquals(listOf(false, false, true), rows(list).map { driver.views(it).filterIsInstance<TextView>().first { t -> t.text.isNotEmpty() }.isSelected })
    }

    @Test
    fun collectButtonAddsTheSeriesToMyListAndRemovesIt() {
        val page = open("2").page()
        pause(page)
        // Each tap toggles the series in the user's list on the server, and the button's selected
        // state follows it.
        page.binding.btnCollect.performClick()
        assertTrue(driver.settleUntil { page.binding.btnCollect.isSelected })
        assertTrue(user.collected.contains(2))
        driver.settle(1000) // the button ignores a second tap within a second
        page.binding.btnCollect.performClick()
        assertTrue(driver.settleUntil { !page.binding.btnCollect.isSelected })
        assertFalse(user.collected.contains(2))
    }
}
