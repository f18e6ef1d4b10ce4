/*
 * Shows a web page in a WebView and gives it a JavaScript bridge for login checks, user info,
 * product prices, in-app purchases and navigation. WebClient records each page's URL as it starts.
 * When the page finishes, WebClient injects a script that defines window.dsBridge.call. That
 * script forwards to NativeBridge.call with a callback id, or to NativeBridge.callSync when no
 * callback is given. Asynchronous handlers answer through respondToCallback, which runs
 * window.__nativeBridgeCallback in the page. Purchase results arrive later on
 * RechargeBillingManager.consumeFlow and are matched to the single stored callbackId.
 */
package com.example.libHome.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.blankj.utilcode.util.GsonUtils
import com.example.libHome.DeepLinkRouter
import com.example.libHome.HomeViewModel
import com.example.libHome.RechargeBillingManager
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityWebviewLayoutBinding
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import app.util.VpnDetector
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class WebViewActivity : BaseActivity<HomeActivityWebviewLayoutBinding>() {
    private val viewModel: HomeViewModel by viewModels()
    private var webTitle: String? = ""
    private var webUrl: String? = ""
    private var showBackButton: Boolean = true
    /**
     * Holds the callback id of the one purchase in flight. handleAppPay sets it,
     * collectPaymentResults answers and clears it, and onDestroy clears it. A second iapPay before
     * the first result replaces it, so only the latest caller gets an answer.
     */
    private var callbackId: String? = null
    /** The page shown now, set as each page starts; the bridge answers only pages of the origin the app opened. */
    @Volatile
    private var pageUrl: String? = null

    private fun isOwnPage(): Boolean {
        val page = Uri.parse(pageUrl ?: return false)
        val own = Uri.parse(webUrl ?: return false)
        return page.scheme == own.scheme && page.authority == own.authority
    }

    /**
     * WebView calls these methods on its own background thread, not the main thread. That is why
     * pageUrl is volatile and why replies are posted back to the web view.
     */
    inner class NativeBridge {
        @JavascriptInterface
        fun call(method: String, args: String?, callbackId: String?) {
            // Unknown method names fall through the when with no reply, so the page's callback
            // stays registered and never fires.
            if (!isOwnPage()) return
            when (method) {
                "checkLogin" -> handleCheckLogin(callbackId)
                "navigateBack" -> finish()
                "navigateTo" -> handleNavigateTo(args, callbackId)
                "iapPay" -> handleAppPay(args, callbackId)
                "retrieveProductsInfo" -> handleRetrieveProductsInfo(args, callbackId)
                "getUserInfo" -> handleGetUserInfo(callbackId)
                "openURL" -> handleOpenUrl(args, callbackId)
            }
        }

        @JavascriptInterface
        fun callSync(method: String, args: String?): String {
            // The returned string goes straight back to the page's synchronous call, where the
            // injected script parses it with JSON.parse.
            if (!isOwnPage()) return buildResult(message = "unsupported page", code = 1).toString()
            // getHTTPHeaderFields returns the header map as a flat JSON object, not wrapped in the
            // data/message/code shape that the other branches use.
            return when (method) {
                "getHTTPHeaderFields" -> JSONObject(buildHeaders()).toString()
                "navigateBack" -> {
                    finish()
                    buildResult().toString()
                }

                else -> buildResult(message = "unsupported sync method", code = 1).toString()
            }
        }
    }

    /**
     * Every bridge reply has the shape {data, message, code}, with code 0 for success and 1 for
     * failure. data may be an object, an array or a Boolean, and a null is replaced by an empty
     * object.
     */
    private fun buildResult(
        data: Any? = JSONObject(),
        message: String = "success",
        code: Int = 0
    ): JSONObject {
        return JSONObject().apply {
            put("data", data ?: JSONObject())
            put("message", message)
            put("code", code)
        }
    }

    /**
     * Built fresh on each call, so the token and VPN flag reflect the moment of the request. Null
     * values from UserDataManager become empty strings, so every header key is always present.
     */
    private fun buildHeaders(): Map<String, String> {
        return mapOf(
            "Authorization" to (UserDataManager.token ?: ""),
            "x-version" to "1.1.5",
            "x-platform" to "android",
            "x-udid" to (UserDataManager.getAndroidId() ?: ""),
            "x-lang" to AppSettingsManager.getNormalizedLanguage(),
            "x-device" to (UserDataManager.getUserAgent() ?: ""),
            "x-system-region" to UserDataManager.getSystemCountry(),
            "x-system-lang" to UserDataManager.getSystemLanguage(),
            "x-firebase-token" to (UserDataManager.deviceId ?: ""),
            "x-vpn" to if (VpnDetector.isVpnActive()) "1" else "0",
        )
    }

    private fun respondToCallback(callbackId: String, response: JSONObject) {
        // Quoting turns both values into JavaScript string literals, so quotes or backslashes
        // inside them cannot break the script. The payload reaches the page as a string, which the
        // injected callback parses.
        val encodedCallbackId = JSONObject.quote(callbackId)
        val encodedPayload = JSONObject.quote(response.toString())
        // Posting moves evaluateJavascript onto the UI thread, because replies come from the
        // bridge thread and from billing callbacks.
        binding.webView.post {
            binding.webView.evaluateJavascript(
                """window.__nativeBridgeCallback && window.__nativeBridgeCallback($encodedCallbackId, $encodedPayload);""",
                null
            )
        }
    }

    // Non-http(s) links are routed in-app (galvizo://) or handed to the system
    private fun handleUrl(url: String):Boolean {
        // A true result tells the WebView not to load the URL itself. http and https URLs always
        // return false, so the WebView loads them. For example, "mailto:x" is handed to the system
        // and returns true.
        var isHandle = false
        if (!url.startsWith("http://") && !url.startsWith("https://")){
            runCatching {
                if (url.startsWith("galvizo://")){
                    DeepLinkRouter.handleDeepLink(url)
                }else{
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                }
                // Reached only when neither the deep-link call nor startActivity threw. A failure,
                // such as no app for the scheme, is swallowed by runCatching and leaves false.
                isHandle = true
            }
        }
        return isHandle
    }

    /**
     * Runs after every page finish. The __nativeBridgeInjected flag stops a second definition when
     * onPageFinished fires again for the same document, while a new document starts with a fresh
     * callback table. A function passed as args is treated as the callback. Ids join a counter and
     * Date.now(), and each callback is deleted after its first reply, so later replies with the
     * same id are ignored.
     */
    private fun injectBridgeScript() {
        binding.webView.evaluateJavascript(
            """
            (function() {
              if (window.__nativeBridgeInjected) return;
              window.__nativeBridgeInjected = true;
              const callbacks = {};
              let uid = 0;
              window.__nativeBridgeCallback = function(id, payload) {
                const cb = callbacks[id];
                if (!cb) return;
                delete callbacks[id];
                try {
                  cb(typeof payload === 'string' ? JSON.parse(payload) : payload);
                } catch (e) {
                  cb({data:{}, message:String(e), code:1});
                }
              };
              window.dsBridge = window.dsBridge || {};
              window.dsBridge.call = function(method, args, cb) {
                if (typeof args === 'function') {
                  cb = args;
                  args = {};
                }
                args = args || {};
                if (typeof cb === 'function') {
                  const callbackId = 'cb_' + (++uid) + '_' + Date.now();
                  callbacks[callbackId] = cb;
                  window.NativeBridge.call(method, JSON.stringify(args), callbackId);
                  return;
                }
                const result = window.NativeBridge.callSync(method, JSON.stringify(args));
                try {
                  return JSON.parse(result);
                } catch (e) {
                  return result;
                }
              };
            })();
            """.trimIndent(),
            null
        )
    }

    private fun collectPaymentResults() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                RechargeBillingManager.consumeFlow.collect { result ->
                    val activeCallbackId = callbackId ?: return@collect
                    respondToCallback(
                        activeCallbackId,
                        if (result == null) {
                            // A null result counts as success. Otherwise the message is errorCode,
                            // then error, then "pay fail", whichever is first non-null.
                            buildResult(message = "success")
                        } else {
                            buildResult(
                                message = result.errorCode ?: result.error ?: "pay fail",
                                code = 1
                            )
                        }
                    )
                    // Clearing the id after answering means one purchase result answers its caller
                    // once and later emissions are dropped.
                    callbackId = null
                }
            }
        }
    }

    private fun handleGetUserInfo(callbackId: String?) {
        val userInfo = UserDataManager.userInfo
        // The stored user info is serialized with Gson and reparsed, so data carries its fields as
        // a JSON object. With no callback id the result is discarded.
        val result = userInfo?.let { buildResult(data = JSONObject(GsonUtils.toJson(it))) }
            ?: buildResult(message = "user info is empty", code = 1)
        if (callbackId != null) {
            respondToCallback(callbackId, result)
        }
    }

    private fun handleNavigateTo(args: String?, callbackId: String?) {
        val params = parseJsonObject(args)
        val url = params.optString("url")
        val result = if (url.isBlank()) {
            buildResult(message = "url is empty", code = 1)
        } else {
            val navigate = handleUrl(
                url.replace(
                    oldValue = "kikistory://",
                    newValue = "galvizo://"
                )
            )
            buildResult(
                message = if (navigate) "success" else "navigate failed",
                code = if (navigate) 0 else 1
            )
        }
        if (callbackId != null) {
            respondToCallback(callbackId, result)
        }
    }

    private fun handleRetrieveProductsInfo(args: String?, callbackId: String?) {
        // Without a callback id nobody can receive prices, so the billing connection is never
        // opened.
        if (callbackId == null) {
            return
        }
        val params = parseJsonObject(args)
        // A missing or non-array "products" field becomes an empty array, which queryProducts
        // answers as success with no items.
        val products = params.optJSONArray("products") ?: JSONArray()
        queryProducts(products, callbackId)
    }

    private fun handleOpenUrl(args: String?, callbackId: String?) {
        val params = parseJsonObject(args)
        val url = params.optString("url")
        val opened = if (url.isBlank()) {
            false
        } else {
            // isSuccess is false when startActivity throws, for example when no app can handle the
            // URL.
            runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }.isSuccess
        }
        if (callbackId != null) {
            respondToCallback(
                callbackId,
                buildResult(
                    message = if (opened) "success" else "open url failed",
                    code = if (opened) 0 else 1
                )
            )
        }
    }

    private fun handleCheckLogin(callbackId: String?) {
        val isUserLogin = UserDataManager.getUserToken().isNullOrBlank().not()
        // When the user is not logged in, this opens LoginActivity but still replies with code 0,
        // data false and the message "user not login". The page must read data, not code.
        if (!isUserLogin) {
            startActivity(Intent(this@WebViewActivity, LoginActivity::class.java))
        }
        if (callbackId != null) {
            respondToCallback(
                callbackId,
                buildResult(
                    data = isUserLogin,
                    message = if (isUserLogin) "success" else "user not login",
                    code = 0
                )
            )
        }
    }

    private fun handleAppPay(args: String?, callbackId: String?) {
        val params = parseJsonObject(args)
        val token = UserDataManager.getUserToken()
        // Checks run in order: login first, then both product ids, then the purchase starts. On
        // the success path there is no reply from this method; the answer comes later through
        // consumeFlow.
        if (token.isNullOrBlank()) {
            startActivity(Intent(this@WebViewActivity, LoginActivity::class.java))
            callbackId?.let {
                respondToCallback(it, buildResult(message = "user not login", code = 1))
            }
            return
        }
        val productId = params.optString("id")
        val googleProductId = params.optString("google_code")
        if (productId.isBlank() || googleProductId.isBlank()) {
            callbackId?.let {
                respondToCallback(it, buildResult(message = "product params invalid", code = 1))
            }
            return
        }
        // page_info is flattened to its top-level keys; nested objects and arrays remain
        // JSONObject or JSONArray values in the map.
        val pageInfoMap = params.optJSONObject("page_info")?.let { pageInfo ->
            pageInfo.keys().asSequence().map { key -> key to pageInfo.opt(key) }.toMap()
        }
        // Stored before startPurchase, so a result emitted while the purchase runs can still be
        // matched to this caller.
        this@WebViewActivity.callbackId = callbackId
        RechargeBillingManager.startPurchase(
            activity = this@WebViewActivity,
            viewModel = viewModel,
            id = productId,
            google_code = googleProductId,
            amount = params.optInt("price"),
            from = params.optString("from", "webview_page"),
            pageInfo = pageInfoMap
        )
    }

    /**
     * Each call builds its own BillingClient, then connects, queries, replies once and ends the
     * connection. Products without a google_code stay in requestedProducts and come back with an
     * empty local_price.
     */
    private fun queryProducts(products: JSONArray, callbackId: String) {
        val productParams = mutableListOf<QueryProductDetailsParams.Product>()
        val requestedProducts = mutableListOf<JSONObject>()
        for (i in 0 until products.length()) {
            // Entries that are not JSON objects are skipped and do not appear in the reply.
            val product = products.optJSONObject(i) ?: continue
            requestedProducts.add(product)
            val productId = product.optString("google_code")
            if (productId.isNotBlank()) {
                productParams += QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            }
        }
        // For example, products [{"id":1}] has no google_code, so the reply is success with an
        // empty array, which drops even that entry.
        if (productParams.isEmpty()) {
            respondToCallback(callbackId, buildResult(JSONArray()))
            return
        }

        val billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { _, _ -> }
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // A disconnect can follow a reply that was already sent. The page ignores the
                // second reply because its callback was deleted after the first.
                billingClient.endConnection()
                respondToCallback(
                    callbackId,
                    buildResult(
                        data = JSONArray(),
                        message = "billing disconnected",
                        code = 1
                    )
                )
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    billingClient.endConnection()
                    respondToCallback(
                        callbackId,
                        buildResult(
                            data = JSONArray(),
                            message = billingResult.debugMessage.ifBlank { "billing setup failed" },
                            code = 1
                        )
                    )
                    return
                }

                val queryParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(productParams)
                    .build()

                billingClient.queryProductDetailsAsync(queryParams) { queryResult, productDetailsList ->
                    val resultArray = JSONArray()
                    if (queryResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The price for each product id is the one-time offer price, otherwise the
                        // first pricing phase of the first subscription offer, otherwise "". Since
                        // every product is queried as INAPP, the one-time price is the expected
                        // source.
                        val priceMap = productDetailsList.associate { productDetails ->
                            productDetails.productId to (
                                    productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                                        ?: productDetails.subscriptionOfferDetails
                                            ?.firstOrNull()
                                            ?.pricingPhases
                                            ?.pricingPhaseList
                                            ?.firstOrNull()
                                            ?.formattedPrice
                                        ?: ""
                                    )
                        }
                        requestedProducts.forEach { product ->
                            val item = JSONObject(product.toString())
                            item.put(
                                "local_price",
                                priceMap[item.optString("google_code")] ?: ""
                            )
                            resultArray.put(item)
                        }
                        respondToCallback(callbackId, buildResult(resultArray))
                    } else {
                        respondToCallback(
                            callbackId,
                            buildResult(
                                data = JSONArray(),
                                message = queryResult.debugMessage.ifBlank { "query products failed" },
                                code = 1
                            )
                        )
                    }
                    // The connection is ended after replying, in both the success and the failure
                    // branch.
                    billingClient.endConnection()
                }
            }
        })
    }

    /**
     * Null, blank or malformed args all give an empty JSONObject. Handlers then see missing fields
     * and fall into their blank-value errors instead of throwing.
     */
    private fun parseJsonObject(args: String?): JSONObject {
        return runCatching {
            if (args.isNullOrBlank()) {
                JSONObject()
            } else {
                JSONObject(args)
            }
        }.getOrDefault(JSONObject())
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first walks the page history and leaves the activity only when no history is left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        callbackId = null
        binding.webView.apply {
            stopLoading()
            // Removing the interface before destroy keeps the page from reaching the bridge while
            // the WebView is torn down.
            removeJavascriptInterface("NativeBridge")
            destroy()
        }
        super.onDestroy()
    }

    override fun initData() {}

    override fun onBindingReady() {
        val setting: WebSettings = binding.webView.settings

        setting.useWideViewPort = true //将图片调整到适合webView大小
        setting.minimumFontSize = 6// 设置 WebView 能够显示的最小字体大小为 6
        setting.loadWithOverviewMode = true //缩放至屏幕大小
        setting.javaScriptEnabled = true//支持js
        setting.cacheMode = WebSettings.LOAD_DEFAULT
        setting.builtInZoomControls = false//设置原生的缩放控件
        setting.setSupportZoom(false)//设置支持缩放
        setting.domStorageEnabled = true
        setting.databaseEnabled = true
        setting.allowFileAccess = true
        setting.blockNetworkImage = false
        // https pages cannot load http subresources.
        setting.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        binding.webView.isHorizontalScrollBarEnabled = false//水平不显示
        binding.webView.isVerticalScrollBarEnabled = false //垂直不显示
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = WebClient()
        // The name must match window.NativeBridge in the injected script and the name removed in
        // onDestroy.
        binding.webView.addJavascriptInterface(NativeBridge(), "NativeBridge")
        binding.webView.requestFocus()
        // 加载页面
        pageUrl = webUrl
        // pageUrl was set to the start URL just above, so isOwnPage has a value even before
        // onPageStarted fires. The buildHeaders headers go only with this first request.
        binding.webView.loadUrl(webUrl.toString(),buildHeaders())
    }

    override fun initView() {
        webTitle = intent.getStringExtra("web_title")
        webUrl = intent.getStringExtra("web_url")
        showBackButton = intent.getBooleanExtra("show_back", true)
        // A missing or blank web_url ends the activity before the close button is bound or payment
        // collection starts.
        if (webUrl.isNullOrBlank()) {
            finish()
            return
        }
        // show_back defaults to true, so the close button shows unless the caller passes false.
        binding.btnClose.visibility = if (showBackButton) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
        binding.btnClose.setOnClickListener {
            finish()
        }
        // Payment results are collected from here on, for the whole life of the activity.
        collectPaymentResults()
    }

    inner class WebClient() : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returns true only for non-http links that handleUrl routed or handed off, which
            // keeps the WebView from loading them itself.
            return handleUrl(request?.url?.toString() ?: "")
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // This older-platform overload routes through the same handleUrl path.
            return handleUrl(url ?: "")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // A new document loses all window state, so the bridge script is injected again after
            // each page finishes.
            injectBridgeScript()
            dismissDialog()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // isOwnPage checks this value, so a redirect to another origin turns the bridge off
            // for that page.
            pageUrl = url
            showDialog()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // This fires for subresource errors too, so the loading dialog can close while the
            // main page is still loading.
            dismissDialog()
        }
    }

}

/** Opens a web page in WebViewActivity (the Kotlin form of WebViewLauncher.openWebView). */
fun openWebView(url: String?, title: String? = "", showBack: Boolean = true) {
    WebViewLauncher.openWebView(url, title, showBack)
}
