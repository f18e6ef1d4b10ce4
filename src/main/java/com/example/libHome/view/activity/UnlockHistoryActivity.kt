/*
 * Shows unlock history page by page, with pull-to-refresh and load-more. loadData marks the page
 * unloaded, shows a dialog and requests the current page. The history observer replaces or extends
 * the adapter's items. The loading observer closes the dialog and ends both refresh animations.
 */
package com.example.libHome.view.activity

import androidx.activity.viewModels
import com.galvizo.tv.R
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityUnlockHistoryBinding
import com.example.libHome.HomeDataViewModel
import com.example.uilibrary.widget.CommonEmptyView
import app.home.list.UnlockHistoryAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class UnlockHistoryActivity : BaseActivity<HomeActivityUnlockHistoryBinding>() {

    /**
     * Refresh resets this to 1 and load-more increments it before requesting. The observer reads
     * it when a result arrives, not when the request was made; a load-more that fails or brings no
     * records steps it back.
     */
    private var page = 1
    /**
     * The history observer sets this true only when a result brings at least one record. The
     * loading observer reads it.
     */
    private var pageLoaded = true
    private val viewModel: HomeDataViewModel by viewModels()
    private lateinit var mAdapter: UnlockHistoryAdapter

    private fun loadData() {
        pageLoaded = false
        showDialog()
        viewModel.fetchUnlockHistory(page)
    }

    override fun initData() {
        loadData()
    }

    override fun initObserver() {
        viewModel.getUnLockHistory().observe(this) {
            val list = it?.list
            pageLoaded = !list.isNullOrEmpty()
            // The first page replaces the list, later pages are appended
            if (page == 1) {
                mAdapter.submitList(list?.filterNotNull())
                // An empty or missing first page shows an empty view with the str_empty_4 text.
                if (list.isNullOrEmpty()) {
                    val emptyView = CommonEmptyView(this)
                    emptyView.setContent(getString(R.string.str_empty_4))
                    mAdapter.stateView = emptyView
                }
            } else {
                list?.let { mAdapter.addAll(it.filterNotNull()) }
                // Only an explicit false ends loading more. A null result or null flag leaves
                // load-more enabled.
                if (it?.has_next == false) {
                    binding.smartRefresh.finishLoadMoreWithNoMoreData()
                }
            }
        }
        viewModel.loading.observe(this) {
            // This runs on every loading change. For example, if page 3 brings no records, page
            // goes back to 2, so the next load-more asks for 3 again.
            if (!pageLoaded && page > 1) page--
            binding.smartRefresh.finishRefresh()
            binding.smartRefresh.finishLoadMore()
            dismissDialog()
        }
    }

    override fun initView() {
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
        mAdapter = UnlockHistoryAdapter()
        binding.rvUnlock.adapter = mAdapter
        // Lets the adapter display the empty view that the observer sets when the first page has
        // no records.
        mAdapter.isStateViewEnable = true
    }
}
