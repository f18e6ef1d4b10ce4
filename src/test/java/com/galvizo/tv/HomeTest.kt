/*
 * Robolectric tests for the home tab. They start the app from SplashActivity or open a screen
 * directly, wait through AppDriver for server answers, and check the feed, paging, the more page,
 * search, the continue-watching panel, the daily recommend, the coin-pack bonus, the limited offer
 * and the rewards button. Server state is read and changed through AppDriver.server's state, often
 * under its lock. Helpers find views by id name, scroll a RecyclerView until a row is bound, and
 * catch the player intent before the driver can follow it, so no VideoActivity ever starts.
 */
package com.galvizo.tv

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.dialog.LoadingDialog
import app.home.list.BannerHeadAdapter
import app.home.list.BannerPagerAdapter
import app.home.list.HomeAdapter
import app.home.list.RankAdapter
import app.home.list.VideoAdapter
import app.util.DateUtils
import com.example.libHome.HomeDataHolder
import com.example.libHome.SearchActivity
import com.example.libHome.bean.VideoBean
import com.example.libHome.bean.VideoInfoBean
import com.example.libHome.bean.VideoListBean
import com.example.libHome.home.HomeFragment
import com.example.libHome.home.HomeMoreActivity
import com.example.libHome.rewards.MemberRewardsDialog
import com.example.libHome.view.activity.VideoActivity
import com.example.libHome.view.dialog.LimitedOfferDialog
import com.example.libHome.view.dialog.RecommendDialog
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import com.example.videoapplication.MainActivity
import com.example.videoapplication.SplashActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import util.PreferenceUtils
import java.time.Duration

