/*
 * Gives typed get and put calls over SPUtils' default instance; each getter returns its default
 * when the key is absent.
 */
package util

import com.blankj.utilcode.util.SPUtils

/** The app's key-value settings, kept in the default SharedPreferences file. */
object PreferenceUtils {
    /**
     * A getter rather than a stored value, so the SPUtils instance is fetched again on every call.
     */
    private val sp get() = SPUtils.getInstance()

    fun getString(key: String, default: String = ""): String = sp.getString(key, default)
    fun putString(key: String, value: String?) = sp.put(key, value)
    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)
    fun putBoolean(key: String, value: Boolean) = sp.put(key, value)
    fun getInt(key: String, default: Int = 0): Int = sp.getInt(key, default)
    fun putInt(key: String, value: Int) = sp.put(key, value)
    fun getLong(key: String, default: Long = 0L): Long = sp.getLong(key, default)
    fun putLong(key: String, value: Long) = sp.put(key, value)
}
