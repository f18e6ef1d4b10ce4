/*
 * Supplies a video screen with network data and locally stored watch records. Each network method
 * passes a request lambda and a result handler to the inherited netRequest. The handler runs with
 * the NetWorkResult as its receiver, casts Success data, and either pushes it into a private
 * MutableLiveData exposed as read-only LiveData or hands it to a caller callback. Unlock results
 * also drive the error-code LiveData. Room reads and writes run in viewModelScope coroutines and
 * report back through callbacks.
 */
package com.example.libHome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.libHome.bean.VideoInfoBean
import com.example.libHome.bean.VideoListBean
import com.example.libHome.bean.VideoLockBean
import com.example.libnet.manager.HttpManager
import com.example.libnet.result.NetWorkResult
import com.example.libnet.room.dataBase.HomeVideoDataBase
import com.example.libnet.room.entry.HomeVideoEntry
import com.example.libnet.viewModel.BaseViewModel
import com.example.uilibrary.bean.UserInfoBean
import com.example.uilibrary.bean.VideoAdBean
import com.example.uilibrary.manager.UserDataManager
import kotlinx.coroutines.launch

class VideoViewModel : BaseViewModel() {

    private val videoInfo = MutableLiveData<VideoInfoBean?>()
    val videoInfoLiveData:LiveData<VideoInfoBean?> = videoInfo
    private val videoList = MutableLiveData<List<VideoListBean>?>()
    val videoListLiveData:LiveData<List<VideoListBean>?> = videoList
    private val videoLock = MutableLiveData<VideoLockBean>()
    val videoLockLiveData:LiveData<VideoLockBean> = videoLock
    private val errorCode = MutableLiveData<Int?>()
    fun getErrorLiveData(): LiveData<Int?> = errorCode
    private val completeState = MutableLiveData<Boolean?>()
    val completeLiveData: LiveData<Boolean?> = completeState


    /**
     * Created through createApi on first use by any request method, so constructing the view model
     * makes no HTTP setup call.
     */
    private val api: ApiService by lazy { createApi() }

