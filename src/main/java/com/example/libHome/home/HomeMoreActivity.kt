package com.example.libHome.home

import androidx.activity.viewModels
import app.home.list.VideoAdapter
import com.example.libHome.HomeViewModel2
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityMoreLayoutBinding
import mg.f_2
import pg.g_2

class HomeMoreActivity : BaseActivity<HomeActivityMoreLayoutBinding>() {
    private val viewModel by viewModels<HomeViewModel2>()
    /**
     * Current page, starting at 1. handleItems reads it to tell a first page from a further one,
     * so it must be set before each loadData call.
     */
    private var page = 1

    private lateinit var mAdapter: VideoAdapter
    private var positionId: String? = null
    override fun onLoadStart() {
        loadData()
    }

    override fun createObserver() {
        viewModel.recommendListLiveData.observe(this) { handleItems(it) }
        viewModel.loading.observe(this) { handleRefreshFinished(it) }
    }

    override fun initView() {
        val title = intent.getStringExtra("title")
        getBinding().topBar.setTitle(title)
        // Stays null when the extra is absent and is passed to the fetch unchanged.
        positionId = intent.getStringExtra("position_id")
        mAdapter = VideoAdapter()
        getBinding().rvVideo.adapter = mAdapter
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
    }

    /**
     * Runs on every loading update; the flag itself is never read.
     */
    private fun handleRefreshFinished(isFinished: Boolean?) {
        getBinding().smartRefresh.u()
        getBinding().smartRefresh.p()
    }

    private fun handleItems(items: List<Any?>?) {
        if (page == 1) {
            mAdapter.K(items)
        } else {
            if (!items.isNullOrEmpty()) {
                mAdapter.f(items)
            } else {
                // An empty further page means there is nothing more to load
                getBinding().smartRefresh.t()
            }
        }
    }

    private fun loadData() {
        viewModel.fetchRecommendPage(positionId, page)
    }
}
