package com.example.libHome.view.activity

import androidx.activity.viewModels
import com.example.libHome.HomeDataViewModel
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityRechargeHistoryBinding
import com.example.uilibrary.widget.CommonEmptyView
import app.home.list.RechargeHistoryAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.resource.StringIds

class RechargeHistoryActivity : BaseActivity<HomeActivityRechargeHistoryBinding>() {

    private val viewModel: HomeDataViewModel by viewModels()
    private lateinit var mAdapter: RechargeHistoryAdapter
    /**
     * Page 1 makes the observer replace the list; any higher page makes it append.
     */
    private var page = 1
    /** Set when a page's records arrive; a load-more that ends without them steps page back. */
    private var pageLoaded = true

    override fun initObserver() {
        // The observer reads page when the result arrives, so page must be set before each request
        // is sent.
        viewModel.getRechargeHistory().observe(this) { bean ->
            val items = bean?.list
            pageLoaded = !items.isNullOrEmpty()
            // The first page replaces the list, later pages are appended
            if (page == 1) {
                // mAdapter is lateinit, so initView must assign it before the first result is
                // delivered, or this access throws.
                mAdapter.submitList(items)
                if (items.isNullOrEmpty()) {
                    mAdapter.stateView = (
                        CommonEmptyView(this).apply { setContent(getString(StringIds.str_empty_4)) }
                    )
                }
            } else {
                items?.let { mAdapter.addAll(it) }
                // A null bean on a later page appends nothing and skips this call.
                if (bean != null && !bean.has_next) {
                    binding.smartRefresh.finishLoadMoreWithNoMoreData()
                }
            }
        }
        viewModel.loading.observe(this) {
            // A failed or empty load-more goes back a page, so the next pull asks for it again.
            if (!pageLoaded && page > 1) page--
            binding.smartRefresh.finishRefresh()
            binding.smartRefresh.finishLoadMore()
            dismissDialog()
        }
    }

    override fun initData() {
        requestHistory()
    }

    override fun initView() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Refresh: start again from the first page
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestHistory()
            }

            // Load more: request the next page
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request so the result is appended rather than replacing
                // the list; the loading observer steps it back if the page doesn't arrive.
                page += 1
                requestHistory()
            }
        })
        mAdapter = RechargeHistoryAdapter()
        binding.rvHistory.setAdapter(mAdapter)
        mAdapter.isStateViewEnable = true
    }

    private fun requestHistory() {
        pageLoaded = false
        showDialog()
        viewModel.fetchRechargeHistory(page)
    }
}
