/*
 * Hands the main screen's tab fragments to a ViewPager2, building a fresh fragment whenever the
 * adapter asks for a position.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.libHome.home.HomeFragment
import com.example.libHome.me.MeFragment
import com.example.libHome.mylist.MyListTabsFragment
import com.example.libHome.rewards.RewardsFragment

/** The main screen's four tab pages: 0 my list, 1 home, 2 rewards, 3 me. */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 4

    /**
     * Any position other than 0 to 2, including 3, yields MeFragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> MyListTabsFragment()
        1 -> HomeFragment()
        2 -> RewardsFragment()
        else -> MeFragment()
    }
}