/** Home tab: feed, "more" page, search, continue watching, daily recommend, offers and coin-pack bonus (issue 4). */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val driver = AppDriver()
    /**
     * A getter, so every use reads server.state() anew.
     */
    private val state get() = AppDriver.server.state()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun guest() {
        // Reading server starts it and sets its address before the app makes any request.
        AppDriver.server
        // Each test starts with no saved token.
        UserDataManager.saveToken("")
        // Today's daily recommend is marked here; the daily-recommend test writes today's key back
        // to false to get the dialog.
        AppSettingsManager.markRecommend()
    }

    @After
    fun clearHolder() {
        // HomeDataHolder is global; the continue-watching test fills it, and the values must not
        // leak into the next test.
        HomeDataHolder.list = null
        HomeDataHolder.videoInfo = null
    }

    private fun main(): MainActivity {
        driver.start(Intent(app, SplashActivity::class.java))
        // Allows up to 15 s of real time for the splash to lead to MainActivity.
        assertTrue(driver.settleUntil(15000) { driver.current is MainActivity })
        return driver.current as MainActivity
    }

    private fun homeOf(main: MainActivity): HomeFragment {
        // Null while the fragment is missing, and also when more than one exists.
        val home = { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().singleOrNull() }
        assertTrue(driver.settleUntil { home() != null })
        return home()!!
    }

    private fun home(main: MainActivity): HomeFragment =
        homeOf(main).also { home -> assertTrue(driver.settleUntil { feed(home).items.isNotEmpty() }) }

    /**
     * single() throws unless the concatenated adapter holds exactly one HomeAdapter.
     */
    private fun feed(home: HomeFragment) = (home.binding.rvVideo.adapter as ConcatAdapter).adapters.filterIsInstance<HomeAdapter>().single()

    private fun View.find(name: String): View = driver.views(this).first { driver.idName(it) == name }

    private fun text(root: View, name: String) = (root.find(name) as TextView).text.toString()

    /** The home tab is left and shown again: the fragment pauses and resumes. */
    private fun resumeHome(main: MainActivity) {
        main.binding.radioMylist.performClick()
        driver.settle(300)
        main.binding.radioHome.performClick()
        driver.settle(300)
    }

    private fun row(rv: RecyclerView, position: Int): View {
        rv.scrollToPosition(position)
        // scrollToPosition only requests a layout, so the row is bound on a later looper step.
        driver.settleUntil { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The player a tap opened (read before the driver follows it). */
    private fun assertOpensPlayer(id: String) {
        val shadow = shadowOf(app)
        // Peeks without consuming for up to 100 looper steps of 100 ms. The intent is then taken
        // with nextStartedActivity, so the driver never starts VideoActivity.
        for (i in 0 until 100) {
            if (shadow.peekNextStartedActivity() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        val started = shadow.nextStartedActivity
        assertEquals(VideoActivity::class.java.name, started.component!!.className)
        assertEquals(id, started.getStringExtra("video_id"))
    }

    /** Pulls as the user would (refresh or load more) and waits until the pull has finished. */
    private fun pull(refresh: SmartRefreshLayout, start: () -> Boolean) {
        assertTrue(start())
        // Two waits: first for the pull to begin, then for it to end; otherwise the next check
        // could read the old list.
        assertTrue(driver.settleUntil { refresh.state != RefreshState.None })
        assertTrue(driver.settleUntil { refresh.state == RefreshState.None })
    }

    /**
     * getShownDialogs keeps dialogs that were shown even after they close, so a size of 1 proves a
     * dialog appeared only once.
     */
    private inline fun <reified T : Dialog> shown(): List<T> = ShadowDialog.getShownDialogs().filterIsInstance<T>()

    @Test
    fun feedShowsChannelOneSectionByStyleAndARowOpensThePlayer() {
        val home = home(main())
        val adapters = (home.binding.rvVideo.adapter as ConcatAdapter).adapters
        val banner = adapters.filterIsInstance<BannerHeadAdapter>().single()
        // The banner carries series 1, 2 and 3.
        assertEquals(listOf("1", "2", "3"), banner.bannerItems!!.map { it.playlet_id })
        val entries = feed(home).items
        // There is one style per feed entry across 13 entries, and only two sections offer a more
        // button.
        assertEquals(listOf(0, 7, 0, 2, 0, 8, 9, 0, 5, 0, 1, 0, 3), entries.map { it.style })
        assertEquals(listOf("New releases", "You may like"), entries.filter { it.showMore }.map { it.title })
        val rv = home.binding.rvVideo
        // Adapter position 0 is the banner row with its pager.
        val pager = row(rv, 0).find("view_banner") as ViewPager
        assertTrue(pager.adapter is BannerPagerAdapter)
        // The rank row: its first series plays in the preview, the others are ranked below it.
        val rank = row(rv, 2).find("rv_video") as RecyclerView
        assertEquals(listOf("1", "3"), (rank.adapter as RankAdapter).items.map { it.playlet_id })
        // Every remaining row is scrolled in once, so each style is bound before the tap.
        for (p in 3 until rv.adapter!!.itemCount) row(rv, p)
        // Row 11 opens series 3.
        row(rv, 11).performClick()
        assertOpensPlayer("3")
    }

    @Test
    fun carouselRowPausesItsPreviewsWhenScrolledOffAndRecycled() {
        val home = home(main())
        val rv = home.binding.rvVideo
        val pager = row(rv, 6).find("rv_2ge")
        // A lambda, so the players are read again from the row's view tree each time.
        val players = { driver.views(pager).filterIsInstance<PlayerView>() }
        assertTrue(driver.settleUntil { players().any { it.player?.playWhenReady == true } })
        // Scrolling to the end and back pushes row 6 off screen and lets it be recycled;
        // afterwards no preview may still be playing.
        row(rv, rv.adapter!!.itemCount - 1)
        row(rv, 0)
        assertTrue(players().none { it.player?.playWhenReady == true })
    }

    @Test
    fun pullToRefreshResetsPagingAndLoadMoreEndsWithNoMoreData() {
        val home = home(main())
        val refresh: SmartRefreshLayout = home.binding.smartRefresh
        val entries = { feed(home).items }
        pull(refresh) { refresh.autoLoadMore() }
        // One load more adds an entry, so 13 becomes 14, and the new last entry holds series 3.
        assertEquals(14, entries().size)
        assertEquals(listOf("3"), entries().last().data!!.map { it.playlet_id })
        pull(refresh) { refresh.autoLoadMore() }
        // After the second pull autoLoadMore refuses, since no more data was reported, and the
        // count stays 14.
        assertFalse(refresh.autoLoadMore())
        assertEquals(14, entries().size)

        pull(refresh) { refresh.autoRefresh() }
        // Refresh drops back to the first page of 13, and the next load more yields the same entry
        // as before, which shows that paging restarted.
        assertEquals(13, entries().size)
        pull(refresh) { refresh.autoLoadMore() }
        assertEquals(listOf("3"), entries().last().data!!.map { it.playlet_id })
    }

    @Test
    fun offlineStartShowsTheEmptyViewWhoseRetryLoadsTheFeed() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Saved so the network can be put back before the retry.
        val online = cm.activeNetworkInfo
        val user = state.newGuest()
        // A guest is created and given a token on the server, so the app starts with a session
        // although the splash is skipped.
        val token = "Bearer " + state.issueToken(user).value()
        UserDataManager.saveToken(token)
        // The connection drops once the shell has its user: home starts offline and its requests
        // fail (the server no longer knows the session; the app logs in again).
        val dropConnection = object : FragmentManager.FragmentLifecycleCallbacks() {
            // Runs before HomeFragment is created: the active network is removed, and the user is
            // deleted so the old token no longer works.
            override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f !is HomeFragment) return
                shadowOf(cm).setActiveNetworkInfo(null)
                state.deleteUser(user)
            }
        }
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? MainActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(dropConnection, false)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        val home = homeOf(driver.start(Intent(app, MainActivity::class.java)) as MainActivity)
        assertTrue(driver.settleUntil { UserDataManager.token != token })
        // Gives the failed requests time to end before the empty view is read.
        driver.settle(500)
        assertTrue(feed(home).items.isEmpty())
        val retry = home.binding.rvVideo.find("btn_empty") as TextView
        assertEquals(app.getString(R.string.str_refresh), retry.text.toString())
        assertTrue(retry.isShown)
        // No loading dialog may be left showing once the requests have failed.
        assertFalse(shown<LoadingDialog>().any { it.isShowing })

        shadowOf(cm).setActiveNetworkInfo(online)
        retry.performClick()
        // With the network back, the retry alone fills the feed with its 13 entries.
        assertTrue(driver.settleUntil { feed(home).items.size == 13 })
    }

    @Test
    fun morePageFromTheFeedPagesItsSectionUntilNoMoreData() {
        val home = home(main())
        // Row 12 holds the last section with a more button, You may like.
        row(home.binding.rvVideo, 12).find("btn_more").performClick()
        assertTrue(driver.settleUntil { driver.current is HomeMoreActivity })
        val more = driver.current as HomeMoreActivity
        assertEquals("You may like", text(more.binding.topBar, "tv_title"))
        val list = more.binding.rvVideo.adapter as VideoAdapter
        val refresh = more.binding.smartRefresh
        // The more page starts with 2 series, one load more brings it to 3, the next pull ends
        // with no more data, and refresh goes back to 2.
        assertTrue(driver.settleUntil { list.items.size == 2 })
        pull(refresh) { refresh.autoLoadMore() }
        assertEquals(3, list.items.size)
        pull(refresh) { refresh.autoLoadMore() }
        assertFalse(refresh.autoLoadMore())
        assertEquals(3, list.items.size)
        pull(refresh) { refresh.autoRefresh() }
        assertEquals(2, list.items.size)
        // Row 1 opens series 2.
        row(more.binding.rvVideo, 1).performClick()
        assertOpensPlayer("2")
    }

    @Test
    fun searchShowsHotThenHighlightedMatchesClearsAndCancels() {
        val home = home(main())
        home.binding.btnSearch.performClick()
        assertTrue(driver.settleUntil { driver.current is SearchActivity })
        val search = driver.current as SearchActivity
        val b = search.binding
        assertTrue(driver.settleUntil { search.mHotAdapter.items.size == 3 })
        // The hot list shows series 2, 1 and 3 in that order.
        assertEquals(listOf("2", "1", "3"), search.mHotAdapter.items.map { it.playlet_id })

        // Typing alone, with no submit, starts the search.
        b.etSearch.setText("moon")
        assertTrue(driver.settleUntil { search.mSearchAdapter.items.size == 1 && b.rvSearch.isShown })
        assertEquals(View.GONE, b.rvHot.visibility)
        val name = (row(b.rvSearch, 0).find("tv_video_name") as TextView).text as Spanned
        // There must be exactly one coloured span, over the matched word as written in the title:
        // typing moon highlights Moon.
        val span = name.getSpans(0, name.length, ForegroundColorSpan::class.java).single()
        assertEquals("Moon", name.substring(name.getSpanStart(span), name.getSpanEnd(span)))
        row(b.rvSearch, 0).performClick()
        assertOpensPlayer("2")

        // Clearing empties the field and returns to the hot list, with the results and the clear
        // icon hidden.
        b.ivClear.performClick()
        driver.settle(200)
        assertEquals("", b.etSearch.text.toString())
        assertEquals(View.VISIBLE, b.rvHot.visibility)
        assertEquals(View.GONE, b.rvSearch.visibility)
        assertEquals(View.GONE, b.ivClear.visibility)
        b.btnCancel.performClick()
        // Cancel finishes the search screen at once.
        assertTrue(search.isFinishing)
    }

    @Test
    fun emptySearchShowsTheEmptyViewAndLateResultsForAnEmptiedFieldAreIgnored() {
        UserDataManager.saveToken("Bearer " + state.issueToken(state.newGuest()).value())
        // Started directly with a fresh guest token, skipping the splash and home.
        driver.start(Intent(app, SearchActivity::class.java))
        val search = driver.current as SearchActivity
        val b = search.binding
        b.etSearch.setText("zzz")
        // Waits on the view model's empty result, then settles so the views catch up.
        assertTrue(driver.settleUntil { search.viewModel.getRecommendItems().value?.isEmpty() == true })
        driver.settle(200)
        // With no match the empty text shows, while the hot list stays visible.
        assertEquals(app.getString(R.string.str_empty_1), text(b.rvSearch, "tv_empty"))
        assertEquals(View.VISIBLE, b.rvHot.visibility)

        b.etSearch.setText("heir")
        assertTrue(driver.settleUntil { search.mSearchAdapter.items.size == 1 })
        // Holding the state lock keeps the server from answering, so both text changes happen
        // before the moon answer comes back.
        synchronized(state) { // the server answers "moon" only after the field is emptied
            b.etSearch.setText("moon")
            b.etSearch.setText("")
        }
        // The late answer, series 2, still reaches the view model, but the adapter keeps the heir
        // result, series 1, and the results stay hidden.
        assertTrue(driver.settleUntil { search.viewModel.getRecommendItems().value?.singleOrNull()?.playlet_id == "2" })
        driver.settle(200)
        assertEquals(listOf("1"), search.mSearchAdapter.items.map { it.playlet_id })
        assertEquals(View.GONE, b.rvSearch.visibility)
        assertEquals(View.VISIBLE, b.rvHot.visibility)
    }

    @Test
    fun searchResultWithoutATitleShowsAnEmptyName() {
        UserDataManager.saveToken("Bearer " + state.issueToken(state.newGuest()).value())
        val search = driver.start(Intent(app, SearchActivity::class.java)) as SearchActivity
        search.binding.etSearch.setText("heir")
        assertTrue(driver.settleUntil { search.mSearchAdapter.items.size == 1 })
        (search.viewModel.getRecommendItems() as MutableLiveData).value =
            listOf(VideoBean("9", "9", null, null, null, null, null, null, "1", null, null, null))
        driver.settle(200)
        // The name in that row must then read as the empty string.
        assertEquals("", text(row(search.binding.rvSearch, 0), "tv_video_name"))
    }

    @Test
    fun continueWatchingPanelShowsTheLastSeriesOnResumeAndOpensIt() {
        val main = main()
        val home = home(main)
        // The holder is filled as a series in progress; the panel reads it only when home resumes,
        // hence resumeHome.
        HomeDataHolder.videoInfo = VideoInfoBean("2", null, "Moonlight Contract", 0, null, null, null, false, "2", "4", 4)
        HomeDataHolder.list = listOf(VideoListBean("203", 3, "30", "2", null, null, null))
        HomeDataHolder.count = 3
        resumeHome(main)
        val b = home.binding
        assertEquals(View.VISIBLE, b.llScroll.visibility)
        assertEquals("Moonlight Contract", b.tvVideoName.text.toString())
        // The episode label comes out as episode 3.
        assertEquals(app.getString(R.string.str_episode_with_number, "3"), b.tvVideoEp.text.toString())
        b.llScroll.performClick()
        assertOpensPlayer("2")

        // With no list, the panel hides on the next resume.
        HomeDataHolder.list = null
        resumeHome(main)
        assertEquals(View.GONE, b.llScroll.visibility)
    }

    @Test
    fun dailyRecommendOnceADayPicksFromTheShownSeries() {
        // Today's recommend key, built from the epoch date, is set to false so the dialog shows on
        // this start.
        PreferenceUtils.putBoolean("recommend" + DateUtils.formatEpochDate(System.currentTimeMillis()), false)
        main()
        assertTrue(driver.settleUntil { shown<RecommendDialog>().any { it.isShowing } })
        val dialog = shown<RecommendDialog>().single().window!!.decorView
        val list = (dialog.find("rv_video") as RecyclerView).adapter as RecommendDialog.VideoAdapter
        // The dialog lists the three shown series, and with no more than six of them there is no
        // refresh.
        assertEquals(listOf("1", "2", "3"), list.getSelectedIds())
        assertEquals(View.GONE, dialog.find("btn_refresh").visibility)
        // Series 1 is collected meanwhile: the server picks the next of the sent ids.
        synchronized(state) { state.userFor(UserDataManager.token)!!.collected.add(1) }
        dialog.find("btn_pick").performClick()
        // The pick opens series 2, the first sent id that is not collected.
        assertOpensPlayer("2")

        // A second MainActivity start on the same day shows no new recommend dialog: still one
        // shown in total.
        driver.start(Intent(app, MainActivity::class.java))
        home(driver.current as MainActivity)
        driver.settle(1000)
        assertEquals(1, shown<RecommendDialog>().size)
    }

    @Test
    fun recommendRefreshMovesTheWindowOfSix() {
        val main = main()
        val dialog = RecommendDialog(main)
        // Eight beans with only their second field set, which is the value the selected ids read.
        dialog.showItems((1..8).map { VideoBean(null, "$it", null, null, null, null, null, null, null, null, null, null) })
        dialog.show()
        val root = dialog.window!!.decorView
        val list = (root.find("rv_video") as RecyclerView).adapter as RecommendDialog.VideoAdapter
        // The window holds six, ids 1 to 6; refresh moves it to 7 and 8 and hides the button,
        // since no window follows.
        assertEquals((1..6).map { "$it" }, list.getSelectedIds())
        root.find("btn_refresh").performClick()
        driver.settle(200)
        assertEquals((7..8).map { "$it" }, list.getSelectedIds())
        assertEquals(View.GONE, root.find("btn_refresh").visibility)
    }

    @Test
    fun coinPackBonusShowsOncePerDay() {
        AppSettingsManager.saveCoinPackReward("")
        val main = main()
        home(main)
        val user = state.userFor(UserDataManager.token)!!
        // An order for product 31 from the coin-pack page is created and settled on the server
        // before home resumes, and the bonus is read before the resume.
        val order = state.createOrder(user, state.product("31"), "coinpack_page", false)
        state.settle(user, order.transactionId, "home-" + order.transactionId)
        val bonus = user.bonus
        resumeHome(main)
        assertTrue(driver.settleUntil { shown<MemberRewardsDialog>().any { it.isShowing } })
        val dialog = shown<MemberRewardsDialog>().single()
        assertEquals("+100 " + app.getString(R.string.str_bonus), text(dialog.window!!.decorView, "tv_bounds"))
        // The 100 bonus has been credited on the server by the time the dialog shows.
        assertEquals(bonus + 100, user.bonus)
        dialog.window!!.decorView.find("btn_add").performClick()
        // btn_add closes the dialog.
        assertFalse(dialog.isShowing)

        resumeHome(main)
        driver.settle(1500)
        // A second resume on the same day shows no new dialog.
        assertEquals(1, shown<MemberRewardsDialog>().size)
    }

    @Test
    fun limitedOfferBubbleOpensTheOfferWhoseBuyEndsUnpaid() {
        val home = home(main())
        // The offer bubble appears only after the server's answer, hence the wait.
        assertTrue(driver.settleUntil { home.binding.llLimited.visibility == View.VISIBLE })
        home.binding.llLimited.performClick()
        driver.settle(1200)
        val dialog = shown<LimitedOfferDialog>().single { it.isShowing }
        val root = dialog.window!!.decorView
        // The dialog shows the offer's price, coins and bonus, and a countdown whose hours read
        // 00.
        assertEquals("$1.99", text(root, "tv_now_money"))
        assertEquals("500 " + app.getString(R.string.str_coins), text(root, "tv_now_coins"))
        assertEquals("+300", text(root, "tv_now_bonus"))
        assertEquals("00", text(root, "tv_hour"))
        // Buying closes the dialog at once. The purchase then ends in the pay-failed toast, which
        // is found by walking the toast's view, and the server holds no order for the user.
        root.find("btn_buy").performClick()
        assertFalse(dialog.isShowing)
        assertTrue(driver.settleUntil {
            ShadowToast.getLatestToast()?.view?.let { v -> driver.views(v).any { (it as? TextView)?.text == app.getString(R.string.str_pay_failed) } } == true
        })
        assertTrue(state.orders(state.userFor(UserDataManager.token)).isEmpty())
    }

    @Test
    fun rewardButtonForAdFundedUsersSwitchesToTheRewardsTab() {
        // Cleared so the wait below sees the user info fetched on this start.
        UserDataManager.userInfo = null
        val main = main()
        val home = home(main)
        assertTrue(driver.settleUntil { UserDataManager.userInfo != null })
        assertEquals(View.GONE, home.binding.rewardedView.visibility)
        // is_iaa is switched on only in the local user info, and the rewarded button appears on
        // the next resume.
        UserDataManager.userInfo!!.is_iaa = 1
        try {
            resumeHome(main)
            assertEquals(View.VISIBLE, home.binding.rewardedView.visibility)
            home.binding.rewardedView.performClick()
            // Tapping the button moves the main pager to item 2.
            assertTrue(driver.settleUntil { main.binding.viewPager.currentItem == 2 })
        } finally {
            // Reset in finally because userInfo is global and outlives the test.
            UserDataManager.userInfo?.is_iaa = 0
        }
    }
}
