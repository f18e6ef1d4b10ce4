/*
 * Holds the user session in memory (token, device id, user info) and reads and writes many
 * per-user values in preferences, each under its own fixed key. The token lives in memory and
 * reaches storage only when saveToken is asked to save, together with an end time. Ad position
 * values default to 0 and stored strings to empty. The daily ad counter uses the formatted date
 * itself as its key. clearUserSession resets the in-memory and stored token, then signs out of
 * Firebase and Facebook. getAndroidId reads AppSettingsManager.application, which must already be
 * set.
 */
package com.example.uilibrary.manager

import android.os.Build
import android.provider.Settings
import com.example.uilibrary.bean.UserInfoBean
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import app.util.DateUtils
import util.PreferenceUtils
import java.util.Locale

object UserDataManager {

    /**
     * Built once per process on first use; for example, brand "acme" on release "13" gives
     * "acme/Android/13".
     */
    private val userAgentLazy = lazy {
        buildString {
            append(Build.BRAND)
            append("/")
            append("Android")
            append("/")
            append(Build.VERSION.RELEASE)
        }
    }
    /**
     * Starts empty, becomes null after clearUserSession, and from outside changes only through
     * saveToken.
     */
    var token: String? = ""
        private set
    var deviceId: String? = null
        private set

    var userInfo: UserInfoBean? = null

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }



    private const val FIRST_INSTALL = "first_install"

    fun clearFirstInstall() {
        PreferenceUtils.putBoolean(FIRST_INSTALL, false)
    }

    fun isFirstInstall(): Boolean {
        // True until clearFirstInstall has written false.
        return PreferenceUtils.getBoolean(FIRST_INSTALL, true)
    }

    private const val TOKEN_END_TIME = "token_end_time"

    fun getTokenEndTime(): String? {
        return PreferenceUtils.getString(TOKEN_END_TIME, "")
    }

    /**
     * Without isSave only the in-memory token changes. With it both values are written, and the
     * default end time of "" replaces any stored one.
     */
    fun saveToken(token: String?, isSave: Boolean = false, token_end_time: String? = "") {
        this.token = token
        if (isSave) {
            PreferenceUtils.putString(TOKEN_END_TIME, token_end_time)
            PreferenceUtils.putString(USER_TOKEN, token)
        }
    }

    private const val POSITION_AD_APP_OPEN = "position_ad_app_open"

    fun savePositionAdAppOpen(pos: Int) {
        PreferenceUtils.putInt(POSITION_AD_APP_OPEN, pos)
    }

    /**
     * Each position getter returns 0 when no value has been saved.
     */
    fun getPositionAdAppOpen(): Int {
        return PreferenceUtils.getInt(POSITION_AD_APP_OPEN, 0)
    }

    private const val POSITION_PLAYLET_BACK = "position_playlet_back"

    fun savePositionPlayletBack(pos: Int) {
        PreferenceUtils.putInt(POSITION_PLAYLET_BACK, pos)
    }

    fun getPositionPlayletBack(): Int {
        return PreferenceUtils.getInt(POSITION_PLAYLET_BACK, 0)
    }

    private const val POSITION_EPISODE_COUNTDOWN = "position_episode_countdown"

    fun savePositionEpisodeCountdown(pos: Int) {
        PreferenceUtils.putInt(POSITION_EPISODE_COUNTDOWN, pos)
    }

    fun getPositionEpisodeCountdown(): Int {
        return PreferenceUtils.getInt(POSITION_EPISODE_COUNTDOWN, 0)
    }

    private const val POSITION_EPISODE_UNLOCK = "position_episode_unlock"

    fun savePositionEpisodeUnlock(pos: Int) {
        PreferenceUtils.putInt(POSITION_EPISODE_UNLOCK, pos)
    }

    fun getPositionEpisodeUnlock(): Int {
        return PreferenceUtils.getInt(POSITION_EPISODE_UNLOCK, 0)
    }

    private const val POSITION_EPISODE_RECHARGE = "position_episode_recharge"

    fun savePositionEpisodeRecharge(pos: Int) {
        PreferenceUtils.putInt(POSITION_EPISODE_RECHARGE, pos)
    }

    fun getPositionEpisodeRecharge(): Int {
        return PreferenceUtils.getInt(POSITION_EPISODE_RECHARGE, 0)
    }

    fun getUserAgent(): String {
        return userAgentLazy.value
    }

    private const val POSITION_AD_TIME = "position_ad_time"

    fun recordAdTime() {
        PreferenceUtils.putString(POSITION_AD_TIME, DateUtils.getTodayDate())
    }

    @Suppress("GrazieInspection")
    fun isAdTimeExpired(): Boolean {
        val saveDate = PreferenceUtils.getString(POSITION_AD_TIME, "")
        val now = DateUtils.getTodayDate()
        return saveDate != now
    }

    fun getDailyAdCount(): Int {
        val currentTime = System.currentTimeMillis()
        // The key is the formatted date with no prefix, so each day has its own counter and a new
        // day starts at 0.
        return PreferenceUtils.getInt(DateUtils.formatEpochDate(currentTime), 0)
    }

    fun incrementDailyAdCount() {
        val currentCount = PreferenceUtils.getInt(DateUtils.formatEpochDate(System.currentTimeMillis()), 0)
        PreferenceUtils.putInt(DateUtils.formatEpochDate(System.currentTimeMillis()), currentCount + 1)
    }

    private const val FACEBOOK_DATA = "facebook_data"

    fun saveFacebookData(fbcd: String?) {
        PreferenceUtils.putString(FACEBOOK_DATA, fbcd)
    }

    fun getFacebookData(): String? {
        return PreferenceUtils.getString(FACEBOOK_DATA, "")
    }


    fun getAndroidId(): String? {
        // Reads the platform's ANDROID_ID through the application's content resolver.
        return Settings.Secure.getString(
            AppSettingsManager.application.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    fun getSystemLanguage(): String {
        return Locale.getDefault().language
    }

    private const val USER_TOKEN = "user_token"

    /**
     * Can differ from the in-memory token, since saveToken without isSave does not write storage.
     */
    fun getUserToken(): String? {
        return PreferenceUtils.getString(USER_TOKEN, "")
    }

    fun getSystemCountry(): String {
        return Locale.getDefault().country
    }

    private const val PIXEL_DATA_TIME = "pixel_data_time"

    fun savePixelDataTime(time: String) {
        PreferenceUtils.putString(PIXEL_DATA_TIME, time)
    }

    private const val PURCHASED_PRODUCTS = "purchased_products"

    fun savePurchasedProducts(products: String?) {
        PreferenceUtils.putString(PURCHASED_PRODUCTS, products)
    }

    fun getPurchasedProducts(): String? {
        return PreferenceUtils.getString(PURCHASED_PRODUCTS, "")
    }

    private const val TIK_TOK_DATA = "tiktok_data"

    fun saveTiktokData(tiktokCd: String?) {
        PreferenceUtils.putString(TIK_TOK_DATA, tiktokCd)
    }

    fun getTiktokData(): String? {
        return PreferenceUtils.getString(TIK_TOK_DATA, "")
    }

    private const val USER_ATTRIBUTION_MODE = "user_attribution_mode"

    fun saveUserAttributionMode(value: String) {
        PreferenceUtils.putString(USER_ATTRIBUTION_MODE, value)
    }

    fun getUserAttributionMode(): String? {
        return PreferenceUtils.getString(USER_ATTRIBUTION_MODE, "")
    }




    fun clearUserSession() {
        // 清除用户基础信息
        userInfo = null
        token = null
        // With isSave true this also writes the stored token and an empty end time.
        saveToken(null, true)

        FirebaseAuth.getInstance().signOut()

        // 清除 Facebook 登录会话
        LoginManager.getInstance().logOut()

    }

    /** Saves the player's watch record: the series, its episode count and the page being watched. */
    fun setEpisodes(id: String, title: String?, cover: String?, count: Int?, position: Int, isHot: String?) {
        // org.json's put drops a key whose value is null, so a null title, cover, count or is_hot
        // is left out; each call replaces the single "episodes" record.
        PreferenceUtils.putString("episodes", org.json.JSONObject().put("id", id).put("title", title).put("cover", cover)
            .put("count", count).put("position", position).put("is_hot", isHot).toString())
    }
}
