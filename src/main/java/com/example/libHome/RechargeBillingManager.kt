/*
 * Runs Google Play purchases and subscriptions for the home module and settles purchases the user
 * already owns. startPurchase stores the product details in this singleton's fields and builds a
 * new BillingClient. Once connected, it reports and settles purchases of the chosen type that the
 * user already owns, then asks the backend for an order through requestOrder. The returned
 * OrderBean drives productDetailsCollector, which looks up the product and opens the purchase
 * sheet. New purchases are saved locally, reported through fetchOrders, then acknowledged or
 * consumed, with the outcome emitted on ackFlow or consumeFlow. connectBilling runs a separate
 * pass through BillingSetupListener that settles only locally saved purchases and signals
 * completeFlow when it ends; both paths share billingClient and the other fields, so each new call
 * replaces what the previous one set.
 */
package com.example.libHome

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.util.FeatureGate
import crypto.encrypt
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.blankj.utilcode.util.GsonUtils
import com.example.libHome.bean.OrderBean
import com.example.uilibrary.manager.UserDataManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 管理整个充值流程的单例：连接 Billing、请求后台下单、记录回执。
 */
object RechargeBillingManager {

    /**
     * Set only by startPurchase; it hosts the purchase sheet and supplies the coroutine scope for
     * most emissions, so while it is null those emissions and reports are skipped.
     */
    private var currentActivity: AppCompatActivity? = null
    private var viewModel: HomeViewModel? = null
    private var billingClient: BillingClient? = null
    /**
     * These purchase fields are overwritten by every startPurchase call and read later, from
     * asynchronous callbacks, by requestOrder, the collector and the settle steps.
     */
    private var useBenefitBonus = false
    private var productName: String? = null
    private var amount: Int = 0
    private var playletId: String? = null
    private var episodeId: String? = null
    private var subscription: Boolean = false
    private var pageInfo: Map<String, Any?>? = null
    /**
     * Each flow has no replay, so a value emitted while nothing collects is dropped. A null value
     * means success and a FailBean means failure; completeFlow instead marks the end of a
     * connectBilling pass.
     */
    val consumeFlow by lazy { MutableSharedFlow<FailBean?>() }
    val completeFlow by lazy { MutableSharedFlow<FailBean?>() }
    val ackFlow by lazy { MutableSharedFlow<FailBean?>() }

    /**
     * productId is the backend id sent with orders and failures, and googleProductCode is the
     * store id used to look up product details.
     */
    private var productId: String = ""
    private var googleProductCode: String = ""
    private var transactionId: String = ""
    private var basePlanId: String = ""
    private var source: String = "recharge_page"
    /**
     * Purchase records saved on the device; they are reloaded from UserDataManager before each
     * pass, and BillingSetupListener matches store purchases to them by purchase token.
     */
    private var productBeans: MutableList<PurchasedProductBean> = mutableListOf()

