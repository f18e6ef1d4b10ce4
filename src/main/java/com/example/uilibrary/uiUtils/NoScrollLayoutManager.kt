/*
 * A linear layout manager whose smooth-scroll requests jump straight to the target position with
 * no animation.
 */
package com.example.uilibrary.uiUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NoScrollLayoutManager : LinearLayoutManager(null) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        super.scrollToPosition(position)
    }

}
