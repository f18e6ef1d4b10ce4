/*
 * Holds the server state of the home screens. Each fetch method sends one API call through
 * netRequest and reacts to the NetWorkResult it receives, either by setting a LiveData the screens
 * observe or by calling the caller's callbacks. Login and user-info calls also store the token or
 * user info in UserDataManager, which VideoNavigator reads to pick a player. loadChannelId and
 * fetchHomeData share the cached channelId, and most list requests set the shared loading flag
 * when they end.
 */
package com.example.libHome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.libHome.bean.EventInfoBean
import com.example.libHome.bean.HomeData
import com.example.libHome.bean.LoginRequest
import com.example.libHome.bean.ProductBean
import com.example.libHome.bean.QiPaoBean
import com.example.libHome.bean.RechargeHistoryBean
import com.example.libHome.bean.RecommendRequest
import com.example.libHome.bean.RewardDayInfo
import com.example.libHome.bean.UnLockHistoryBean
import com.example.libHome.bean.VideoBean
import com.example.libnet.manager.HttpManager
import com.example.libnet.result.NetWorkResult
import com.example.libnet.viewModel.BaseViewModel
import com.example.uilibrary.bean.SettingBean
import com.example.uilibrary.bean.UserInfoBean
import com.example.uilibrary.bean.UserSettingBean
import com.example.uilibrary.manager.UserDataManager

class HomeDataViewModel : BaseViewModel() {
    /**
     * The service is created on first use, not when the ViewModel is built.
     */
    private val api by lazy { HttpManager.created(ApiService::class.java) }
    /**
     * "" and null both count as not loaded, because loadChannelId checks isNullOrBlank.
     */
    var channelId: String? = ""
//home
    private val homeList = MutableLiveData<List<HomeData?>?>()
    /**
     * Each response replaces the whole list.
     */
    fun getHomeList(): LiveData<List<HomeData?>?>{
        return homeList
    }
    //播放器对应page
    private val recommendItems = MutableLiveData<List<VideoBean?>?>()
    /**
     * fetchRecommendPage and fetchVideosByKey both post here, and each post replaces the previous
     * list instead of adding to it.
     */
    fun getRecommendItems(): LiveData<List<VideoBean?>?>{
        return recommendItems
    }
    //搜索的视频列表
    private val videoList = MutableLiveData<List<VideoBean?>?>()
    /**
     * Written only by fetchVideos, with the hot-search list.
     */
    fun getVideoList(): LiveData<List<VideoBean?>?>{
        return videoList
    }

    /**
     * Public and mutable so screens can observe it directly.
     */
    val loading = MutableLiveData<Boolean>()
    private val title = MutableLiveData<String?>()
    private val rechargeHistory = MutableLiveData<RechargeHistoryBean?>()
    /**
     * Holds only the page that came last; joining pages together is left to the observer.
     */
    fun getRechargeHistory(): LiveData<RechargeHistoryBean?>{
        return rechargeHistory
    }
    private val unlockHistory = MutableLiveData<UnLockHistoryBean?>()
    /**
     * Likewise one page at a time, filled by fetchUnlockHistory.
     */
    fun getUnLockHistory(): LiveData<UnLockHistoryBean?>{
        return unlockHistory
    }

    private val productList = MutableLiveData<List<ProductBean?>?>()
    fun getProductList(): LiveData<List<ProductBean?>?>{
        return productList
    }

    private val rewardDay: MutableLiveData<RewardDayInfo> by lazy { MutableLiveData() }
    /**
     * Created on first access, and the getter hands out the mutable object itself, so callers can
     * also set values on it.
     */
    fun getRewardDayLiveData(): MutableLiveData<RewardDayInfo> {
        return rewardDay
    }

    private val rewardNum: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    fun getRewardNumLiveData(): MutableLiveData<Boolean> {
        return rewardNum
    }

