/*
 * Builds each page as a new IaaVideoFragment from its index and the activity's video id.
 * FragmentStateAdapter keeps and restores the fragments' state.
 */
package com.example.libHome.view.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.libHome.view.fragment.IaaVideoFragment

/**
 * The pager of IAAVideoActivity: count pages of IaaVideoFragment.
 */
class PagerFragmentAdapter(
    private val activity: IAAVideoActivity,
    private val count: Int
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = count

    override fun createFragment(position: Int): Fragment {
        // The video id is read when a page is created, not when the adapter is built.
        return IaaVideoFragment.FACTORY.newInstance(position, activity.videoIdOf())
    }
}
