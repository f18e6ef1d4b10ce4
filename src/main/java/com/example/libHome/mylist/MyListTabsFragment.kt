/*
 * Shows two pages, my list and watch history, in a ViewPager2 whose tabs are TextViews added to a
 * sliding tab layout and kept in step by ViewPager2Delegate. initTabs must fill the titles before
 * building the tabs, since one tab is made per title. The edit button opens MyListEditActivity for
 * the page in view. The button's visibility follows Boolean values from the shared eventFlow,
 * collected once initTabs runs.
 */
package com.example.libHome.mylist

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import base.BaseBindingFragment
import app.resource.StringIds
import app.util.dpToPxInt
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.example.lib_home.databinding.HomeFragmentMyListLayoutBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MyListTabsFragment : BaseBindingFragment<HomeFragmentMyListLayoutBinding>() {

    /**
     * Empty until initTabs fills it with the two titles.
     */
    private var tabTitles: List<String> = List(0) { "" }

    override fun setupListeners() {
        binding.btnEdit.setOnClickListener { startEditActivity(it) }
    }

    override fun initTabs() {
        tabTitles = listOf(
            getString(StringIds.str_my_list),
            getString(StringIds.str_watch_history)
        )
        // The adapter always reports 2 pages, matching the two titles; page 0 is the my-list tab.
        binding.viewPager.adapter = PagerAdapter(this@MyListTabsFragment)
        // Links pager and tab layout both ways: a tab tap changes the page and a swipe moves the
        // tab indicator.
        ViewPager2Delegate.install(binding.viewPager, binding.slidingTabLayout)
        // 为每个标题向 slidingTabLayout 添加一个 TextView 作为 Tab.
        tabTitles.forEach { tab: String ->
            val tabView: ViewGroup = binding.slidingTabLayout
            // Tabs are added in tabTitles order, so tab index lines up with the pager position.
            tabView.addView(TextView(context).apply {
                text = tab
                gravity = Gravity.CENTER
                // Only the right edge is padded, 16 dp converted to pixels, which spaces each tab
                // from the next.
                setPadding(0, 0, dpToPxInt(16), 0)
            })
        }

        // 监听事件流, 控制编辑按钮的可见性.
        lifecycleScope.launch {
            // eventFlow lives in the companion, so all instances share it; with no replay, values
            // emitted before collection starts are lost.
            eventFlow.collect(VisibilityCollector(this@MyListTabsFragment))
        }

    }

    class PagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 2
        override fun createFragment(position: Int): Fragment {
            // Each page gets its position, so the fragment can tell which of the two lists it
            // shows.
            return MyListFragment.newInstance(position)
        }
    }

    companion object {
        val eventFlow = MutableSharedFlow<Boolean>()
    }

    /**
     * page: 当前的Fragment的ViewPager2页面号.
     */
    fun startEditActivity(view: View) {
        val intent = Intent(requireActivity(), MyListEditActivity::class.java)
        // Read at click time, so a swipe just before the tap sends the newly shown page.
        val page = binding.viewPager.currentItem
        // The current page index is sent as "type"; 0 is the first tab.
        intent.putExtra("type", page)
        startActivity(intent)
    }
}
