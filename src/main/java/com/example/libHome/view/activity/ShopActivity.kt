/*
 * Runs a top-up store screen that loads the user's coin and bonus balance, a list of coin
 * products, a timed first-recharge offer and two subscription banners. Purchases go through
 * RechargeBillingManager.startPurchase with a product's id, store code and price. Results come
 * back on consumeFlow and ackFlow, and each result closes the loading dialog and reloads the
 * balance. The autoBuy and paying flags carry state from the button that started a purchase to the
 * consumeFlow collector. That collector uses them to decide whether a failure offers the limited
 * deal and whether a success hides the first-recharge block.
 */
package com.example.libHome.view.activity

import android.os.CountDownTimer
import androidx.activity.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.example.libHome.HomeViewModel
import com.example.libHome.HomeDataViewModel
import com.example.libHome.PixelReporter
import com.example.libHome.RechargeBillingManager
import com.example.libHome.DeepLinkRouter
import com.example.libHome.bean.ProductBean
import com.example.libHome.membership.MembershipBannerAdapter
import com.example.libHome.membership.MembershipSuccessDialog
import com.example.libHome.subscribe.PurchaseSuccessDialog
import com.example.libHome.subscribe.SubscribeBannerAdapter
import com.example.libHome.view.dialog.LimitedOfferDialog
import com.example.libHome.view.dialog.PayMethodDialog
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityShopLayoutBinding
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.home.list.PayProductAdapter
import app.home.list.PriceFormat
import app.resource.StringIds
import app.toast.ToastUtils
import app.util.hide
import app.util.setOnSingleClick
import app.util.show

