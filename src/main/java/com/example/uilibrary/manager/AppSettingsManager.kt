/*
 * Keeps process-wide app settings and small persisted flags in one singleton. Assigning
 * settingBean forwards each change to adMaxManager, and the ad interval with the stored first-pay
 * time defines an ad cooldown window. The language comes from the saved preference, then from the
 * system language if it is active, then English. The result is saved back before it is applied to
 * a Context. Daily flags use a prefix plus the formatted current date as their key, so a new date
 * reads as unset. application is lateinit and must be assigned before anything reads it.
 */
package com.example.uilibrary.manager

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.example.uilibrary.bean.SettingBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import app.util.DateUtils
import util.PreferenceUtils
import java.util.Locale

/**
 * @Description 全局管理设置数据管理器
 */
object AppSettingsManager {

    /** Hears when a full-screen ad of a position ends: type is the position, data the ad. */
    interface AdEndListener {
        fun complete(type: Int, data: Any?)
    }

    lateinit var application: Application
    /**
     * When null, settingBean updates are stored but no ad manager is notified.
     */
    var adMaxManager: AdMaxManager? = null
    var settingBean: SettingBean? = null
        set(bean) {
            field = bean
            // The bean is stored before the notification, so onSettingsUpdated already sees it.
            adMaxManager?.onSettingsUpdated()
        }
    private var adIntervalSeconds: Int = 0
    var simpleCache: SimpleCache? = null

    // 信号流
    private val signalFlow = MutableSharedFlow<Boolean>()

    fun setAdIntervalSeconds(adIntervalSeconds: Int) {
        this.adIntervalSeconds = adIntervalSeconds
    }

    fun getAdIntervalSeconds(): Int {
        return adIntervalSeconds
    }

    fun getSignalFlow(): MutableSharedFlow<Boolean> {
        return signalFlow
    }
    // 在协程中发送信号
    fun emitSignal() {
        // A new main-dispatcher scope per call lets non-suspending callers emit; the launch
        // returns at once while emit waits for collectors.
        CoroutineScope(Dispatchers.Main).launch {
            signalFlow.emit(true)
        }
    }


    // ===============================语言设置
    var activeLanguages = mutableListOf(
        "en", "pt", "fr", "de", "in", "es", "ja", "ko",
        "th", "vi",  "ar"
    )

    // 当前支持的语言列表
    private val supportedLanguages = listOf("en", "pt", "fr", "de", "in", "es", "ja", "ko", "th", "vi", "ar")

    // 获取支持的语言列表
    fun getSupportedLanguages(): List<String> = supportedLanguages

    // 获取当前设置的语言
    fun getAppLanguage(): String {
        return PreferenceUtils.getString("app_language", "")
    }

    // 保存App语言设置
    fun saveAppLanguage(language: String?) {
        PreferenceUtils.putString("app_language", language)
    }

    // 获取规范化的语言代码（将 "in" 转换为 "id"）
    fun getNormalizedLanguage(): String {
        // replace acts on substrings: of the listed codes only "in" contains it and becomes "id",
        // and an empty preference stays empty.
        return getAppLanguage().replace("in", "id")
    }

    // 获取当前语言，未设置时默认英语
    fun getLanguageOrDefault(): String {
        val language = getAppLanguage()
        return if (language.isEmpty()) {
            "en"// 默认英语
        } else {
            language
        }
    }

    fun getPrivacyPolicyUrl(): String {
        return "https://www.app.example/" + getLanguageOrDefault() + "/privacy-policy.html"
    }

    fun getServiceTermsUrl(): String {
        return "https://www.app.example/" + getLanguageOrDefault() + "/service-terms.html"
    }

