/*
 * Shows a hot-video grid and a live search over videos, switching between them as the search text
 * changes. Opening the screen shows a loading dialog and requests the hot list from
 * HomeDataViewModel. Each non-blank edit updates the result adapter's highlight keyword and asks
 * the view model for matching videos. Three LiveData observers feed the hot list, the search
 * results and the dialog dismissal. initView must run before any text change, because the listener
 * uses the lateinit search adapter.
 */
package com.example.libHome

import app.home.list.VideoAdapter
import app.home.list.VideoGridAdapter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.example.lib_base.BaseActivity
import com.example.libHome.bean.VideoBean
import com.example.lib_home.databinding.HomeActivitySearchLayoutBinding
import com.example.uilibrary.widget.CommonEmptyView
import app.resource.LayoutIds
import app.resource.StringIds
import app.util.ViewUtils

class SearchActivity : BaseActivity<HomeActivitySearchLayoutBinding>() {

    /**
     * Both adapters are assigned in initView; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mHotAdapter: VideoGridAdapter
    lateinit var mSearchAdapter: VideoAdapter

    val viewModel : HomeDataViewModel by viewModels()

    /**
     * The dialog opened here is closed by the first loading update, whatever its value.
     */
    override fun initData() {
        showDialog()
        viewModel.fetchVideos()
    }

    override fun initListener() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // 实时控制控件显示/隐藏
                binding.rvSearch.visibility = if (s.toString().isNotBlank()) View.VISIBLE else View.GONE
                // Blank input, such as spaces only, counts as empty, so the hot grid and title
                // come back.
                binding.ivClear.visibility = if (s.toString().isNotBlank()) View.VISIBLE else View.GONE
                binding.rvHot.visibility = if (s.toString().isNotBlank()) View.GONE else View.VISIBLE
                binding.tvTitle.visibility = if (s.toString().isNotBlank()) View.GONE else View.VISIBLE

                // 自动搜索
                if (s.toString().isNotBlank()) {
                    // The keyword is set before the request so the results that arrive are
                    // highlighted with it.
                    mSearchAdapter.updateHighlightKeyword(s.toString())
                    search()
                }
            }
        }
        )

        binding.ivClear.setOnClickListener { clearSearchInput() }
        binding.btnCancel.setOnClickListener { closePage() }
    }

    override fun initObserver() {
        viewModel.getVideoList().observe(this){ updateHotList(it)}
        viewModel.loading.observe(this){ onLoadingChanged(it)}
        viewModel.getRecommendItems().observe(this){ updateSearchList(it)}
    }

    override fun initView() {
        binding.rvHot.layoutManager = QuickGridLayoutManager(this,2)
        binding.rvHot.adapter = VideoGridAdapter().also{
            mHotAdapter = it
            it.isStateViewEnable = true
        }
        binding.rvSearch.adapter = VideoAdapter(false).also{
            mSearchAdapter = it
            it.isStateViewEnable = true
        }
    }

    /**
     * Both true and false dismiss the dialog; the value itself is never read.
     */
    private fun onLoadingChanged(b: Boolean?) {
        dismissDialog()
    }

    fun search() {
        viewModel.fetchVideosByKey(binding.etSearch.text.toString())
    }

    private fun closePage() {
        finish()
    }

    private fun clearSearchInput() {
        binding.etSearch.setText("")
    }

    private fun updateHotList(it: List<VideoBean?>?) {
        // The empty layout is set only for a null or empty list, and null entries are dropped
        // before submitting.
        if (it.isNullOrEmpty())
            mHotAdapter.setStateViewLayout(this, LayoutIds.layout_view_common_empty)
        mHotAdapter.submitList(it?.filterNotNull())
    }

    private fun updateSearchList(it: List<VideoBean?>?) {
        // Results that arrive after the field was cleared are not submitted, so the previous
        // search results stay in the hidden list.
        if (binding.etSearch.text.isEmpty()){
            ViewUtils.show(binding.tvTitle)
            ViewUtils.show(binding.rvHot)
            return
        }else {
            ViewUtils.show(binding.rvSearch)
        }
        // With no matches, the hot grid and title stay visible above the search list's empty view.
        if (it == null || it.isEmpty()){
            ViewUtils.show(binding.rvHot)
            ViewUtils.show(binding.tvTitle)
            val view = CommonEmptyView(this)
            view.setContent(getString(StringIds.str_empty_1))
            mSearchAdapter.stateView = view
        }else{
            ViewUtils.hide(binding.rvHot)
            ViewUtils.hide(binding.tvTitle)
        }
        mSearchAdapter.submitList(it?.filterNotNull())
    }
}