    // 购买流程可能需要请求后台创建订单，这里收集 HomeViewModel 返回的 OrderBean。
    private val productDetailsCollector = object : FlowCollector<OrderBean?> {
        // A missing order or an order without product_id stops the flow silently: no sheet opens
        // and no flow emits.
        override suspend fun emit(value: OrderBean?) {
            if (value == null || value.product_id == null) return

            transactionId = value.transaction_id.toString()
            // If the store returns no details for googleProductCode, nothing further happens and
            // no flow emits.
            billingClient?.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(googleProductCode)
                                .setProductType(if (subscription) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP)
                                .build()
                        )
                    )
                    .build()
            ) { billingResult: BillingResult, prods: List<ProductDetails> ->
                if (prods.size > 0) {
                    if (subscription) {
                        // The offer token chooses which base plan of the subscription is bought;
                        // only the first offer whose basePlanId equals the one passed to
                        // startPurchase is used.
                        val offerToken = prods[0].subscriptionOfferDetails?.firstOrNull {
                            it.basePlanId == basePlanId
                        }?.offerToken
                        // Requires startPurchase to have set currentActivity, because the sheet
                        // needs an activity to show in.
                        billingClient?.launchBillingFlow(
                            currentActivity!!,
                            BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(
                                    listOf(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setOfferToken(offerToken.toString())
                                            .setProductDetails(prods[0])
                                            .build()
                                    )
                                )
                                .setObfuscatedAccountId(UserDataManager.userInfo?.id.encrypt()?.toString().orEmpty())
                                .setObfuscatedProfileId(transactionId)
                                .build()
                        )
                        // Kept so that the report sent after a successful settle can include the
                        // product name.
                        productName = prods[0].name
                    } else {
                        // One-time products need no offer token, only their product details.
                        billingClient?.launchBillingFlow(
                            currentActivity!!,
                            BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(
                                    listOf(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(prods[0])
                                            .build()
                                    )
                                )
                                .setObfuscatedAccountId(UserDataManager.userInfo?.id.encrypt()?.toString().orEmpty())
                                .setObfuscatedProfileId(transactionId)
                                .build()
                        )
                        productName = prods[0].name
                    }
                }
            }
        }
    }

    // 根据订单号尝试二次结算旧的 Purchase。
    class BillingSetupListener(
        private val activity: FragmentActivity,
        private val viewModel: HomeViewModel,
        private val querySubscriptions: Boolean,
        private val queryInApp: Boolean
    ) : BillingClientStateListener {
        // The SUBS and INAPP queries run side by side; only the last one to finish ends the pass.
        private var pendingQueries = (if (querySubscriptions) 1 else 0) + (if (queryInApp) 1 else 0)

        /**
         * A lost connection ends the pass just as a finished one does: completeFlow receives null
         * and the client is closed.
         */
        override fun onBillingServiceDisconnected() {
            onSettle(activity)
            endConnection()
        }

        override fun onBillingSetupFinished(p0: BillingResult) {
            // When setup fails, the pass ends at once and no purchases are queried.
            if (p0.responseCode != BillingClient.BillingResponseCode.OK) {
                onSettle(activity)
                endConnection()
                return
            }
            if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
                // Owned subscriptions are acknowledged and owned one-time items are consumed; the
                // two queries count down the same pendingQueries.
                if (querySubscriptions) {
                    billingClient?.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                    ) { billingResult, purchases ->
                        acknowledgePurchases(activity, viewModel, billingResult, purchases)
                    }
                }
                if (queryInApp) {
                    billingClient?.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
                    ) { billingResult, purchases ->
                        consumePurchases(activity, viewModel, billingResult, purchases)
                    }
                }
            }
        }

        private fun acknowledgePurchases(
            activity: FragmentActivity,
            viewModel: HomeViewModel,
            billingResult: BillingResult,
            purchases: MutableList<Purchase>
        ) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (purchases.isEmpty()) {
                    finishQuery()
                    return
                }
                // Example: with tokens A and B where only B is saved, A is skipped and B, the last
                // one, reports and then acknowledges, and its callback finishes the query. If only
                // A is saved, index 1 finishes the query at once through the else branch, even
                // while A is still being handled.
                purchases.forEachIndexed { index, purchase ->
                    val productRecord =
                        productBeans.firstOrNull { it.purchaseToken == purchase.purchaseToken }
                    if (productRecord != null) {
                        if (purchase.accountIdentifiers != null
                            && purchase.accountIdentifiers?.obfuscatedProfileId != null
                        ) {
                            // The coroutine runs in the activity's lifecycleScope, so it is
                            // cancelled if the activity is destroyed.
                            activity.lifecycleScope.launch {
                                viewModel.fetchOrders(
                                    hashMapOf(
                                        "transaction_id" to productRecord.translationId.orEmpty(), "receipt" to purchase.purchaseToken
                                    )
                                )?.collect {
                                    // Acknowledges once for each value that fetchOrders emits; the
                                    // acknowledge result is not checked before the query is
                                    // finished.
                                    billingClient?.acknowledgePurchase(
                                        AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.purchaseToken)
                                            .build()
                                    ) {
                                        // Only the callback for the last purchase ends this query.
                                        // With 3 purchases, only index 2 does; the pass ends
                                        // (completeFlow, client closed) when no query is left.
                                        if (index == purchases.size - 1) {
                                            finishQuery()
                                        }
                                    }
                                }
                            }
                        }
                    } else if (index == purchases.size - 1) {
                        finishQuery()
                    }
                }
                return
            }
            // A failed query still counts as finished, so the other query can still end the pass.
            finishQuery()
        }

        /**
         * Same matching and reporting as acknowledgePurchases, but for one-time items, which are
         * consumed so the product can be bought again.
         */
        private fun consumePurchases(
            activity: FragmentActivity,
            viewModel: HomeViewModel,
            billingResult: BillingResult,
            purchases: MutableList<Purchase>
        ) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (purchases.isEmpty()) {
                    finishQuery()
                    return
                }
                purchases.forEachIndexed { index, purchase ->
                    val productRecord =
                        productBeans.firstOrNull { it.purchaseToken == purchase.purchaseToken }
                    if (productRecord != null) {
                        if (purchase.accountIdentifiers != null
                            && purchase.accountIdentifiers?.obfuscatedProfileId != null
                        ) {
                            activity.lifecycleScope.launch {
                                viewModel.fetchOrders(
                                    hashMapOf(
                                        "transaction_id" to productRecord.translationId.orEmpty(), "receipt" to purchase.purchaseToken
                                    )
                                )?.collect {
                                    billingClient?.consumeAsync(
                                        ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                                    ) { _, _ ->
                                        if (index == purchases.size - 1) {
                                            finishQuery()
                                        }
                                    }
                                }
                            }
                        }
                    } else if (index == purchases.size - 1) {
                        finishQuery()
                    }
                }
                return
            }
            finishQuery()
        }

        /** Ends the pass (completeFlow, client closed) once every query that was started has finished. */
        private fun finishQuery() {
            // With both queries started, pendingQueries begins at 2: the first query to finish
            // brings it to 1 and returns, and the second brings it to 0 and ends the pass.
            if (--pendingQueries > 0) return
            onSettle(activity)
            endConnection()
        }
    }

    // 发起远程下单。
    private fun requestOrder() {
        // Does nothing when there is no current activity, because the order request runs in its
        // lifecycleScope.
        currentActivity?.lifecycleScope?.launch {
            val params = mutableMapOf<String, Any?>(
                "payment_gateway" to "2",
                "product_id" to productId,
                "google_code" to googleProductCode,
                "from" to source
            )
            // Each later assignment replaces page_info, so pageInfo wins over playlet data, which
            // wins over the bonus flag. Example: with useBenefitBonus true and playletId "p1",
            // page_info holds playlet_id and episode_id, and from becomes "view_page".
            if (useBenefitBonus) {
                params["page_info"] = mapOf("use_benefit_bonus" to 1)
            }
            if (!playletId.isNullOrBlank()) {
                params["page_info"] = mapOf("playlet_id" to playletId, "episode_id" to episodeId)
                params["from"] = "view_page"
            }
            if (pageInfo != null) {
                params["page_info"] = pageInfo
            }
            // Each OrderBean that createOrder emits goes to productDetailsCollector, which opens
            // the purchase sheet.
            viewModel?.createOrder(params)?.collect(productDetailsCollector)
        }
    }

    private fun endConnection() {
        // Setting the field to null makes later billingClient?. calls, including ones from pending
        // callbacks, do nothing until a new client is built.
        billingClient?.endConnection()
        billingClient = null
    }

    private fun onSettle(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            // Emitted in the activity's scope, so it is lost if that scope is already cancelled.
            completeFlow.emit(null)
        }
    }

    /**
     * Replaces the shared billingClient with one whose purchase listener ignores updates, because
     * this pass only settles purchases that already exist.
     */
    fun connectBilling(
        activity: FragmentActivity,
        viewModel: HomeViewModel,
        querySubscriptions: Boolean = true,
        queryInApp: Boolean = true
    ) {
        // The saved records are loaded first, because BillingSetupListener matches purchases
        // against them.
        productBeans = getProductBeans()
        billingClient = BillingClient.newBuilder(activity)
            .setListener { _, _ -> }
            .enablePendingPurchases()
            .build()
        if (billingClient != null) {
            billingClient?.startConnection(
                BillingSetupListener(activity, viewModel, querySubscriptions, queryInApp)
            )
        }
    }

    /**
     * 外部统一入口：传入 activity/viewModel 以及产品信息即可启动购买流程。
     */
    fun startPurchase(
        activity: AppCompatActivity,
        viewModel: HomeViewModel,
        id: String,
        google_code: String,
        amount: Int?,
        useBenefitBonus: Boolean = false,
        playletId: String? = null,
        episodeId: String? = null,
        subscription: Boolean = false,
        basePlanId: String? = "",
        from: String = "recharge_page",
        pageInfo: Map<String, Any?>? = null
    ) {
        // 被拦截时直接结束
        if (FeatureGate.isBlocked()) {
            // When the gate blocks, the call returns before any field changes, and no flow emits.
            return
        }
        // All state is set before connecting, because every later callback reads these fields.
        productBeans = getProductBeans()
        currentActivity = activity
        this.viewModel = viewModel
        this.productId = id
        this.amount = amount ?: 0
        this.playletId = playletId
        this.episodeId = episodeId
        this.googleProductCode = google_code
        this.useBenefitBonus = useBenefitBonus
        // New purchases from the sheet are recorded, then reported, and after settlement the
        // callback closes the client; any non-OK result, including a user cancel, goes to
        // onPurchaseFailed.
        billingClient = BillingClient.newBuilder(activity)
            .setListener {
                    billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    purchases.forEach {
                        recordPurchase(it)
                        reportPurchase(it) { endConnection() }
                    }
                } else {
                    onPurchaseFailed(billingResult)
                }

            }.enablePendingPurchases()
            .build()
        // Set before startConnection, so the setup callback, the collector and settlePurchase all
        // see this call's values.
        this.subscription = subscription
        this.basePlanId = basePlanId ?: ""
        this.source = from
        this.pageInfo = pageInfo
        // 连接后续结算流程：先检查旧订单，再创建新订单。
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Reconnects with the same listener, so setup and the order request run again once
                // the service returns.
                billingClient?.startConnection(this)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Owned purchases of the same type are recorded with the current
                    // googleProductCode and transactionId, then reported and settled before a new
                    // order is requested.
                    billingClient?.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(if (this@RechargeBillingManager.subscription) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP)
                            .build()
                    ) { result: BillingResult, it: MutableList<Purchase> ->
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                            it.forEach { purchase ->
                                recordPurchase(purchase)
                                reportPurchase(purchase)
                            }
                        }
                        // The order is requested whether or not the purchase query succeeded.
                        requestOrder()
                    }
                } else {
                    // No store to talk to (e.g. BILLING_UNAVAILABLE): the purchase fails as a
                    // refused purchase does, so the screens leave their loading state.
                    onPurchaseFailed(billingResult)
                }
            }
        })
    }

    /**
     * A failure or cancellation goes to ackFlow for subscriptions and to consumeFlow otherwise,
     * as FailBean(productId, response code, result text), and is queued as PURCHASE_FAILED.
     */
    private fun onPurchaseFailed(billingResult: BillingResult) {
        currentActivity?.lifecycleScope?.launch {
            if (this@RechargeBillingManager.subscription) {
                ackFlow.emit(
                    FailBean(
                        this@RechargeBillingManager.productId,
                        billingResult.responseCode.toString(),
                        billingResult.toString()
                    )
                )
                PixelReporter.reportPurchaseFailed(
                    transactionId,
                    billingResult.toString(),
                    billingResult.responseCode.toString()
                )
            } else {
                consumeFlow.emit(
                    FailBean(
                        this@RechargeBillingManager.productId,
                        billingResult.responseCode.toString(),
                        billingResult.toString()
                    )
                )
                PixelReporter.reportPurchaseFailed(
                    transactionId,
                    billingResult.toString(),
                    billingResult.responseCode.toString()
                )
            }
        }
        // The client is closed right away, while the failure emission runs on its own in the
        // activity's scope.
        endConnection()
    }

    /**
     * 把这次下单的回执写入本地，便于下次补偿确认。
     */
    private fun recordPurchase(purchase: Purchase) {
        // Reloads the saved list first, so records written by other passes are kept; a token
        // already present is appended again, and lookups use the first match.
        productBeans = getProductBeans()
        val product = PurchasedProductBean(
            this.googleProductCode,
            1,
            purchase.purchaseToken,
            transactionId,
            UserDataManager.userInfo?.id.encrypt()
        )
        productBeans.add(product)
        // runCatching drops any error from serializing or saving, so a failed save leaves nothing
        // stored for this purchase.
        runCatching {
            GsonUtils.toJson(productBeans, GsonUtils.getListType(PurchasedProductBean::class.java)).apply { UserDataManager.savePurchasedProducts(this) }
        }
    }

    private fun reportPurchase(purchase: Purchase, callback: (() -> Unit)? = null) {
        if (purchase.accountIdentifiers != null && purchase.accountIdentifiers?.obfuscatedProfileId != null) {
            currentActivity?.lifecycleScope?.launch {
                viewModel?.fetchOrders(
                    hashMapOf(
                        "transaction_id" to transactionId, "receipt" to purchase.purchaseToken
                    )
                )?.collect {
                    // Settles once for each value the backend flow emits; the value itself is not
                    // read.
                    settlePurchase(purchase, callback)
                }
            }
        }
    }

    /**
     * A null or unparsable stored string gives an empty list, so bad data is treated as having no
     * records.
     */
    private fun getProductBeans(): MutableList<PurchasedProductBean> {
        return runCatching {
            GsonUtils.fromJson<MutableList<PurchasedProductBean>>(
                UserDataManager.getPurchasedProducts(),
                GsonUtils.getListType(PurchasedProductBean::class.java)
            ) ?: mutableListOf<PurchasedProductBean>()
        }.getOrDefault(mutableListOf<PurchasedProductBean>())
    }

    private fun settlePurchase(
        purchase: Purchase,
        callback: (() -> Unit)?
    ) {
        // Subscriptions are acknowledged and one-time items are consumed, the same split as the
        // SUBS and INAPP queries in BillingSetupListener.
        if (subscription) {
            billingClient?.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            ) {
                onAcknowledgeResult(callback, it)

            }
        } else {
            billingClient?.consumeAsync(
                ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            ) { p0, p1 ->
                onConsumeResult(callback, p0, p1)
            }
        }
    }

    /**
     * On OK, ackFlow gets null and the purchase is reported with amount, productId and
     * productName; otherwise ackFlow gets a FailBean with the debug message.
     */
    private fun onAcknowledgeResult(callback: (() -> Unit)?, p0: BillingResult) {
        if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
            currentActivity?.lifecycleScope?.launch {

                ackFlow.emit(null)
                PixelReporter.reportPurchase(
                    amount.toString(),
                    this@RechargeBillingManager.productId,
                    productName
                )
            }
        } else {
            currentActivity?.lifecycleScope?.launch {
                ackFlow.emit(
                    FailBean(
                        this@RechargeBillingManager.productId,
                        p0.responseCode.toString(),
                        p0.debugMessage
                    )
                )
            }
        }
        // Runs whatever the result, and may run before the launched emission does.
        callback?.invoke()
    }

    /**
     * Handles the consume result for one-time items the same way, using consumeFlow; the callback
     * still runs after either outcome.
     */
    private fun onConsumeResult(
        callback: (() -> Unit)?,
        p0: BillingResult,
        p1: String
    ) {
        if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
            currentActivity?.lifecycleScope?.launch {

                consumeFlow.emit(null)
                PixelReporter.reportPurchase(
                    amount.toString(),
                    this@RechargeBillingManager.productId,
                    productName
                )
            }
        } else {
            currentActivity?.lifecycleScope?.launch {
                consumeFlow.emit(
                    FailBean(
                        this@RechargeBillingManager.productId,
                        p0.responseCode.toString(),
                        p0.debugMessage
                    )
                )
            }
        }
        callback?.invoke()
    }

}
