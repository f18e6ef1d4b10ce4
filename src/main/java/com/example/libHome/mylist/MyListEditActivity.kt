/*
 * Screen for bulk-removing entries from one of two lists, chosen by the "type" extra.
 * onBindingReady shows a progress dialog and asks the view model to load that list. The list
 * observer feeds the adapter, which runs in edit mode, and then recomputes the toolbar state. Row
 * taps and the select-all checkbox flip each item's select flag, and the delete button sends the
 * selected ids. A success signal reloads the list, which re-runs the same observer.
 */
package com.example.libHome.mylist

import android.graphics.Color
import androidx.activity.viewModels
import app.home.list.WatchHistoryAdapter
import com.example.libHome.bean.DeleteCollectBody
import com.example.libHome.bean.DeleteWatchBody
import com.example.libHome.bean.WatchHistoryBeanItem
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityMyListEditBinding
import com.example.uilibrary.widget.CommonEmptyView

class MyListEditActivity : BaseActivity<HomeActivityMyListEditBinding>() {

    private val viewModel: MyListViewModel by viewModels()

    private lateinit var adapter: WatchHistoryAdapter

    var listType = 0

    override fun initView() {
        listType = intent.getIntExtra("type", 0) // 0 = 收藏，1 = 观看记录
        // The adapter's mode is offset by 3, so type 0 gives 3 and type 1 gives 4.
        adapter = WatchHistoryAdapter(listType + 3)
        adapter.setEditMode(true)
        adapter.isStateViewEnable = true
        binding.viewPager.adapter = adapter
    }

    override fun initData() {}

    override fun onBindingReady() {
        showDialog()
        // The dialog shown here stays up until finishedFlag fires.
        viewModel.loadByTab(listType)
    }

    override fun initObserver() {
        viewModel.list.observe(this) { list ->
            if (list.isNullOrEmpty()) adapter.stateView = CommonEmptyView(this)
            adapter.submitList(list)
            refreshSelectionState()
        }

        viewModel.finishedFlag.observe(this) {
            dismissDialog()
        }

        viewModel.successSignal.observe(this) {
            showDialog()
            viewModel.loadByTab(listType)
        }

        viewModel.completeSignal.observe(this) {
            dismissDialog()
        }
    }

    override fun initListener() {
        binding.btnCancel.setOnClickListener {
            finish()
        }

        binding.checkbox.setOnClickListener {
            adapter.items.forEach {
                // Every item takes the opposite of the checkbox's current state, so a partly
                // selected list becomes fully selected.
                it?.select = !binding.checkbox.isSelected
            }
            adapter.notifyDataSetChanged()
            refreshSelectionState()
        }

        // 点击某项 Item
        adapter.setOnItemClickListener { _, _, pos ->
            val item = adapter.getItem(pos)
            if (item?.select == true)
                item.select = false
            else
                item?.select = true
            item?.let { adapter.set(pos, it) }
            refreshSelectionState()
        }

        // 点击删除
        binding.llDelete.setOnClickListener {
            val selectedIds = adapter.getSelectedIds()
            // With nothing selected, no dialog is shown and no request is made.
            if (selectedIds.isEmpty()) return@setOnClickListener
            showDialog()
            // 调用删除方法
            val body = if (listType == 0) DeleteCollectBody(selectedIds) else DeleteWatchBody(selectedIds)
            viewModel.removeItems(listType, body)
        }
    }

    private fun refreshSelectionState() {
        val count = adapter.items.filter { it?.select == true }

        // 更新删除按钮
        if (count.isEmpty()) {
            binding.tvDelete.setTextColor(Color.parseColor("#999999"))
            binding.ivDelete.setColorFilter(Color.parseColor("#999999"))
        } else {
            binding.tvDelete.setTextColor(Color.parseColor("#C3FF49"))
            binding.ivDelete.setColorFilter(Color.parseColor("#C3FF49"))
        }

        // 更新全选按钮
        binding.checkbox.isSelected = count.size == adapter.items.size
    }
}