    fun loadVideoInfo(id: String?) {
        // Inside the handler lambda, this is the NetWorkResult, which is forwarded to
        // handleVideoInfo.
        netRequest({ api.getPlaylet(id) }, { handleVideoInfo(this) })
    }
    private fun handleVideoInfo(result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success) {
            // A Success carrying null data still sets the LiveData, so observers receive null.
            val data = result.data as VideoInfoBean?
            this.videoInfo.setValue(data)
        }
        // Only the video info request reports completion. The list and unlock requests never set
        // completeLiveData.
        if (result is NetWorkResult.Complete){
            completeState.setValue(true)
        }
    }

    fun loadVideoList(id: String?){
        // The third argument is the flag that requestUnlock fills from isShowLoading. Passing
        // false here means the list load asks for no loading indicator.
        netRequest({ api.getEpisodes(id) }, { handleVideoList(this) }, false)
    }
    private fun handleVideoList(result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success) {
            val data = result.data as List<VideoListBean>?
            videoList.setValue(data)
        }
    }

    fun requestUnlock(
        videoId:String?,
        id:String?,
        unlock:Int,
        isAd:Int?=0,
        adId:Int?=0,
        isShowLoading:Boolean = true
    ){
        // isAd and adId default to 0 when the caller omits them.
        netRequest({ api.unlockEpisode(videoId,id,unlock,isAd,adId) }, { handleVideoLock(this) },isShowLoading)
    }

    private fun handleVideoLock(result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success) {
            val data = result.data as VideoLockBean?
            if (data != null) {
                // The unlock data is set before the error code. Observers of videoLockLiveData
                // therefore get the bean even when 4000 follows.
                this.videoLock.setValue(data)

                // 解锁内容为空时发送错误码 4000
                if (data.content.isNullOrEmpty()) {
                    // Null content counts as empty too, so a Success without content still reports
                    // 4000.
                    errorCode.setValue(4000)
                }
            }
        }
        if (result is NetWorkResult.Error) {
                // Only 4001, 4002 and 4014 are forwarded. Any other error code leaves the error
                // LiveData unchanged.
                when(result.exception.errCode){
                    4001->{
                        errorCode.setValue(4001)
                    }
                    4002->{
                        errorCode.setValue(4002)
                    }
                    4014->{
                        errorCode.setValue(4014)
                    }
                }
        }
    }


    private fun createApi(): ApiService = HttpManager.created(ApiService::class.java)

    /**
     * The callback gets back the id the caller passed in, not anything read from the response.
     */
    private fun notifySuccessWithId(onSuccess: (String?) -> Unit, id: String?, result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success) {
            result.data
            onSuccess.invoke(id)
        }
    }

    /**
     * Behaves like notifySuccessWithId and is used for shelf removal, so callers can tell which id
     * left the shelf.
     */
    private fun notifyRemovedWithId(onSuccess: (String?) -> Unit, id: String?, result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success) {
            result.data
            onSuccess.invoke(id)
        }
    }

    private fun notifyAdSuccess(success: (VideoAdBean?) -> Unit, result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success) {
            // A null payload still triggers the callback, with null.
            success.invoke(result.data as VideoAdBean?)
        }
    }

    fun saveVideo(entry: HomeVideoEntry) {
        viewModelScope.launch {
            // A database instance is fetched per call, and the insert runs inside the coroutine
            // rather than on the caller's stack.
            val db = HomeVideoDataBase.newInstance()
            db.getVideoDao().insertVideo(entry)
        }
    }


    fun addToShelf(id: String?, onSuccess: (String?) -> Unit) {
        // On success, onSuccess receives the same id that was sent.
        netRequest({ api.addToShelf(id) }, { notifySuccessWithId(onSuccess,id,this) })
    }

    fun removeFromShelf(id: String?, onSuccess: (String?) -> Unit) {
        netRequest({api.removeShelfItem(id)}, { notifyRemovedWithId(onSuccess,id,this) })
    }

    fun loadAdRevenue(
        unitId: String?,
        revenue: Double?,
        revenuePrecision: String?,
        placement: String?,
        networkName: String?,
        success: (VideoAdBean?) -> Unit
    ) {
        netRequest({
            // The payload is built inside the request lambda, so encryption runs when netRequest
            // executes the request, not when loadAdRevenue is called.
            val payload = AdPayloadEncryptor.generatePayload(
                unitId, revenue, revenuePrecision, placement, networkName
            )
            api.handleAdRevenue(payload)
        }, { notifyAdSuccess(success, this) })
    }

    fun loadUserInfo(success: (UserInfoBean?) -> Unit) {
        netRequest({ api.getUserInfo() }, { handleUserInfo(success, this) })
    }

    private fun handleUserInfo(onSuccess: (UserInfoBean?) -> Unit, result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success) {
            val userInfo = result.data as UserInfoBean?
            UserDataManager.userInfo = userInfo
            if (userInfo != null) {
                onSuccess.invoke(userInfo)
            }
        }
    }

    /** Reads the watch record stored for this series: its series id, row id and episode. */
    fun loadVideoCode(id: String?, success: (String?, Int, Int) -> Unit) {
        viewModelScope.launch {
            val entry = HomeVideoDataBase.newInstance().getVideoDao().queryVideo(id)
            // With no stored record the callback gets null, 0 and 0. For example, an unseen series
            // reports episode 0.
            success.invoke(entry?.videoId, entry?.id ?: 0, entry?.videoEp ?: 0)
        }
    }

    fun queryVideoEpisode(id: String?, success: (Int) -> Unit) {
        viewModelScope.launch {
            val db = HomeVideoDataBase.newInstance()
            val entry = db.getVideoDao().queryVideo(id)
            // A series with no stored record reports episode 0.
            val episodeNo = entry?.videoEp ?: 0
            success.invoke(episodeNo)
        }
    }

}
