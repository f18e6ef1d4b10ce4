package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.libHome.me.MeFragment

/** The main screen's four tab pages: 0 my list, 1 home, 2 rewards, 3 me. */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment = when (position) {
        3 -> MeFragment()
        else -> Fragment()
    }
}
