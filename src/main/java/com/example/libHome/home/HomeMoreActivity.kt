/*
 * Shows a paged list of videos for a position id read from the launching intent, loading page 1
 * when onBindingReady runs and further pages when the user pulls up. Refresh resets the page
 * counter to 1 and load-more increments it before the view model fetch starts. Results arrive
 * through the observed recommend items, and the same counter then decides whether they replace or
 * extend the adapter's list. Every loading update ends both the refresh and the load-more
 * indicator.
 */
package com.example.libHome.home

import androidx.activity.viewModels
import app.home.list.VideoAdapter
import com.example.libHome.HomeDataViewModel
import com.example.libHome.bean.VideoBean
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityMoreLayoutBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class HomeMoreActivity : BaseActivity<HomeActivityMoreLayoutBinding>() {
    private val viewModel by viewModels<HomeDataViewModel>()
    /**
     * The last page requested. It is changed before each fetch and read again when the results
     * arrive, so it must already match the page being loaded.
     */
    private var page = 1

    private lateinit var mAdapter: VideoAdapter
    /**
     * Set from the intent in initView and passed unchanged to fetchRecommendPage. It can be null
     * when the extra is absent.
     */
    private var positionId: String? = null
    override fun initData() {}

    override fun onBindingReady() {
        loadData()
    }

    override fun initObserver() {
        viewModel.getRecommendItems().observe(this) { handleItems(it) }
        viewModel.loading.observe(this) { handleRefreshFinished(it) }
    }

    override fun initView() {
        val title = intent.getStringExtra("title")
        binding.topBar.setTitle(title)
        positionId = intent.getStringExtra("position_id")
        mAdapter = VideoAdapter()
        binding.rvVideo.adapter = mAdapter
        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                loadData()
            }
        })
    }

    /**
     * Runs on every loading update whatever its value, so one observer ends whichever indicator is
     * active.
     */
    private fun handleRefreshFinished(isFinished: Boolean?) {
        binding.smartRefresh.finishRefresh()
        binding.smartRefresh.finishLoadMore()
    }

    private fun handleItems(items: List<VideoBean?>?) {
        if (page == 1) {
            // Page 1 replaces the whole list and drops null entries. A null result is submitted as
            // null.
            mAdapter.submitList(items?.filterNotNull())
        } else {
            if (!items.isNullOrEmpty()) {
                mAdapter.addAll(items.filterNotNull())
            } else {
                // An empty further page means there is nothing more to load
                binding.smartRefresh.finishLoadMoreWithNoMoreData()
            }
        }
    }

    private fun loadData() {
        viewModel.fetchRecommendPage(positionId, page)
    }
}