    /**
     * 游客登录
     */
    fun loginAnonymously(success: () -> Unit) {
        // The token is stored as its type and value joined by one space: token_type "Bearer" with
        // access_token "abc" gives "Bearer abc".
        netRequest({ api.guestLogin() }) {
            if (this is NetWorkResult.Success) {
                val bean = data
                // Kotlin templates print null as "null", so a null bean saves the string "null
                // null".
                UserDataManager.saveToken("${bean?.token_type} ${bean?.access_token}")
            }
            if (this is NetWorkResult.Complete) {
                // Runs on Complete rather than only after Success, so the caller goes on whatever
                // the login result.
                success.invoke()
            }
        }
    }

    /**
     * 接口更新自动解锁
     */
    fun fetchAuto(isAuto: Int, success: () -> Unit) {
        // isAuto is sent as given; success runs only on Success, and an error reaches no callback.
        netRequest({ api.updateUserSettings(isAuto) }) {
            if (this is NetWorkResult.Success) {
                data
                success.invoke()
            }
        }
    }
    /**
     * 删除账号
     */
    fun deleteAccount(success: () -> Unit) {
        // Calls deleteUser. success runs only on a Success result, and the response data is not
        // used.
        netRequest({ api.deleteUser() }) {
            if (this is NetWorkResult.Success) {
                data
                success.invoke()
            }
        }
    }
    /**
     * 获取推荐 token
     */
    fun fetchRecommendToken(body: RecommendRequest, success: (String?) -> Unit) {
        // success receives the response data, which may be null; on an error nothing is called, so
        // the caller gets no signal.
        netRequest({ api.pickRecommendPlaylets(body) }) {
            if (this is NetWorkResult.Success) {
                success.invoke(data)
            }
        }
    }
    /**
     * 第三方登录（firebase）
     */
    fun login(
        body: LoginRequest,
        type: String? = "firebase",
        success: () -> Unit,
        complete: () -> Unit
    ) {
        // type defaults to "firebase" and goes with the body to authorizeSocial; only complete is
        // sure to run on every outcome.
        netRequest({ api.authorizeSocial(type, body) }) {
            if (this is NetWorkResult.Success) {
                val bean = data
                // The token is saved before the bean is checked. success runs only for a non-null
                // bean, while complete runs on Complete either way.
                UserDataManager.saveToken(
                    "${bean?.token_type} ${bean?.access_token}",
                    true,
                    bean?.iso_expired_at
                )
                if (bean != null) {
                    success.invoke()
                }
            }
            if (this is NetWorkResult.Complete) {
                complete.invoke()
            }
        }
    }
    /**
     * 搜索
     */
    fun fetchVideosByKey(key: String?) {
        netRequest({ api.searchPlaylets(key) }) {
            if (this is NetWorkResult.Success) {
                // Search results are posted to recommendItems, the same LiveData that
                // fetchRecommendPage feeds, not to videoList.
                recommendItems.value = data
            }
            if (this is NetWorkResult.Complete) {
                // loading is set to true when a request completes. No method here sets it back to
                // false.
                loading.value = true
            }
        }
    }
    /**
     * 获取广告配置
     */
    fun fetchSetting(
        profitModel: Int? = null,
        success: (SettingBean?) -> Unit,
        force: Boolean = false
    ) {
        // force makes a caller's request refresh the stored caps even when UserDataManager does
        // not report them as due.
        netRequest({ api.getSettings(profitModel) }) {
            if (this is NetWorkResult.Success) {
                val bean = data

                // Stored caps are refreshed only when UserDataManager reports the ad config is due
                // or the caller forces it. success still receives the bean on every Success.
                if (UserDataManager.isAdTimeExpired() || force) {
                    // 未配置或为 0 时不限次数
                    val playletBack = bean?.adverts?.firstOrNull { it?.position == 10 }?.max_show_times
                    // Adverts with position 7 capped at 3 and position 10 capped at 0 save 3 for
                    // episode unlock and Int.MAX_VALUE here; if a position appears twice,
                    // firstOrNull takes the first.
                    UserDataManager.savePositionPlayletBack(playletBack?.takeIf { it != 0 } ?: Int.MAX_VALUE)
                    val episodeUnlock = bean?.adverts?.firstOrNull { it?.position == 7 }?.max_show_times
                    UserDataManager.savePositionEpisodeUnlock(episodeUnlock?.takeIf { it != 0 } ?: Int.MAX_VALUE)
                    val episodeRecharge = bean?.adverts?.firstOrNull { it?.position == 8 }?.max_show_times
                    UserDataManager.savePositionEpisodeRecharge(episodeRecharge?.takeIf { it != 0 } ?: Int.MAX_VALUE)
                    val episodeCountdown = bean?.adverts?.firstOrNull { it?.position == 9 }?.max_show_times
                    UserDataManager.savePositionEpisodeCountdown(episodeCountdown?.takeIf { it != 0 } ?: Int.MAX_VALUE)
                    val appOpen = bean?.adverts?.firstOrNull { it?.position == 1 }?.max_show_times
                    UserDataManager.savePositionAdAppOpen(appOpen?.takeIf { it != 0 } ?: Int.MAX_VALUE)
                    // This runs after all five caps are saved, so the recorded time always matches
                    // a complete set of caps.
                    UserDataManager.recordAdTime()
                }
                success.invoke(bean)
            }
        }
    }
    /**
     * 获取限时活动
     */
    fun fetchEventInfo(success: (EventInfoBean?) -> Unit) {
        // success runs only for a non-null bean; a null body or an error calls nothing.
        netRequest({ api.getWebviewEvent() }) {
            if (this is NetWorkResult.Success) {
                val bean = data
                if (bean != null) {
                    success.invoke(bean)
                }
            }
        }
    }
    /**
     * 获取channel ID
     */
    fun loadChannelId() {
        // Starts as "" so the first call fetches channels. Later calls reuse the cached id and
        // skip the channel request.
        if (channelId.isNullOrBlank()){
            netRequest({ api.getChannels() }) {
                if (this is NetWorkResult.Success) {
                    val bean = data
                    // Takes the first channel. An empty or null list leaves channelId null, so the
                    // home request goes out with null and the next call fetches channels again.
                    channelId = bean?.getOrNull(0)?.id
                    // The home request is sent only after the channel answer arrives, so it
                    // carries the id just fetched.
                    fetchHomeData(channelId)
                }
                if (this is NetWorkResult.Error) {
                    // Ends the screen's loading as the home request's answer does.
                    loading.value = true
                }
            }
        }else {
            // A cached id skips the channel request, so a channel list changed on the server goes
            // unnoticed while the id stays set.
            fetchHomeData(channelId)
        }
    }
    /**
     * 获取首页啊数据
     */
    fun fetchHomeData(id: String?) {
        netRequest({ api.getHome(id) }) {
            if (this is NetWorkResult.Success) {
                // Sections with items [a], [] and null keep only the first.
                val bean = data
                // Sections whose items are null or empty are dropped. The observer can still get
                // null when data is null.
                homeList.value = bean?.filter { it?.items.isNullOrEmpty()==false }
                // Reads index 1 of the unfiltered response, not of the filtered list.
                title.value = bean?.getOrNull(1)?.title
            }
            if (this is NetWorkResult.Complete) {
                loading.value = true
            }
        }
    }

