/*
 * Collects analytics events in an in-memory queue and rewrites the whole queue as JSON into app
 * settings on every enqueue. A loop ticks every 10 seconds on the main thread and sends the queue
 * in batches. Builders for registration, view-content and purchase events fill a stored pixel bean
 * with a fresh UUID, an event name, a time and a comma-joined device string, then hand it to
 * enqueueEvent. A flush copies the queue and sends a batch on an IO coroutine, then on the UI
 * thread removes exactly the sent instances and saves the rest again. The reporting flag keeps at
 * most one request in flight, and nothing is sent until start or loadCachedEvents runs.
 */
package com.example.libHome

import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.example.libHome.bean.EventInfoBean
import com.example.libHome.bean.EventReportBody
import com.example.libHome.bean.EventReportListRequest
import com.example.libnet.manager.HttpManager
import com.example.libnet.response.requestFlow
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import com.facebook.appevents.AppEventsLogger
import com.google.gson.reflect.TypeToken
import app.util.DateUtils
import app.home.list.PriceFormat
import app.toast.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object PixelReporter {

    /* ================= API ================= */

    private val apiService by lazy { HttpManager.created(ApiService::class.java) }

    /* ================= 缓存队列（带给后面处理的） ================= */

    private var pendingEvents = mutableListOf<EventReportBody>()

    /** True while a report is on its way; ticks meanwhile send nothing, so no event goes twice. */
    private var reporting = false

    /**
     * Runs the report requests; their callbacks go back to the UI thread through ThreadUtils
     * before they touch the queue or the flag.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /* ================= 启动时加载缓存 ================= */

    fun loadCachedEvents() {
        // Any read or parse failure is swallowed by runCatching and leaves the queue as it was; a
        // non-empty cache replaces the queue wholesale and is flushed at once instead of waiting
        // for the first tick.
        runCatching {
            val type = object : TypeToken<List<EventReportBody>>() {}.type
            val cache: List<EventReportBody>? =
                GsonUtils.fromJson(AppSettingsManager.getEventLists(), type)
            if (!cache.isNullOrEmpty()) {
                pendingEvents.clear()
                pendingEvents.addAll(cache)
                flushEvents()
            }
        }
    }

    /* ================= 每10秒上报 ================= */

    /* 开始定时上报 */
    fun start() {
        loadCachedEvents() // 启动时加载缓存
        // Each call starts another endless loop with no handle to cancel it; a second call doubles
        // the ticks, though the reporting flag still allows only one request at a time.
        CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                delay(10000L)
                flushEvents()
            }
        }
    }

    private fun flushEvents() {
        // The request works on this fixed copy while new events keep arriving in the live queue.
        val snapshot = pendingEvents.toList()

        // Skips the tick while a request is in flight or nothing is queued.
        if (reporting || snapshot.isEmpty() || pendingEvents.isEmpty()) return
        reporting = true

        val requestBody = EventReportListRequest()
        // With 12 queued, the first 9 go and 3 wait; with exactly 10 this test fails, and all 10
        // go in one request.
        if (snapshot.size > 10) {
            // 超过10条时只上报前9条，其余留到下一次
            requestBody.events = snapshot.take(9)
            scope.launch {
                requestFlow({
                    apiService.reportEvents(requestBody)
                }, onComplete = { ThreadUtils.runOnUiThread { reporting = false } }) {
                    // trimAndSave drops the same first 9 from the queue; if this block never runs,
                    // every event stays queued and is tried again on a later tick.
                    trimAndSave(snapshot, it)
                }
            }
        } else {
            // Slicing over every index copies the whole snapshot, which here holds 10 or fewer
            // events.
            requestBody.events = snapshot.slice(snapshot.indices)
            scope.launch {
                requestFlow({
                    apiService.reportEvents(requestBody)
                }, onComplete = { ThreadUtils.runOnUiThread { reporting = false } }) {
                    clearAndSave(snapshot)
                }
            }
        }
    }

    /**
     * Ignores the response and removes the first 9 of the snapshot, which matches what the larger
     * branch sent.
     */
    private fun trimAndSave(
        snapshot: List<EventReportBody>, data: Any?
    ) = clearAndSave(snapshot.take(9))

    // Only the sent events leave the queue, on the main thread where events are enqueued; those
    // enqueued while the request was on its way stay for the next tick.
    private fun clearAndSave(sent: List<EventReportBody>) = ThreadUtils.runOnUiThread {
        // Removal compares by identity, so another instance with equal contents that was enqueued
        // meanwhile is kept.
        pendingEvents.removeAll { event -> sent.any { it === event } }
        // The remaining queue overwrites the cache, so a restart reloads only unsent events.
        val cache = GsonUtils.toJson(pendingEvents)
        AppSettingsManager.saveEventLists(cache)
    }


    /* ================= 构造 extinfo ================= */

    fun buildExtInfo(): Map<String, String> {
        // Builds one string of 16 positional fields, in the order the numbered comments follow.
        val extList = mutableListOf<String>()

        // 1 版本号
        extList.add("i2")

        // 2 包名
        extList.add(ActivityUtils.getTopActivity().packageName)

        // 3 版本名
        extList.add("1.1.5")

        // 4 build号
        extList.add("130")

        // 5 系统版本
        extList.add(Build.VERSION.RELEASE)

        // 6 设备型号
        extList.add(Build.MODEL)

        // 7 语言
        extList.add(Locale.getDefault().displayLanguage)

        // 8 时区
        extList.add(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))

        // Slot 9 is empty, but it still produces its own comma-separated slot, so the later fields
        // keep their positions.
        extList.add("")

        // Slots 10 to 12 hold the screen width, height and density, each turned into a string.
        extList.add(ScreenUtils.getScreenWidth().toString())

        extList.add(ScreenUtils.getScreenHeight().toString())

        extList.add(ScreenUtils.getScreenDensity().toString())

        // 13 CPU核心数
        extList.add(Runtime.getRuntime().availableProcessors().toString())

        // Slots 14 and 15 are empty in the same way.
        extList.add("")

        extList.add("")

        // Slot 16 repeats the short, non-daylight time zone name from slot 8.
        extList.add(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))

        // The values are joined with commas, e.g. a, b, empty and c give "a,b,,c", under the
        // single key extinfo.
        return mapOf(
            "extinfo" to extList.joinToString(",")
        )
    }

    /* ================= 唤起DeepLink ================= */

    fun openDeeplink(eventInfoBean: EventInfoBean) {
        DeepLinkRouter.handleDeepLink(eventInfoBean.deeplink_value)
    }

    /* ================= 各事件上报 ================= */

    fun reportPixelEvent(data: EventInfoBean) {
        // Only "facebook" and "tiktok" store the bean and a seconds timestamp; the JSON is taken
        // before the registration builder changes the bean, so the stored copy holds the bean as
        // received.
        if (data.pixel_source == "facebook") {
            UserDataManager.saveFacebookData(GsonUtils.toJson(data))
            UserDataManager.savePixelDataTime((System.currentTimeMillis() / 1000).toString())
            reportCompleteRegistration(data)
        } else if (data.pixel_source == "tiktok") {
            UserDataManager.saveTiktokData(GsonUtils.toJson(data))
            UserDataManager.savePixelDataTime((System.currentTimeMillis() / 1000).toString())
            reportTiktokRegistration(data)
        }
        // Runs for any source: it enqueues view content only when Facebook data is stored, which
        // may come from an earlier call, and the deep link opens in every case.
        reportViewContent()
        openDeeplink(data)
    }

    /**
     * Sets the fields event and an ISO timestamp, unlike the Facebook builder's event_name and
     * epoch-second event_time; the caller's bean is changed in place.
     */
    fun reportTiktokRegistration(data: EventInfoBean) {
        data.event_id = UUID.randomUUID().toString()
        data.event = "CompleteRegistration"
        data.timestamp = DateUtils.currentIsoDateTime()
        data.app_data = buildExtInfo()
        data.action_source = "app"
        enqueueEvent("PIXEL", mapOf("pixel_content" to data))
    }

    /**
     * Each call gets a new random event_id; event_time is whole epoch seconds, e.g. 12345 ms
     * becomes "12".
     */
    fun reportCompleteRegistration(data: EventInfoBean) {
        data.event_id = UUID.randomUUID().toString()
        data.event_name = "CompleteRegistration"
        data.event_time = (System.currentTimeMillis() / 1000).toString()
        data.app_data = buildExtInfo()
        data.action_source = "app"
        enqueueEvent("PIXEL", mapOf("pixel_content" to data))
    }

    fun reportViewContent() {
        if (!UserDataManager.getFacebookData().isNullOrBlank()) {
            // A stored string that fails to parse gives null, and the null payload is still queued
            // below.
            val contentData = runCatching {
                GsonUtils.fromJson(
                    UserDataManager.getFacebookData(), EventInfoBean::class.java
                )
            }.getOrNull()
            if (contentData != null) {
                contentData.event_id = UUID.randomUUID().toString()
                contentData.event_name = "VIEW_CONTENT"
                contentData.event_time = (System.currentTimeMillis() / 1000).toString()
                contentData.action_source = "app"
                contentData.app_data = buildExtInfo()
            }

            enqueueEvent("PIXEL", mapOf("pixel_content" to contentData))
        }
    }

    fun reportPurchase(amount: String, productId: String, productName: String?) {
        // Facebook data wins when both are stored; the TikTok branch runs only when no Facebook
        // data is stored.
        if (!UserDataManager.getFacebookData().isNullOrBlank()) {
            val facebookData = runCatching {
                GsonUtils.fromJson(
                    UserDataManager.getFacebookData(), EventInfoBean::class.java
                )
            }.getOrNull()

            if (facebookData != null) {
                facebookData.event_id = UUID.randomUUID().toString()
                facebookData.event_name = "Purchase"
                facebookData.event_time = (System.currentTimeMillis() / 1000).toString()
                facebookData.action_source = "app"
                facebookData.app_data = buildExtInfo()
                // The amount string goes through parsePrice and then formatPrice, and quantity is
                // always 1.
                facebookData.custom_data = mapOf(
                    "currency" to "USD",
                    "value" to (PriceFormat.formatPrice(ToastUtils.parsePrice(amount))),
                    "content" to mapOf(
                        "id" to productId, "quantity" to (1)
                    )
                )
            }

            enqueueEvent("PIXEL", mapOf("pixel_content" to facebookData))
        } else if (!UserDataManager.getTiktokData().isNullOrBlank()) {
            val tiktokData = runCatching {
                GsonUtils.fromJson(
                    UserDataManager.getTiktokData(), EventInfoBean::class.java
                )
            }.getOrNull()

            if (tiktokData != null) {
                tiktokData.event_id = UUID.randomUUID().toString()
                tiktokData.event = "CompletePayment"
                tiktokData.timestamp = DateUtils.currentIsoDateTime()
                tiktokData.action_source = "app"
                tiktokData.app_data = buildExtInfo()
                // The formatted price appears twice here, as the item price and as the total
                // value.
                tiktokData.properties = mapOf(
                    "content" to mapOf(
                        "content_id" to productId,
                        "content_name" to productName,
                        "price" to PriceFormat.formatPrice(ToastUtils.parsePrice(amount)),
                        "quantity" to 1
                    ),
                    "content_type" to "product",
                    "currency" to "USD",
                    "value" to PriceFormat.formatPrice(ToastUtils.parsePrice(amount))
                )
            }

            enqueueEvent("PIXEL", mapOf("pixel_content" to tiktokData))
        }
        // The SDK purchase log runs whether or not any pixel data was stored.
        val facebookExtra = Bundle()
        facebookExtra.putString("content_id", productId)
        facebookExtra.putString("content_name", productName)
        // BigDecimal(String) throws if the formatted price is not a plain decimal number.
        AppEventsLogger.newLogger(ActivityUtils.getTopActivity().applicationContext).logPurchase(
            BigDecimal(PriceFormat.formatPrice(ToastUtils.parsePrice(amount))),
            Currency.getInstance("USD"),
            facebookExtra
        )
    }

    fun reportPurchaseFailed(transactionId: String?, error: String?, errorCode: String?) {
        // Queued as its own event type with the three values under fixed keys; any of them may be
        // null.
        enqueueEvent(
            "PURCHASE_FAILED", mapOf(
                "transaction_id" to transactionId,
                "error" to error,
                "error_code" to errorCode
            )
        )
    }

    /* ================= 核心入队 ================= */

    fun enqueueEvent(
        type: String,
        data: Any?
    ) {
        // The event is only queued here and is sent on the next flush.
        pendingEvents.add(
            EventReportBody(
                event = type,
                payload = data
            )
        )

        // 立刻进行缓存
        val cache = GsonUtils.toJson(pendingEvents)
        // The whole queue is written again on every enqueue, so the saved copy grows with unsent
        // events and lasts through a restart until loadCachedEvents reads it.
        AppSettingsManager.saveEventLists(cache)
    }
}