    // 应用语言到Context
    fun applyLocale(context: Context): Context {
        // 默认为英语
        var locale = Locale("en")
        var appLanguage = getAppLanguage()
        val systemLang = Locale.getDefault().language

        // 如果应用语言为空，但系统语言在活跃语言列表中，则使用系统语言
        if (appLanguage.isEmpty() && systemLang in activeLanguages) {
            // For example, nothing saved and a system language of "ja" selects "ja"; a system
            // language outside the list leaves appLanguage empty.
            appLanguage = systemLang
        }

        // 确保语言在活跃语言列表中，否则使用默认语言
        if (appLanguage in activeLanguages) {
            // A saved or system code missing from activeLanguages, such as "zh", keeps the English
            // default.
            locale = Locale(appLanguage)
        }

        // 设置默认语言
        Locale.setDefault(locale)
        // Writing the result back means later calls read a saved value and no longer fall back to
        // the system language.
        saveAppLanguage(locale.language)

        // 应用语言到Context
        val config = Configuration(context.resources.configuration)
        // Copying the configuration leaves the passed context's own resources untouched; the
        // caller must use the returned context.
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    private const val LOGIN_KEY_PREFIX = "login"

    fun isLoggedInToday(): Boolean {
        val currentTime = System.currentTimeMillis()
        val dateKey = DateUtils.formatEpochDate(currentTime) // 获取当前日期
        // Each calendar date, as formatted by DateUtils, gives a distinct key, so a flag set on
        // one day reads false on the next.
        val key = LOGIN_KEY_PREFIX + dateKey
        return PreferenceUtils.getBoolean(key, false)
    }

    fun markLogin() {
        val currentTime = System.currentTimeMillis()
        val dateKey = DateUtils.formatEpochDate(currentTime) // 获取当前日期
        val key = LOGIN_KEY_PREFIX + dateKey
        PreferenceUtils.putBoolean(key, true)
    }

    private const val RECOMMEND_KEY_PREFIX = "recommend"

    fun isRecommendedToday(): Boolean {
        val currentTime = System.currentTimeMillis()
        val dateKey = DateUtils.formatEpochDate(currentTime) // 获取当前日期
        val key = RECOMMEND_KEY_PREFIX + dateKey
        return PreferenceUtils.getBoolean(key, false)
    }

    fun markRecommend() {
        val currentTime = System.currentTimeMillis()
        val dateKey = DateUtils.formatEpochDate(currentTime) // 获取当前日期
        val key = RECOMMEND_KEY_PREFIX + dateKey
        PreferenceUtils.putBoolean(key, true)
    }

    private const val SHOW_FIRST_PREFIX = "showFirst"

    fun markFirstShow() {
        val currentTime = System.currentTimeMillis()
        val dateKey = DateUtils.formatEpochDate(currentTime) // 获取当前日期
        val key = SHOW_FIRST_PREFIX + dateKey
        PreferenceUtils.putString(key, "1")
    }

    fun isFirstShowToday(): Boolean {
        val currentTime = System.currentTimeMillis()
        val dateKey = DateUtils.formatEpochDate(currentTime)
        val key = SHOW_FIRST_PREFIX + dateKey
        val value = PreferenceUtils.getString(key, "")
        // Unlike the login and recommend checks, true here means not yet marked today:
        // markFirstShow stores "1", and any non-blank value makes this false.
        return value.isNullOrBlank()
    }

    private const val COIN_PACK_REWARD = "COIN_PACK_REWARD"
    fun isCoinPackRewardNewDay(date: String): Boolean {
        val savedDate = PreferenceUtils.getString(COIN_PACK_REWARD, "")
        // Compares exact strings in whatever format the caller passes; an empty date with nothing
        // saved returns false.
        return savedDate != date
    }

    fun saveCoinPackReward(date: String) {
        PreferenceUtils.putString(COIN_PACK_REWARD, date)
    }

    private const val EVENT_LISTS = "EVENT_LISTS"
    fun saveEventLists(listJson: String) {
        PreferenceUtils.putString(EVENT_LISTS, listJson)
    }

    private const val FIRST_PAY = "FIRST_PAY"

    fun saveFirstPayTime(time:Long) {
        PreferenceUtils.putLong(FIRST_PAY, time)
    }
    /**
     * 0 means no first-pay time has been saved.
     */
    fun getFirstPayTime(): Long {
        return PreferenceUtils.getLong(FIRST_PAY,0)
    }
    fun getRemainingAdCooldownMillis(): Long {
        val intervalMillis = adIntervalSeconds * 1000
        val nowMillis = System.currentTimeMillis()
        val elapsed = nowMillis - getFirstPayTime()

        // Example: a 60-second interval with payment 45 s ago gives 15000. Past the window the
        // result is negative, and with no saved time the elapsed value is the whole current epoch
        // time.
        return intervalMillis - elapsed
    }
    fun isWithinAdInterval(): Boolean {
        // No saved payment time means never inside the window.
        if (getFirstPayTime() == 0L) {
            return false
        }
        val diffMillis = System.currentTimeMillis() - getFirstPayTime()
        val intervalMillis = adIntervalSeconds * 1000

        // Inclusive: with a 60-second interval, exactly 60000 ms elapsed still counts as inside.
        return diffMillis <= intervalMillis
    }

    private const val FIRST_VIDEO_TIME = "FIRST_VIDEO_TIME"
    fun incrementFirstVideoCount() {
        val current = PreferenceUtils.getInt(FIRST_VIDEO_TIME, 0)
        PreferenceUtils.putInt(FIRST_VIDEO_TIME, current + 1)
    }

    fun getEventLists(): String {
        return PreferenceUtils.getString(EVENT_LISTS, "")
    }
    fun isFirstVideoQuotaLeft(): Boolean {
        val total = 3
        val current = PreferenceUtils.getInt(FIRST_VIDEO_TIME, 0)
        // Allows three uses: stored counts 0, 1 and 2 return true, and 3 or more return false.
        return current < total
    }
}
