package com.example.libHome.view.activity

import androidx.activity.viewModels
import com.example.libHome.HomeViewModel2
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityRechargeHistoryBinding
import com.example.uilibrary.widget.CommonEmptyView
import app.home.list.RechargeHistoryAdapter
import mg.f_2
import pg.g_2
import app.resource.StringIds

class RechargeHistoryActivity : BaseActivity<HomeActivityRechargeHistoryBinding>() {

    private val viewModel: HomeViewModel2 by viewModels()
    private lateinit var mAdapter: RechargeHistoryAdapter
    /**
     * Page 1 makes the observer replace the list; any higher page makes it append.
     */
    private var page = 1

    override fun initObserver() {
        // The observer reads page when the result arrives, so page must be set before each request
        // is sent.
        viewModel.rechargeHistoryLiveData.observe(this) { bean ->
            val items = bean?.list
            // The first page replaces the list, later pages are appended
            if (page == 1) {
                // mAdapter is lateinit, so initView must assign it before the first result is
                // delivered, or this access throws.
                mAdapter.K(items)
                if (items.isNullOrEmpty()) {
                    mAdapter.E(
                        CommonEmptyView(this).apply { setContent(getString(StringIds.str_empty_4)) }
                    )
                }
            } else {
                items?.let { mAdapter.f(it) }
                // A null bean on a later page appends nothing and skips this call.
                if (bean != null && !bean.has_next) {
                    getBinding().smartRefresh.t()
                }
            }
        }
        viewModel.loading.observe(this) {
            getBinding().smartRefresh.u()
            getBinding().smartRefresh.p()
            hideLoading()
        }
    }

    override fun initData() {
        requestHistory()
    }

    override fun initView() {
        getBinding().smartRefresh.J(object : g_2 {
            // Refresh: start again from the first page
            override fun a(refreshLayout: f_2) {
                page = 1
                requestHistory()
            }

            // Load more: request the next page
            override fun b(refreshLayout: f_2) {
                // Incremented before the request so the result is appended rather than replacing
                // the list.
                page += 1
                requestHistory()
            }
        })
        mAdapter = RechargeHistoryAdapter()
        getBinding().rvHistory.setAdapter(mAdapter)
        mAdapter.F(true)
    }

    private fun requestHistory() {
        showLoading()
        viewModel.fetchRechargeHistory(page)
    }
}