    /**
     * 获取推荐数据
     */
    fun fetchRecommendPage(id: String?, page: Int) {
        // The position id and the page number are passed through as given.
        netRequest({ api.getPositionPlaylets(id, page) }) {
            if (this is NetWorkResult.Success) {
                val bean = data
                // Only the list inside the paged response is posted; the wrapper's other fields
                // are dropped.
                recommendItems.value = bean?.data
            }
            if (this is NetWorkResult.Complete) {
                loading.value = true
            }
        }
    }

    /**
     * 获取视频列表
     */
    fun fetchVideos() {
        netRequest({ api.getHotSearch() }) {
            if (this is NetWorkResult.Success) {
                videoList.value = data
            }
            if (this is NetWorkResult.Complete) {
                loading.value = true
            }
        }
    }

    /**
     * 获取用户信息
     */
    fun fetchUserInfo(success: (UserInfoBean?) -> Unit) {
        // Unlike refreshUserInfo, this reads the IAA user endpoint and stores nothing in
        // UserDataManager; it only hands a non-null bean to success.
        netRequest({ api.getIaaUserInfo() }) {
            if (this is NetWorkResult.Success) {
                val bean = data
                if (bean != null) {
                    success.invoke(bean)
                }
            }
        }
    }

    /**
     * 获取套餐信息
     */
    fun fetchProducts(complete: () -> Unit) {
        netRequest({ api.getProducts() }) {
            if (this is NetWorkResult.Success) {
                productList.value = data
            }
            if (this is NetWorkResult.Complete) {
                // complete runs whether or not the products arrived, while productList changes
                // only on Success.
                complete.invoke()
            }
        }
    }
    /**
     * 头像信息
     */
    fun fetchQiPao(success: (QiPaoBean?) -> Unit) {
        netRequest({ api.getQiPao() }) {
            if (this is NetWorkResult.Success) {
                // success may receive null data.
                success.invoke(data)
            }
        }
    }

