package com.example.libHome

import androidx.lifecycle.LiveData
import androidx.lifecycle.a0_2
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

/**
 * Each request publishes its result to its own LiveData, or to a callback passed by the caller.
 */
class VideoViewModel : BaseViewModel() {

    private val videoInfo = a0_2<VideoInfoBean?>()
    val videoInfoData:LiveData<VideoInfoBean?> = videoInfo
    private val videoList = a0_2<List<VideoListBean>?>()
    val videoListData:LiveData<List<VideoListBean>?> = videoList
    private val videoLock = a0_2<VideoLockBean>()
    val videoLockData:LiveData<VideoLockBean> = videoLock
    private val errorCode = a0_2<Int?>()
    val errorData = errorCode
    private val completeState = a0_2<Boolean?>()
    val completeData = completeState


    /**
     * Created on first use, then reused by every request of this ViewModel.
     */
    private val api: ApiService by lazy { createApi() }

    fun loadVideoInfo(id: String?) {
        netRequest({ api.getPlaylet(id) }, { handleVideoInfo(this) })
    }
    private fun handleVideoInfo(result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success) {
            val data = result.data as VideoInfoBean?
            this.videoInfo.n(data)
        }
        // Only the video info request reports completion. The list and unlock requests never set
        // completeData.
        if (result is NetWorkResult.Complete){
            completeState.n(true)
        }
    }

    fun loadVideoList(id: String?){
        netRequest({ api.getEpisodes(id) }, { handleVideoList(this) }, false)
    }
    private fun handleVideoList(result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success) {
            val data = result.data as List<VideoListBean>?
            videoList.n(data)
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
        // isAd and adId default to 0, so a plain unlock sends 0 for both.
        netRequest({ api.unlockEpisode(videoId,id,unlock,isAd,adId) }, { handleVideoLock(this) },isShowLoading)
    }

    private fun handleVideoLock(result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success) {
            val data = result.data as VideoLockBean?
            if (data != null) {
                this.videoLock.n(data)

                // 解锁内容为空时发送错误码 4000
                if (data.content.isNullOrEmpty()) {
                    // An empty or missing unlock content is reported as error 4000 even though the
                    // request succeeded. The lock data is still published first, so observers
                    // receive both.
                    errorCode.n(4000)
                }
            }
        }
        if (result is NetWorkResult.Error) {
                // Only 4001, 4002 and 4014 are forwarded. Any other error code leaves errorData
                // unchanged.
                when(result.exception.errCode){
                    4001->{
                        errorCode.n(4001)
                    }
                    4002->{
                        errorCode.n(4002)
                    }
                    4014->{
                        errorCode.n(4014)
                    }
                }
        }
    }


    private fun createApi(): ApiService = HttpManager.created(ApiService::class.java)

    private fun notifySuccessWithId(onSuccess: (String?) -> Unit, id: String?, result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success) {
            result.data
            onSuccess.invoke(id)
        }
    }

    private fun notifyAdSuccessWithId(onSuccess: (String?) -> Unit, id: String?, result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success) {
            result.data
            onSuccess.invoke(id)
        }
    }

    private fun notifyAdSuccess(success: (VideoAdBean?) -> Unit, result: NetWorkResult<*>) {
        if (result is NetWorkResult.Success) {
            success.invoke(result.data as VideoAdBean?)
        }
    }

    fun saveVideo(entry: HomeVideoEntry) {
        // Runs in viewModelScope, so the insert is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            val db = HomeVideoDataBase.newInstance()
            db.getVideoDao().insertVideo(entry)
        }
    }


    fun loadVideoAd(id: String?, onSuccess: (String?) -> Unit) {
        netRequest({ api.addToShelf(id) }, { notifySuccessWithId(onSuccess,id,this) })
    }

    fun loadVideoDetail(id: String?, onSuccess: (String?) -> Unit) {
        netRequest({api.removeShelfItem(id)}, { notifyAdSuccessWithId(onSuccess,id,this) })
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
            // The payload is generated inside the request block, not before netRequest is called.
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
            // The cached user info is replaced even when null, but the callback fires only for a
            // non-null value.
            if (userInfo != null) {
                onSuccess.invoke(userInfo)
            }
        }
    }

    fun queryVideoEpisode(id: String?, success: (Int?) -> Unit) {
        viewModelScope.launch {
            val db = HomeVideoDataBase.newInstance()
            val entry = db.getVideoDao().queryVideo(id)
            // With no stored entry, or a null videoEp, the callback gets 0, so success never
            // receives null.
            val episodeNo = entry?.videoEp ?: 0
            success.invoke(episodeNo)
        }
    }

}
