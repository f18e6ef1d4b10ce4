package com.example.libHome.me

import androidx.activity.viewModels
import app.home.list.BonusHistoryAdapter
import app.resource.StringIds
import com.example.libHome.bean.BonusHistoryBean
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityBonusHistoryBinding
import com.example.uilibrary.widget.CommonEmptyView
import mg.f_2
import pg.g_2

class BonusHistoryActivity : BaseActivity<HomeActivityBonusHistoryBinding>() {
    /**
     * Pages start at 1. This is set before each loadData, because handleHistory reads it to tell a
     * first page from a further one.
     */
    private var page = 1
    private val viewModel by viewModels<MeViewModel>()
    private lateinit var mAdapter: BonusHistoryAdapter

    override fun initView() {
        getBinding().smartRefresh.J(object : g_2 {
            override fun a(refreshLayout: f_2) {
                page = 1
                loadData()
            }

            override fun b(refreshLayout: f_2) {
                page++
                loadData()
            }

        })
        mAdapter = BonusHistoryAdapter()
        getBinding().rvHistory.adapter = mAdapter
        mAdapter.F(true)
    }

    override fun onLoadStart() {
        loadData()
    }

    override fun observeData() {
        viewModel.bonusLiveData.observe(this) { handleHistory(it) }
        viewModel.submitLiveData.observe(this) { handleRefreshFinished(it) }
    }

    private fun handleHistory(bean: BonusHistoryBean?) {
        val items = bean?.list
        if (page == 1) {
            mAdapter.K(items)
            // A null bean or a null list counts as empty here too.
            if (items.isNullOrEmpty()) {
                mAdapter.E(CommonEmptyView(this).also {
                    it.setContent(getString(StringIds.str_empty_4))
                })
            }
        } else {
            if (items != null) {
                mAdapter.f(items)
            }
            // A null bean or a missing flag leaves paging as it is; only an explicit false reaches
            // t().
            if (bean?.has_next == false) {
                getBinding().smartRefresh.t()
            }
        }
    }

    /**
     * Pairs with showProgress in loadData and runs on every submit update, whatever its value.
     */
    private fun handleRefreshFinished(isFinished: Boolean?) {
        getBinding().smartRefresh.u()
        getBinding().smartRefresh.p()
        dismissProgress()
    }


    private fun loadData(){
        showProgress()
        viewModel.loadBonusHistory(page)
    }
}