    /**
     * 获取充值记录
     */
    fun fetchRechargeHistory(page: Int) {
        // Pages are requested 20 records at a time. The page number is passed through unchanged.
        netRequest({ api.getRechargeHistory(page, 20) }) {
            if (this is NetWorkResult.Success) {
                // Each page replaces the previous value.
                rechargeHistory.value = data
            }
            if (this is NetWorkResult.Complete) {
                loading.value = true
            }
        }
    }
    /**
     * 获取推荐数据
     */
    fun fetchRecommendData(success: (List<VideoBean?>?) -> Unit) {
        netRequest({ api.getRecommendPlaylets() }) {
            if (this is NetWorkResult.Success) {
                val bean = data
                // Unlike fetchRecommendPage, the list goes to the callback instead of
                // recommendItems.
                success.invoke(bean?.data)
            }
        }
    }
    /**
     * 获取每日领取信息
     */
    fun fetchRewardDay() {
        netRequest({ api.getCoinPackClaimInfo() }) {
            if (this is NetWorkResult.Success) {
                // Goes through the getter, which returns the same lazily created rewardDay object.
                getRewardDayLiveData().value = data
            }
        }
    }
    /**
     * 获取解锁记录
     */
    fun fetchUnlockHistory(page: Int) {
        // Uses the same page size of 20 as the recharge history, and each page replaces
        // unlockHistory's value.
        netRequest({ api.getUnlockRecords(page, 20) }) {
            if (this is NetWorkResult.Success) {
                unlockHistory.value = data
            }
            if (this is NetWorkResult.Complete) {
                loading.value = true
            }
        }
    }
    /**
     * 获取奖励
     */
    fun fetchRewardNum() {
        netRequest({ api.getWaitClaimReward() }) {
            if (this is NetWorkResult.Success) {
                // True only when is_wait_claim is exactly 1. Null data or any other value gives
                // false.
                getRewardNumLiveData().value = data?.is_wait_claim==1
            }
        }
    }
    /**
     * 获取用户信息
     */
    fun refreshUserInfo(success: (UserInfoBean) -> Unit) {
        // The stored result is what VideoNavigator reads: is_iaa equal to 1 sends series to
        // IAAVideoActivity.
        netRequest({ api.getUserInfo() }) {
            if (this is NetWorkResult.Success) {
                val bean = data
                // The stored user info is overwritten even when data is null. success runs only
                // for a non-null bean.
                UserDataManager.userInfo = bean
                if (bean != null) {
                    success.invoke(bean)
                }
            }
            if (this is NetWorkResult.Error) {
                exception
            }
        }
    }

    /**
     * user setting get
     */
    fun fetchUserSetting(success: (UserSettingBean?) -> Unit, complete: (() -> Unit)?) {
        netRequest({ api.getUserSettings() }) {
            if (this is NetWorkResult.Success) {
                val bean = data
                // success runs on Success even when data is null.
                success.invoke(bean)
            }
            if (this is NetWorkResult.Error) {
                exception
                // complete runs only on an Error result, and a successful fetch calls success
                // alone.
                complete?.invoke()
            }
        }
    }
}
