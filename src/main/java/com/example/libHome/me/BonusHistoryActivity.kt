/*
 * Shows the bonus history one page at a time, with pull-to-refresh and load-more. Each load shows
 * a dialog and asks the view model for the current page. The history and a completion signal come
 * back through two observed LiveData streams. The history handler uses the shared page counter to
 * replace or append rows and to show an empty view on a blank first page. The completion handler
 * stops both indicators and dismisses the dialog.
 */
package com.example.libHome.me

import androidx.activity.viewModels
import app.home.list.BonusHistoryAdapter
import app.resource.StringIds
import com.example.libHome.bean.BonusHistoryBean
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityBonusHistoryBinding
import com.example.uilibrary.widget.CommonEmptyView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class BonusHistoryActivity : BaseActivity<HomeActivityBonusHistoryBinding>() {
    /**
     * Shared between the listener, which sets it to 1 or increments it before loadData, and
     * handleHistory, which reads it when the response arrives.
     */
    private var page = 1
    private val viewModel by viewModels<MeViewModel>()
    private lateinit var mAdapter: BonusHistoryAdapter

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
        mAdapter = BonusHistoryAdapter()
        binding.rvHistory.adapter = mAdapter
        // Lets the adapter display the stateView that handleHistory assigns when the first page
        // has no rows.
        mAdapter.isStateViewEnable = true
    }

    override fun initData() {}

    override fun onBindingReady() {
        loadData()
    }

    override fun initObserver() {
        viewModel.bonusLiveData.observe(this) { handleHistory(it) }
        viewModel.bonusCompleteLiveData.observe(this) { handleRefreshFinished(it) }
    }

    private fun handleHistory(bean: BonusHistoryBean?) {
        val items = bean?.list
        if (page == 1) {
            // For example, a first page whose list is null or empty submits that list and then
            // shows the str_empty_4 empty view.
            mAdapter.submitList(items)
            if (items.isNullOrEmpty()) {
                mAdapter.stateView = (CommonEmptyView(this).also {
                    it.setContent(getString(StringIds.str_empty_4))
                })
            }
        } else {
            if (items != null) {
                mAdapter.addAll(items)
            }
            // A null bean or a missing flag leaves paging as it is; only an explicit false reaches
            // finishLoadMoreWithNoMoreData().
            if (bean?.has_next == false) {
                binding.smartRefresh.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Pairs with showDialog in loadData and runs on every complete update, whatever its value.
     */
    private fun handleRefreshFinished(isFinished: Boolean?) {
        binding.smartRefresh.finishRefresh()
        binding.smartRefresh.finishLoadMore()
        dismissDialog()
    }


    private fun loadData(){
        showDialog()
        // Requests the page value already updated by the refresh or load-more listener.
        viewModel.loadBonusHistory(page)
    }
}