class ShopActivity :
    BaseActivity<HomeActivityShopLayoutBinding>() {

    private lateinit var adapter: PayProductAdapter
    /**
     * Holds the running first-recharge countdown so a new one can replace it and onDestroy can
     * stop it.
     */
    private var countDownTimer: CountDownTimer? = null
    private val shopViewModel: HomeDataViewModel by viewModels()
    private val topupViewModel: HomeViewModel by viewModels()
    /**
     * Last product tapped in the list; the limited-offer dialog binds and buys this product, so it
     * stays null until a list tap happens.
     */
    private var selectedProduct: ProductBean? = null

    // false while the purchase was started from the product list; a failed purchase then offers the limited deal
    private var autoBuy: Boolean = true

    // set when the first-recharge offer is bought, so it is hidden after a successful payment
    private var paying: Boolean = false

    /**
     * Shows the loading dialog and starts a one-time purchase; with a null product, id and code
     * become the text "null" because toString is called on a null value.
     */
    private fun startPurchase(product: ProductBean?) {
        showDialog()
        RechargeBillingManager.startPurchase(
            this,
            topupViewModel,
            product?.id.toString(),
            product?.google_code.toString(),
            product?.price
        )
    }

    /**
     * Queues a WELFARE analytics event with a fixed source of 2; callers pass 1 when the
     * pay-method dialog opens and 2 when the user goes to the default channel.
     */
    private fun trackWelfareAction(action: Int) {
        PixelReporter.enqueueEvent(
            "WELFARE", mapOf("activity_action" to action, "from" to 2)
        )
    }

    /**
     * Fills the first-recharge block, which is visible only if a product arrived and
     * AppSettingsManager.isWithinAdInterval() is true; the texts are still set for a null product.
     */
    private fun bindFirstRecharge(product: ProductBean?) {
        if (product != null && AppSettingsManager.isWithinAdInterval()) {
            binding.llFirstRecharge.show()
        } else {
            binding.llFirstRecharge.hide()
        }
        // For a percent of 50 this reads "+50%".
        binding.tvPercent.text = "+${product?.percent}%"
        binding.tvCoins.text = product?.coin
        binding.tvBonus.text = product?.bonus
        // A null price falls back to 0 before formatting.
        binding.btnBuy.text = "$ ${PriceFormat.formatPrice(product?.price ?: 0)}"

        // paying = true lets a later success hide this block; autoBuy = true makes a failure show
        // only the failed toast, not the limited offer.
        binding.btnBuy.setOnSingleClick {
            showDialog()
            paying = true
            autoBuy = true
            RechargeBillingManager.startPurchase(
                this@ShopActivity,
                topupViewModel,
                product?.id.toString(),
                product?.google_code.toString(),
                product?.price,
                useBenefitBonus = true
            )
        }
        // The countdown runs for the remaining ad cooldown; startCountdown hides the block when
        // that is zero or less.
        if (product != null) {
            startCountdown(AppSettingsManager.getRemainingAdCooldownMillis())
        }
    }

    private fun startCountdown(countTime: Long) {
        // A cooldown that is zero or negative hides the offer at once and starts no timer.
        if (countTime <= 0) {
            binding.llFirstRecharge.hide()
            return
        }
        // Cancels any earlier timer so two timers never write the same labels.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(countTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For 125000 ms left, totalSeconds is 125, minutes 2 and seconds 5, shown as "02"
                // and "05"; the hour label stays "00", so 3600000 ms shows minutes as "60".
                val totalSeconds = millisUntilFinished / 1000
                binding.tvHour.text = "00"
                val minutes = totalSeconds / 60
                val seconds = totalSeconds - 60 * minutes
                binding.tvFen.text =
                    if (minutes < 10) "0$minutes" else minutes.toString()
                binding.tvMiao.text =
                    if (seconds < 10) "0$seconds" else seconds.toString()
            }

            // The block is hidden once the cooldown runs out.
            override fun onFinish() {
                binding.llFirstRecharge.hide()
            }
        }.apply { start() }
    }

    override fun onDestroy() {
        // Stopping the timer here keeps onTick and onFinish from touching the binding of a
        // destroyed activity.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun initData() {}

    override fun onBindingReady() {
        // The loading dialog is closed only by the product-list completion below; the other
        // requests finish without touching it.
        showDialog()
        topupViewModel.querySubscription(from = "topup_page")
        topupViewModel.refreshSubscription(from = "topup_page")
        topupViewModel.fetchProduct(success = { bindFirstRecharge(it) })
        shopViewModel.refreshUserInfo(
            success = {
                binding.tvMyIcon.text = it?.coin
                binding.tvMyBonus.text = it?.bonus
            }
        )
        shopViewModel.fetchProducts(complete = { dismissDialog() })
    }

    override fun initListener() {
        // A list tap records the product and clears autoBuy, then asks for the product's welfare
        // channel before any purchase starts.
        adapter.setOnItemClickListener { listAdapter, _, pos ->
            val product = listAdapter.getItem(pos)
            selectedProduct = product
            autoBuy = false
            topupViewModel.fetchWelfareChannel(
                product?.id,
                success = { bean ->
                    if (bean != null && bean.is_show == 1) {
                        val guideMode = bean.guide_mode
                        // With guide mode 1 the user leaves through the link of the first method
                        // marked is_default 1, and the link is null if no method is marked.
                        if (guideMode != null && guideMode == 1) {
                            DeepLinkRouter.handleDeepLink(
                                bean.methods?.firstOrNull { it?.is_default == 1 }?.link
                            )
                            trackWelfareAction(2)
                        } else {
                            // Otherwise the pay-method dialog offers both routes: the alternate
                            // route buys in the app, and the default route only logs action 2.
                            val dialog = PayMethodDialog(this)
                            dialog.bindChannel(bean, product?.price)
                            dialog.setOnAltPayListener {
                                showDialog()
                                RechargeBillingManager.startPurchase(
                                    this@ShopActivity,
                                    topupViewModel,
                                    product?.id.toString(),
                                    product?.google_code.toString(),
                                    product?.price
                                )
                            }
                            dialog.setOnDefaultPayListener { trackWelfareAction(2) }
                            dialog.show()
                            trackWelfareAction(1)
                        }
                    } else {
                        showDialog()
                        RechargeBillingManager.startPurchase(
                            this@ShopActivity,
                            topupViewModel,
                            product?.id.toString(),
                            product?.google_code.toString(),
                            product?.price
                        )
                    }
                },
                error = {
                    showDialog()
                    RechargeBillingManager.startPurchase(
                        this@ShopActivity,
                        topupViewModel,
                        product?.id.toString(),
                        product?.google_code.toString(),
                        product?.price
                    )
                }
            )
        }
    }

    override fun initObserver() {
        super.initObserver()

        shopViewModel.getProductList().observe(this) {
            // Null entries are dropped before the list reaches the adapter.
            adapter.submitList(it?.filterNotNull())
        }

        lifecycleScope.launch {
            // A null error means the consumable purchase succeeded.
            RechargeBillingManager.consumeFlow.collect { error ->
                dismissDialog()
                if (error == null) {
                    ToastUtils.show(getString(StringIds.str_pay_success))
                    topupViewModel.querySubscription(from = "topup_page")
                    // Only a purchase started from the first-recharge button, which set paying,
                    // hides the block on success.
                    if (paying) {
                        binding.llFirstRecharge.hide()
                    }
                } else {
                    // Each failed consumable purchase adds one to the daily ad count.
                    UserDataManager.incrementDailyAdCount()
                    // The limited offer appears only when BonusGate allows it and the purchase
                    // came from the product list, where autoBuy is false.
                    if (BonusGate.canClaimBonus() && !autoBuy) {
                        val dialog = LimitedOfferDialog(this@ShopActivity)
                        dialog.bind(selectedProduct)
                        dialog.setOnBuyClick {
                            showDialog()
                            // Clearing paying keeps the first-recharge block shown after a
                            // successful limited-offer purchase.
                            paying = false
                            RechargeBillingManager.startPurchase(
                                this@ShopActivity,
                                topupViewModel,
                                selectedProduct?.id.toString(),
                                selectedProduct?.google_code.toString(),
                                selectedProduct?.price,
                                useBenefitBonus = true
                            )
                        }
                        dialog.show()
                    } else {
                        lifecycleScope.launch {
                            // The failed toast is shown 300 ms after the result arrives.
                            delay(300)
                            ToastUtils.show(getString(StringIds.str_pay_failed))
                        }
                    }
                }
                // The balance is reloaded after every result, success or failure.
                shopViewModel.refreshUserInfo(
                    success = {
                        binding.tvMyIcon.text = it?.coin
                        binding.tvMyBonus.text = it?.bonus
                    }
                )
            }
        }

        lifecycleScope.launch {
            // For acknowledged purchases, success reruns both subscription requests with true as
            // the first argument, and no success toast is shown here.
            RechargeBillingManager.ackFlow.collect { error ->
                dismissDialog()
                if (error == null) {
                    topupViewModel.querySubscription(true, "topup_page")
                    topupViewModel.refreshSubscription(true, "topup_page")
                } else {
                    lifecycleScope.launch {
                        delay(300)
                        ToastUtils.show(getString(StringIds.str_pay_failed))
                    }
                }
                shopViewModel.refreshUserInfo(
                    success = {
                        binding.tvMyIcon.text = it?.coin
                        binding.tvMyBonus.text = it?.bonus
                    }
                )
            }
        }

        // A null or blank expiry is ignored; any other value opens the purchase-success dialog
        // with it as the valid-until text.
        topupViewModel.expiredAtAltData.observe(this) {
            if (!it.isNullOrBlank()) {
                val dialog = PurchaseSuccessDialog(this).apply {
                    showValidUntil(it)
                }
                dialog.show()
            }
        }
        // A non-blank value opens the membership-success dialog with that value shown as the
        // purchase date.
        topupViewModel.expiredAtData.observe(this) {
            if (!it.isNullOrBlank()) {
                val dialog = MembershipSuccessDialog(this).apply {
                    showPurchaseDate(it)
                }
                dialog.show()
            }
        }
        topupViewModel.subscribeAltData.observe(this) {
            // The banner shows only when is_show_subscription is true and the subscription field
            // is null; any other state hides the section.
            if (it != null && it.is_show_subscription == true && it.subscription == null) {
                binding.llSubscribe.show()
                binding.bannerSubscribe.apply {
                    // Week and month are passed as they are, nulls included, while the membership
                    // banner filters nulls out.
                    setAdapter(SubscribeBannerAdapter(listOf(it.week, it.month), context).apply {
                        setOnBuyListener { bean ->
                            showDialog()
                            // autoBuy = true makes a failed subscription purchase show only the
                            // failed toast.
                            autoBuy = true
                            // Subscriptions pass subscription = true and the plan's
                            // google_sub_code as the base plan id.
                            RechargeBillingManager.startPurchase(
                                this@ShopActivity,
                                topupViewModel,
                                bean?.id.toString(),
                                bean?.google_code.toString(),
                                bean?.price,
                                subscription = true,
                                basePlanId = bean?.google_sub_code
                            )
                        }
                    })
                    // Binds the banner to the lifecycle owner of its view tree.
                    addBannerLifecycleObserver(findViewTreeLifecycleOwner())
                    setIndicator(CircleIndicator(context))
                }
            } else {
                binding.llSubscribe.hide()
            }
        }
        topupViewModel.subscribeData.observe(this) {
            // The membership section follows the same show rule as the subscribe banner.
            if (it != null && it.is_show_subscription == true && it.subscription == null) {
                binding.llMembership.show()
                binding.bannerMembership.apply {
                    // Week, month and year are passed with nulls removed, so a missing plan leaves
                    // no empty page.
                    setAdapter(MembershipBannerAdapter(
                        listOf(it.week, it.month, it.year).filterNotNull(),
                        context,
                        0
                    ).apply {
                        setOnBuyListener { bean ->
                            showDialog()
                            autoBuy = true
                            RechargeBillingManager.startPurchase(
                                this@ShopActivity,
                                topupViewModel,
                                bean?.id.toString(),
                                bean?.google_code.toString(),
                                bean?.price,
                                subscription = true,
                                basePlanId = bean?.google_sub_code
                            )
                        }
                    })
                    addBannerLifecycleObserver(findViewTreeLifecycleOwner())
                    setIndicator(CircleIndicator(context))
                }
            } else {
                binding.llMembership.hide()
            }
        }
    }

    override fun initView() {
        // Must run before initListener and initObserver, which read the lateinit adapter and
        // would throw if it were still unset.
        adapter = PayProductAdapter()
        binding.rvPay.adapter = adapter
    }
}
