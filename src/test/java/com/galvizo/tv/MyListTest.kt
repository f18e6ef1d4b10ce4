/*
 * Tests the my-list tab as a guest: the tab container with its two pages, the collected series
 * page, the watch history page, and the edit screen that deletes from either. @Before brings a new
 * guest from the splash screen to the main screen. Tests then change that user's collected set or
 * view history in the server State and check the rows the pages show. Views are found by their
 * resource id names through the driver, and a row counts only if it holds a tv_video_name view.
 */
package com.galvizo.tv

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.list.VideoNavigator
import org.robolectric.RuntimeEnvironment
import com.example.libHome.mylist.MyListEditActivity
import com.example.libHome.mylist.MyListFragment
import com.example.libHome.mylist.MyListTabsFragment
import com.example.libHome.view.activity.VideoActivity
import com.example.uilibrary.manager.UserDataManager
import com.example.uilibrary.widget.CommonEmptyView
import com.example.videoapplication.MainActivity
import com.example.videoapplication.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.State

/** My list tab: tab container, collected series, watch history, edit and delete (issue 5). A tall screen lays out every row. */
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class MyListTest {
    private val driver = AppDriver()
    private val state get() = AppDriver.server.state()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity
    private lateinit var user: State.User

    @Before
    fun guest() {
        AppDriver.server
        UserDataManager.saveToken("")
        driver.start(Intent(app, SplashActivity::class.java))
        // Waits up to 15000 for the main pager to get an adapter; main and user are taken only
        // after that.
        assertTrue(driver.settleUntil(15000) { (driver.current as? MainActivity)?.binding?.viewPager?.adapter != null })
        main = driver.current as MainActivity
        // The guest behind the stored token; tests change its collected set and view history
        // directly.
        user = state.userFor(UserDataManager.token)
    }

    /** Opens the my-list tab as its radio button does; the tab container on page 0. */
    private fun myList(): MyListTabsFragment {
        main.binding.radioMylist.performClick()
        // A ViewPager2 fragment adapter tags each page f plus its item id, so f0 is the tab
        // container on the main pager's page 0.
        driver.settleUntil { main.supportFragmentManager.findFragmentByTag("f0")?.isResumed == true }
        return main.supportFragmentManager.findFragmentByTag("f0") as MyListTabsFragment
    }

    /** A page of the tab container once it is resumed. */
    private fun page(tabs: MyListTabsFragment, n: Int): MyListFragment {
        // The container's own pages sit in its child fragment manager under the same f plus id
        // tags.
        driver.settleUntil { tabs.childFragmentManager.findFragmentByTag("f$n")?.isResumed == true }
        return tabs.childFragmentManager.findFragmentByTag("f$n") as MyListFragment
    }

    /**
     * The first view in the row with that id name; throws if the row has none.
     */
    private fun view(row: View, id: String) = driver.views(row).first { driver.idName(it) == id }

    /** The series rows shown (not the footer or the empty view). */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }
        .filter { row -> driver.views(row).any { driver.idName(it) == "tv_video_name" } }

    private fun titles(rv: RecyclerView) = rows(rv).map { (view(it, "tv_video_name") as TextView).text.toString() }

    /**
     * Text of the latest toast's first TextView; throws if no toast was shown.
     */
    private fun toast() = driver.views(ShadowToast.getLatestToast().view!!).filterIsInstance<TextView>().first().text.toString()

    @Test
    fun tabContainerSwitchesTabsAndEditOpensTheCurrentPage() {
        // Series 1 is collected and series 2 viewed, so both pages have rows.
        user.collected.add(1)
        state.recordView(user, state.playlet("2"), null)
        val tabs = myList()
        assertEquals(0, main.binding.viewPager.currentItem)
        assertEquals(listOf("My List", "History"), (0 until 2).map { (tabs.binding.slidingTabLayout.getChildAt(it) as TextView).text })
        val list = page(tabs, 0)
        assertTrue(driver.settleUntil { titles(list.binding.rvMyList).isNotEmpty() })
        // Edit is shown once the page has rows.
        assertEquals(View.VISIBLE, tabs.binding.btnEdit.visibility)
        tabs.binding.slidingTabLayout.getChildAt(1).performClick()
        val history = page(tabs, 1)
        assertTrue(driver.settleUntil { titles(history.binding.rvMyList).isNotEmpty() })
        assertEquals(1, tabs.binding.viewPager.currentItem)
        assertTrue(tabs.binding.slidingTabLayout.getChildAt(1).isSelected)
        tabs.binding.btnEdit.performClick()
        val edit = shadowOf(app).nextStartedActivity
        assertEquals(MyListEditActivity::class.java.name, edit.component!!.className)
        // The edit screen opens with type 1 while page 1 is current.
        assertEquals(1, edit.getIntExtra("type", -1))
    }

    @Test
    fun collectedSeriesOpensThePlayerAndItsButtonRemovesAndAddsItBack() {
        user.collected.add(2)
        val rv = page(myList(), 0).binding.rvMyList
        // Series 2 is the only collected series, so it is the only row.
        assertTrue(driver.settleUntil { titles(rv) == listOf("Moonlight Contract") })

        rows(rv)[0].performClick()
        val player = shadowOf(app).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, player.component!!.className)
        // A row tap starts the player with the series id as video_id.
        assertEquals("2", player.getStringExtra("video_id"))

        // A lambda, so each call finds the button in whatever row is at position 0 after a reload.
        val collect = { view(rows(rv)[0], "btn_collect") }
        assertTrue(collect().isSelected)
        collect().performClick()
        assertTrue(driver.settleUntil { !collect().isSelected })
        // Unselecting removes the id from the server's collected set and shows a toast; tapping
        // again adds it back.
        assertFalse(user.collected.contains(2))
        assertEquals("Removed from My List", toast())
        collect().performClick()
        assertTrue(driver.settleUntil { collect().isSelected })
        assertTrue(user.collected.contains(2))
        assertEquals("Added to My List", toast())
    }

    @Test
    fun emptyListHidesEditAndItsButtonShowsHome() {
        val tabs = myList()
        val rv = page(tabs, 0).binding.rvMyList
        // With nothing collected, the list shows a CommonEmptyView and edit is hidden.
        assertTrue(driver.settleUntil { driver.views(rv).any { it is CommonEmptyView } })
        assertEquals(View.GONE, tabs.binding.btnEdit.visibility)
        assertEquals(0, main.binding.viewPager.currentItem)
        driver.views(rv).first { driver.idName(it) == "btn_empty" }.performClick()
        // The empty view's button moves the main pager from page 0 to page 1.
        assertTrue(driver.settleUntil { main.binding.viewPager.currentItem == 1 })
    }

    @Test
    fun listReloadsOnPullToRefreshAndOnReturningToTheTab() {
        user.collected.add(1)
        val list = page(myList(), 0)
        val rv = list.binding.rvMyList
        assertTrue(driver.settleUntil { titles(rv).size == 1 })
        driver.settleNetwork() // the load on resume, beside the first one, lands before the shelf changes
        // Added while the list is showing, so only the pull-to-refresh can bring it in.
        user.collected.add(3)
        list.binding.smartRefresh.autoRefresh()
        assertTrue(driver.settleUntil { titles(rv).size == 2 })
        // Added while the tab is not showing; returning to it must reload the list to show a third
        // row.
        user.collected.add(2)
        main.binding.radioHome.performClick()
        driver.settleUntil { !list.isResumed }
        main.binding.radioMylist.performClick()
        assertTrue(driver.settleUntil { titles(rv).size == 3 })
        // All three titles, in the order the list shows them.
        assertEquals(listOf("Moonlight Contract", "Return of the Champion", "The Hidden Heir"), titles(rv))
    }

    @Test
    fun watchHistoryListsWatchedSeriesNewestFirstWithTheLastEpisodeReported() {
        VideoNavigator.openDetail("1") // plays episodes 1 and 2, then stops at the locked episode 3
        assertTrue(driver.settleUntil(30000) { (driver.current as? VideoActivity)?.binding?.viewPager?.currentItem == 2 })
        assertTrue(driver.settleUntil(30000) { state.events().any { it.get("event").asString == "VIEW" && it.get("user_id").asString == user.id && it.getAsJsonObject("payload").get("episode_idx").asString == "3" } })
        // the episode list then asks for the first episode's lock state, which is no view of it
        driver.dialog()?.dismiss()
        assertTrue(driver.click("btn_episodes"))
        driver.settleNetwork()
        // Closing the player leaves series 1 watched to episode 3; series 3 then gets a view
        // record made after it.
        driver.close(driver.current!!)
        state.recordView(user, state.playlet("3"), null)
        val tabs = myList()
        tabs.binding.slidingTabLayout.getChildAt(1).performClick()
        val rv = page(tabs, 1).binding.rvMyList
        assertTrue(driver.settleUntil { titles(rv).size == 2 })
        // Newest first: series 3, then series 1. The played series reports episode 3, and the
        // recorded view reports EP 1.
        assertEquals(listOf("Return of the Champion", "The Hidden Heir"), titles(rv))
        assertEquals(listOf("EP 1", "EP 3"), rows(rv).map { (view(it, "tv_ep") as TextView).text.toString() })
    }

    /** Opens the edit screen from the tab's edit button once the page has rows. */
    private fun edit(tabs: MyListTabsFragment, n: Int, count: Int): MyListEditActivity {
        val rv = page(tabs, n).binding.rvMyList
        // Edit is shown only when the page has rows, so the tap waits for both the count and the
        // button.
        driver.settleUntil { titles(rv).size == count && tabs.binding.btnEdit.visibility == View.VISIBLE }
        tabs.binding.btnEdit.performClick()
        driver.settleUntil { driver.current is MyListEditActivity }
        val edit = driver.current as MyListEditActivity
        // The edit screen's list lives in its viewPager binding; it must show the same count with
        // no dialog open.
        assertTrue(driver.settleUntil { titles(edit.binding.viewPager).size == count && driver.dialog() == null })
        return edit
    }

    @Test
    fun editSelectsRowsAllOrNoneAndDeletesTheSelectedShelfEntries() {
        user.collected.addAll(listOf(1, 2))
        val b = edit(myList(), 0, 2).binding
        val selected = { rows(b.viewPager).count { view(it, "btn_select").isSelected } }

        // Delete with nothing selected opens no dialog and leaves the collected set as it was.
        b.llDelete.performClick()
        assertEquals(null, driver.dialog())
        assertEquals(setOf(1, 2), user.collected)

        rows(b.viewPager)[0].performClick()
        driver.settle(300)
        assertEquals(1, selected())
        assertFalse(b.checkbox.isSelected)
        // With one of two rows selected, the select-all checkbox stays off and the delete text
        // turns #C3FF49.
        assertEquals(Color.parseColor("#C3FF49"), b.tvDelete.currentTextColor)
        b.checkbox.performClick()
        driver.settle(300)
        assertEquals(2, selected())
        assertTrue(b.checkbox.isSelected)
        b.checkbox.performClick()
        driver.settle(300)
        assertEquals(0, selected())
        // Two taps on the checkbox select all rows, then none; with none, the delete text turns
        // #999999.
        assertEquals(Color.parseColor("#999999"), b.tvDelete.currentTextColor)

        rows(b.viewPager)[0].performClick()
        driver.settle(300)
        // Deleting the one selected row removes it on the server: the collected set keeps only 1,
        // whose title is the one left.
        b.llDelete.performClick()
        assertTrue(driver.settleUntil { titles(b.viewPager) == listOf("The Hidden Heir") })
        assertEquals(setOf(1), user.collected)
    }

    @Test
    fun editDeletesWatchHistoryAndCancelCloses() {
        // Series 1 is viewed before series 2, and the delete of row 0 below leaves series 1, so
        // row 0 is series 2.
        state.recordView(user, state.playlet("1"), null)
        state.recordView(user, state.playlet("2"), null)
        val tabs = myList()
        tabs.binding.slidingTabLayout.getChildAt(1).performClick()
        val edit = edit(tabs, 1, 2)
        rows(edit.binding.viewPager)[0].performClick()
        edit.binding.llDelete.performClick()
        assertTrue(driver.settleUntil { titles(edit.binding.viewPager) == listOf("The Hidden Heir") })
        // Only series 1 is left in the server's view history.
        assertEquals(listOf(1), state.viewHistory(user).map { it.playletId })
        edit.binding.btnCancel.performClick()
        // Cancel finishes the edit screen at once, with no settling.
        assertTrue(edit.isFinishing)
    }
}
