/*
 * A fragment shows one tab of the user's watch list in a RecyclerView, with the tab index read
 * from the arguments that newInstance sets. It asks MyListViewModel to load that tab on first
 * load, on pull-to-refresh, and again each time the view reaches RESUMED. Observed values then
 * fill the adapter, stop the refresh spinner and tell MyListTabsFragment whether the list has
 * items. While resumed, an ad view held by AppSettingsManager is moved into this page, and it is
 * detached again in onDestroyView.
 */
package com.example.libHome.mylist

import base.BaseBindingFragment
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.home.list.FooterAdapter
import app.home.list.WatchHistoryAdapter
import app.resource.StringIds
import app.resources.Ids
import app.util.DataRepository
import app.util.ViewUtils
import app.toast.ToastUtils
import com.example.libHome.bean.WatchHistoryBeanItem
import com.example.lib_home.databinding.HomeMyListFragmentBinding
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.widget.CommonEmptyView
import kotlinx.coroutines.launch
import com.chad.library.adapter4.QuickAdapterHelper

class MyListFragment : BaseBindingFragment<HomeMyListFragmentBinding>() {

    private val viewModel by viewModels<MyListViewModel>()
    override fun initViews() {
        // If no argument is set, the page uses tab 0.
        pageType = arguments?.getInt("type") ?: 0
        // 初始化 RecyclerView & Adapter
        adapter = WatchHistoryAdapter(pageType + 1)
        adapter.setEditMode(true)
        adapter.isStateViewEnable = true
        // The footer is chained after the list, so the RecyclerView must use helper.adapter rather
        // than adapter itself.
        helper = QuickAdapterHelper.Builder(adapter).build().addAfterAdapter(FooterAdapter())
        binding.rvMyList.adapter = helper.adapter
        binding.smartRefresh.setOnRefreshListener {
            viewModel.loadByTab(pageType)
        }
        lifecycleScope.launch {
            // The list reloads on every return to RESUMED, so changes made on other screens show
            // up when the user comes back.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loadByTab(pageType)
            }
        }

    }

    override fun observeData() {
        viewModel.finishedFlag.observe(viewLifecycleOwner, ::onRefreshFinished)
        viewModel.list.observe(
            viewLifecycleOwner
        ) { list: List<WatchHistoryBeanItem>? ->
            adapter.submitList(list)
            // The empty view is set only for a null or empty list; with isStateViewEnable it
            // replaces the rows.
            if (list.isNullOrEmpty()) {
                val emptyView =
                    CommonEmptyView(requireContext())
                emptyView.setButton(::onEmptyRetry, getString(StringIds.str_explore))
                adapter.stateView = emptyView
            }
            lifecycleScope.launch {
                // Emitting suspends, so it runs in a coroutine; true means the list has at least
                // one item.
                MyListTabsFragment.eventFlow.emit(!list.isNullOrEmpty())

            }
        }
    }

    override fun loadData() {
        viewModel.loadByTab(pageType)
    }

    override fun bindListeners() {
        adapter.addOnItemChildClickListener(Ids.btn_collect) { _, _, position ->
            onCollectClick(position)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // 选择广告视图
                val preferred = if (pageType == 0) 0 else 1
                val v = AppSettingsManager.adMaxManager?.adViews?.get(preferred)
                binding.maxAdView.visibility = if (v != null) View.VISIBLE else View.GONE
                // 把广告视图从原父布局移到本页容器
                val containerView = AppSettingsManager.adMaxManager?.adViews?.get(preferred)
                // A View can have only one parent, so the ad view is removed from its current
                // parent before it is added here. Otherwise addView would throw.
                containerView?.let { view ->
                    val parent = view.parent as? ViewGroup
                    parent?.removeView(view)
                    ViewUtils.show(binding.maxAdView)
                    binding.maxAdView.removeAllViews()
                    binding.maxAdView.addView(view)
                }

            }
        }
    }

    companion object {
        fun newInstance(
            type: Int,
        ): MyListFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = MyListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var pageType = 0
    private lateinit var helper: QuickAdapterHelper
    private lateinit var adapter: WatchHistoryAdapter

    /* ------------------ 事件处理 ------------------ */

    private fun onCollectClick(position: Int) {
        val item = adapter.getItem(position) as WatchHistoryBeanItem?
        // 未收藏时收藏，否则取消收藏
        val adding = item?.playlet?.is_collected == false
        if (adding){
            // The row is patched in place in the callback instead of reloading the whole list.
            viewModel.addToShelf(item!!.playlet_id) { playletId ->
                onCollectAdded(item, position, playletId)
            }
        }else{
            viewModel.removeFromShelf(item?.playlet_id){ playletId ->
                onCollectRemoved(item, position, playletId)
            }
        }
    }

    private fun onCollectAdded(item: WatchHistoryBeanItem?, position: Int, playletId: String?) {
        item!!.playlet!!.is_collected = true
        adapter.set(position, item)
        ToastUtils.show(getString(StringIds.str_mylist_1))
    }

    private fun onCollectRemoved(item: WatchHistoryBeanItem?, position: Int, playletId: String?) {
        item?.playlet?.is_collected = false
        item?.let { adapter.set(position, it) }
        ToastUtils.show(getString(StringIds.str_mylist_2))
    }

    private fun onRefreshFinished(success: Boolean?) {
        binding.smartRefresh.finishRefresh()
    }

    private fun onEmptyRetry() {
        lifecycleScope.launch {
            DataRepository.refreshFlow.emit(true)
        }
    }

    /**
     * Both ad views are detached before the view is torn down, so they are free to be added to
     * another page's container.
     */
    override fun onDestroyView() {
        AppSettingsManager.adMaxManager?.adViews?.get(0)?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        AppSettingsManager.adMaxManager?.adViews?.get(1)?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        binding.maxAdView.removeAllViews()
        super.onDestroyView()
    }
}
