package com.example.libHome.view.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.libHome.view.fragment.IaaVideoFragment
import kotlin.jvm.internal.Ref

/**
 * Page count is read from the shared IntRef on each call. Changing it does not update the pager
 * until the adapter is notified.
 */
class PagerFragmentAdapter(
    private val activity: IAAVideoActivity,
    private val count: Ref.IntRef
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = count.element

    override fun createFragment(position: Int): Fragment {
        // Each page gets its position and the activity's current video id.
        return IaaVideoFragment.FACTORY.newInstance(position, activity.videoIdOf())
    }
}
