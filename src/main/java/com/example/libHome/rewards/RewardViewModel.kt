/*
 * Runs the reward screen's network calls through netRequest and publishes results into LiveData
 * fields for observers. Each public method passes an api call and a callback whose receiver is the
 * NetWorkResult. Only Success results update state, and the reward task call also reacts to
 * Complete. One call chains into another: fetchRewardAdByName reports a push notification, and on
 * success calls reportTask, whose claimTask result lands in rewardAdData.
 */
package com.example.libHome.rewards

import androidx.lifecycle.MutableLiveData
import com.example.libHome.ApiService
import com.example.libHome.bean.RewardAdBean
import com.example.libHome.bean.RewardBean
import com.example.libHome.bean.SignInBean
import com.example.libnet.manager.HttpManager
import com.example.libnet.result.NetWorkResult
import com.example.libnet.viewModel.BaseViewModel
import com.example.uilibrary.bean.UserInfoBean
import com.example.uilibrary.manager.UserDataManager

class RewardViewModel :BaseViewModel(){
    /**
     * The service proxy is created on the first request and then reused.
     */
    private val api by lazy {
        createApi()
    }
    val rewardData by lazy {
        createRewardLiveData()
    }
    val signInData by lazy {
        createSignInLiveData()
    }
    val checkInDone by lazy {
        createCheckInDoneLiveData()
    }
    val rewardAdData by lazy {
        createRewardAdLiveData()
    }
    /**
     * Observers receive true once the reward task request reports Complete.
     */
    val completeData by lazy {
        createCompleteLiveData()
    }
    /**
     * start and end are forwarded unchanged to getCheckInRecords.
     */
    fun signIn(start:String,end:String){
        netRequest({ api.getCheckInRecords(start,end)},{onSignInResult(this)})
    }

    private fun onSignInResult(rs: NetWorkResult<*>) {
        if (rs is NetWorkResult.Success<*>) {
            // A Success carrying null data posts null to observers.
            signInData.value = rs.data as SignInBean?
        }
    }
    /**
     * 拉取奖励接口
     */

    fun fetchRewardInfo() {
        netRequest({api.getRewardTasks()},{onRewardResult(this)})
    }

    private fun onRewardResult(rs: NetWorkResult<*>) {
        if (rs is NetWorkResult.Success<*>) {
            rewardData.value = rs.data as RewardBean?
        }
        // This Complete check is separate from the Success branch.
        if (rs is NetWorkResult.Complete) {
            completeData.value = true
        }
    }

    /**
     * 用户信息
     */
    fun fetchUserInfo(success: (UserInfoBean) -> Unit) {
        netRequest({api.getUserInfo()},{onUserInfoResult(success,this)})
    }

    private fun onUserInfoResult(success: (UserInfoBean) -> Unit, rs: NetWorkResult<*>) {
        if (rs is NetWorkResult.Success<*>) {
            val userInfo = rs.data as UserInfoBean?
            UserDataManager.userInfo = userInfo
            userInfo?.also {
                success(userInfo)
            }
        }
    }

    private fun createApi() = HttpManager.created(ApiService::class.java)
    private fun createRewardAdLiveData():MutableLiveData<RewardAdBean> = MutableLiveData()
    private fun createCheckInDoneLiveData():MutableLiveData<Boolean> = MutableLiveData()
    private fun createCompleteLiveData():MutableLiveData<Boolean> = MutableLiveData()
    private fun createRewardLiveData(): MutableLiveData<RewardBean> =
        MutableLiveData()

    private fun createSignInLiveData() = MutableLiveData<SignInBean>()

    fun checkIn() {
        netRequest({api.checkIn()},{onCheckInResult(this)})
    }

    private fun onCheckInResult(rs: NetWorkResult<*>) {
        if (rs is NetWorkResult.Success<*>) {
            // This field is only ever set to true, so observers see each successful check-in as a
            // fresh true value.
            checkInDone.value = true
        }
    }

    fun fetchRewardAd(name:String) {
        netRequest({api.requestRewardAd()},{onRewardAdResult(this)})
    }

    private fun onRewardAdResult(rs: NetWorkResult<*>) {
        if (rs is NetWorkResult.Success<*>) {
            rewardAdData.value = rs.data as RewardAdBean?
        }
    }
    /**
     * 广告请求成功后上报任务
     */
    fun fetchRewardAdByName(name:String){
        netRequest({api.reportPushNotification()},{onRewardAdNameResult(name,this)})
    }

    private fun onRewardAdNameResult(name:String, rs: NetWorkResult<*>) {
        if (rs is NetWorkResult.Success<*>) {
            val rewardAdBean = rs.data as RewardAdBean?
            reportTask(name)
        }
    }

    fun checkInWithAd() {
        netRequest({api.checkInWithAd()},{ignoreResult(this)})
    }

    private fun ignoreResult(rs: NetWorkResult<*>) {
        if (rs is NetWorkResult.Success<*>) {
            val bonus = rs.data
        }
    }
    /**
     * 上报奖励任务
     */
    fun reportTask(task: String?) {
        // task may be null and is forwarded as is.
        netRequest({api.claimTask(task)},{onRewardAdDataResult(this)})
    }

    private fun onRewardAdDataResult(rs: NetWorkResult<*>) {
        if (rs is NetWorkResult.Success<*>) {
            // The claim result shares rewardAdData with fetchRewardAd, so the latest response of
            // either call wins.
            rewardAdData.value = rs.data as RewardAdBean?
        }
    }
}
