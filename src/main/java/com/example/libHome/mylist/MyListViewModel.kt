package com.example.libHome.mylist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.libHome.ApiService
import com.example.libHome.bean.WatchHistoryBeanItem
import com.example.libnet.manager.HttpManager
import com.example.libnet.result.NetWorkResult
import com.example.libnet.viewModel.BaseViewModel

/**
 * Both list loads write the same listData and finishedFlag, so whichever tab's request returns
 * last decides what list holds.
 */
class MyListViewModel : BaseViewModel(){
    private val api: ApiService by lazy { createApi() }
    /**
     * removeShelfItems and removeViewHistory both raise this signal and completeSignal, so an
     * observer cannot tell which of the two requests finished.
     */
    val successSignal: MutableLiveData<Boolean> by lazy {
        createSuccessSignal()
    }
    val completeSignal: MutableLiveData<Boolean> by lazy {
        createCompleteSignal()
    }

    /**
     * Only the result handlers assign this; list exposes it read-only.
     */
    private val listData: MutableLiveData<List<WatchHistoryBeanItem>> = MutableLiveData()
    val list: LiveData<List<WatchHistoryBeanItem>> = listData
    val finishedFlag: MutableLiveData<Boolean> = MutableLiveData()

    //region lazy initializers

    private companion object {
        private fun createApi(): ApiService {
            return HttpManager.created(ApiService::class.java)
        }

        private fun createSuccessSignal(): MutableLiveData<Boolean> {
            return MutableLiveData<Boolean>()
        }

        private fun createCompleteSignal(): MutableLiveData<Boolean> {
            return MutableLiveData<Boolean>()
        }
    }

    //endregion

    fun loadShelf() {
        netRequest({ api.getShelf() },
            { onShelfResult(this) })
    }

    /**
     * 按标签页下标加载列表: 下标 0 调用 loadShelf, 其余调用 loadViewHistory.
     */
    fun loadByTab(tabIndex: Int) {
        // Every index other than 0, including negative ones, loads the second list.
        when (tabIndex) {
            0 -> loadShelf()
            else -> loadViewHistory()
        }
    }

    private fun loadViewHistory() {
        netRequest({ api.getViewHistory() },
            { onViewHistoryResult(this) })
    }

    /**
     * 提交 itemId, 成功后以 itemId 回调 onSuccess.
     */
    fun addToShelf(itemId: String?, onSuccess: (String?) -> Unit) {
        // onSuccess gets back the itemId passed in, not anything from the response, and runs only
        // on a Success result.
        netRequest({ api.addToShelf(itemId) },
            { notifySuccess(onSuccess, itemId, this) })
    }

    /**
     * 按标签页下标提交 body: 下标 0 调用 removeShelfItems, 其余调用 removeViewHistory.
     * @param tabIndex Int
     * @param body Any
     */
    fun removeItems(tabIndex: Int, body: Any) {
        when (tabIndex) {
            0 -> removeShelfItems(body)
            else -> removeViewHistory(body)
        }
    }

    /**
     * 提交 id, 成功后以 id 回调 onSuccess.
     */
    fun removeFromShelf(id: String?, onSuccess: (String?) -> Unit) {
        netRequest({ api.removeShelfItem(id) },
            { notifySuccessWithId(onSuccess, id, this) })
    }

    private fun removeShelfItems(body: Any) {
        netRequest({ api.removeShelfItems(body) },
            { onShelfItemsRemoved(this) })
    }

    private fun removeViewHistory(body: Any) {
        netRequest({ api.removeViewHistory(body) },
            { onViewHistoryRemoved(this) })
    }

    //region private onResults

    private fun onShelfResult(result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success<*>) {
            // The cast checks only that data is a List; element types are not checked here, so a
            // wrong element type surfaces when an item is read.
            listData.value = result.data as List<WatchHistoryBeanItem>
        }
        if (result is NetWorkResult.Complete) {
            // This is only ever set to true, never reset, so after the first completion it stays
            // true.
            finishedFlag.value = true
        }
    }

    private fun onViewHistoryResult(result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success<*>) {
            listData.value = result.data as List<WatchHistoryBeanItem>
        }
        if (result is NetWorkResult.Complete) {
            finishedFlag.value = true
        }
    }

    private fun notifySuccess(onSuccess: (String?) -> Unit, itemId: String?, result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success<*>) {
            onSuccess(itemId)
        }
    }

    private fun notifySuccessWithId(
        onSuccess: (String?) -> Unit,
        id: String?,
        result: NetWorkResult<*>,
    ) {
        if (result is NetWorkResult.Success<*>) {
            // The response data is unused; only the id passed in reaches onSuccess.
            onSuccess(id)
        }
    }

    private fun onShelfItemsRemoved(net: NetWorkResult<*>) {
        if (net is NetWorkResult.Success<*>) {
            successSignal.value = true
        }
        if (net is NetWorkResult.Complete) {
            // Complete is handled apart from Success, so completeSignal fires on any Complete
            // result even when successSignal stays unset.
            completeSignal.value = true
        }
    }

    private fun onViewHistoryRemoved(net: NetWorkResult<*>) {
        if (net is NetWorkResult.Success<*>) {
            successSignal.value = true
        }
        if (net is NetWorkResult.Complete) {
            completeSignal.value = true
        }
    }

    //endregion

}
