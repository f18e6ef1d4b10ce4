/*
 * Shows the weekly, monthly and yearly subscription plans from HomeViewModel and lets the user buy
 * one or restore earlier purchases through RechargeBillingManager. On start the activity shows a
 * loading dialog and asks the view model for subscription data. completeData hides the dialog and
 * reveals the content, subscribeData lays out the plan rows, and expiredAtData opens a success
 * dialog. Buying and restoring show the dialog again; it is dismissed by the ackFlow or
 * completeFlow collectors. After a successful purchase the subscription is refreshed, so the plan
 * rows are rebuilt.
 */
package com.example.libHome.membership

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.home.list.PriceFormat
import app.resource.StringIds
import app.toast.ToastUtils
import app.util.DateUtils
import app.util.ViewUtils
import app.util.setOnSingleClick
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityMembershipLayoutBinding
import com.example.libHome.HomeViewModel
import com.example.libHome.RechargeBillingManager
import com.example.libHome.bean.SubscribeBean
import com.example.libHome.bean.SubscribeTimeBean
import com.example.libHome.view.activity.WebViewLauncher
import com.example.uilibrary.manager.AppSettingsManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class MembershipActivity : BaseActivity<HomeActivityMembershipLayoutBinding>() {

    /**
     * Activity-scoped view model, also passed to RechargeBillingManager in every purchase and
     * restore call.
     */
    private val viewModel by viewModels<HomeViewModel>()

    override fun initData() {}

    /**
     * The dialog shown here stays up until completeData emits and onLoadingChanged dismisses it.
     */
    override fun onBindingReady() {
        showDialog()
        viewModel.refreshSubscription(from = "membership_page")
    }

    override fun initListener() = with(binding) {
        btnRestore.setOnSingleClick { restorePurchases() }

        btnPrivacy.setOnClickListener {
            openPrivacy()
        }
        btnTerms.setOnClickListener {
            openTerms()
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.completeData.observe(this) {
            onLoadingChanged(it)
        }
        viewModel.subscribeData.observe(this) {
            bindPlans(it)
        }

        // These flow collectors run in lifecycleScope until the activity is destroyed, not just
        // while it is visible.
        lifecycleScope.launch {
            RechargeBillingManager.ackFlow.collect { errorCode ->
                dismissDialog()
                // A null error code means the purchase was acknowledged, so subscription data is
                // fetched again and bindPlans rebuilds the rows.
                if (errorCode == null) {
                    viewModel.refreshSubscription(true, "membership_page")
                } else {
                    // The toast is posted from a separate coroutine after 300 ms, so the delay
                    // does not hold up the collector for later results.
                    lifecycleScope.launch {
                        delay(300)
                        ToastUtils.show(getString(StringIds.str_pay_failed))
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Each emission is treated as a completed restore.
            RechargeBillingManager.completeFlow.collect {
                dismissDialog()
                ToastUtils.show(getString(StringIds.str_restore_success))
            }
        }

        viewModel.expiredAtData.observe(this) {
            showMessage(it)
        }
    }

    /**
     * Null or blank expiry values are ignored, so no empty success dialog appears.
     */
    private fun showMessage(expiredAt: String?) {
        if (expiredAt.isNullOrBlank()) {
            return
        }
        MembershipSuccessDialog(this).apply {
            showPurchaseDate(expiredAt)
            show()
        }
    }

    /**
     * Whatever value is emitted, the content is revealed and the loading dialog is closed.
     */
    private fun onLoadingChanged(loading: Boolean?) {
        ViewUtils.show(binding.nestScroll)
        dismissDialog()
    }

    /**
     * Each button label is "$", the formatted price, "/" and a period string. A missing plan is
     * formatted as price 0. The click handlers capture the plan object at bind time, so each new
     * subscribeData emission rebinds them.
     */
    private fun bindPlans(data: SubscribeBean?) = with(binding) {
        val weekData = data?.week
        val monthData = data?.month
        val yearData = data?.year

        btnBuy.text =
            "$" + PriceFormat.formatPrice(weekData?.price ?: 0) + "/" + getString(StringIds.str_sub_1)
        btnBuy2.text =
            "$" + PriceFormat.formatPrice(monthData?.price ?: 0) + "/" + getString(StringIds.str_sub_7)
        btnBuy3.text =
            "$" + PriceFormat.formatPrice(yearData?.price ?: 0) + "/" + getString(StringIds.str_sub_11)
        btnBuy.setOnSingleClick { purchaseWeek(weekData) }
        btnBuy2.setOnSingleClick { purchaseMonth(monthData) }
        btnBuy3.setOnSingleClick { purchaseYear(yearData) }
        // First pass: each plan that exists shows its buy button and hides its expiry row, and
        // each missing plan hides its whole row.
        if (weekData != null) {
            ViewUtils.show(llWeek)
            ViewUtils.show(binding.btnBuy)
            ViewUtils.hide(binding.llExpires)
        } else {
            ViewUtils.hide(llWeek)
        }
        if (monthData != null) {
            ViewUtils.show(llMonth)
            ViewUtils.show(binding.btnBuy2)
            ViewUtils.hide(binding.llExpires2)
        } else {
            ViewUtils.hide(llMonth)
        }
        if (yearData != null) {
            ViewUtils.show(llYear)
            ViewUtils.show(binding.btnBuy3)
            ViewUtils.hide(binding.llExpires3)
        } else {
            ViewUtils.hide(llYear)
        }

        // Only the plan matching the active subscription stays visible, with its expiry date
        if (data?.subscription != null) {
            // The product id is a string, so it is compared with the plan id's string form; for
            // example, plan id 12 matches product_id "12". If no plan matches, the first-pass
            // layout stays. The weekly label puts ": " before the date, while the other two use
            // only a space.
            if (data.subscription.product_id == data.week?.id.toString()) {
                ViewUtils.show(llWeek)
                ViewUtils.show(binding.llExpires)
                ViewUtils.hide(binding.btnBuy)
                ViewUtils.hide(llMonth)
                ViewUtils.hide(llYear)
                tvExpires.text =
                    getString(StringIds.str_sub_10) + ": " + DateUtils.formatDate(data.subscription.expired_at)
            }

            if (data.subscription.product_id == data.month?.id.toString()) {
                ViewUtils.show(llMonth)
                ViewUtils.show(binding.llExpires2)
                ViewUtils.hide(binding.btnBuy2)
                ViewUtils.hide(llWeek)
                ViewUtils.hide(llYear)
                tvExpires2.text =
                    getString(StringIds.str_sub_10) + " " + DateUtils.formatDate(data.subscription.expired_at)
            }

            if (data.subscription.product_id == data.year?.id.toString()) {
                ViewUtils.show(llYear)
                ViewUtils.show(binding.llExpires3)
                ViewUtils.hide(binding.btnBuy3)
                ViewUtils.hide(llWeek)
                ViewUtils.hide(llMonth)
                tvExpires3.text =
                    getString(StringIds.str_sub_10) + " " + DateUtils.formatDate(data.subscription.expired_at)
            }
        }
    }

    /**
     * The dialog is shown before billing starts and is closed by the ackFlow collector. id and
     * google_code go through toString, so a null plan passes the text "null".
     */
    private fun purchaseWeek(data: SubscribeTimeBean?) {
        showDialog()
        RechargeBillingManager.startPurchase(
            this,
            viewModel,
            id = data?.id.toString(),
            subscription = true,
            google_code = data?.google_code.toString(),
            basePlanId = data?.google_sub_code,
            amount = data?.price
        )
    }

    /**
     * Same call as purchaseWeek, made with the monthly plan.
     */
    private fun purchaseMonth(data: SubscribeTimeBean?) {
        showDialog()
        RechargeBillingManager.startPurchase(
            this,
            viewModel,
            id = data?.id.toString(),
            subscription = true,
            google_code = data?.google_code.toString(),
            basePlanId = data?.google_sub_code,
            amount = data?.price
        )
    }

    /**
     * Same call as purchaseWeek, made with the yearly plan.
     */
    private fun purchaseYear(data: SubscribeTimeBean?) {
        showDialog()
        RechargeBillingManager.startPurchase(
            this,
            viewModel,
            id = data?.id.toString(),
            subscription = true,
            google_code = data?.google_code.toString(),
            basePlanId = data?.google_sub_code,
            amount = data?.price
        )
    }

    /**
     * The content is revealed right away. The dialog shown here is dismissed when completeFlow
     * emits.
     */
    private fun restorePurchases() {
        showDialog()
        ViewUtils.show(binding.nestScroll)
        RechargeBillingManager.connectBilling(this, viewModel, true, false)
    }


    /**
     * Opens the privacy URL from AppSettingsManager in the in-app web view.
     */
    private fun openPrivacy() {
        WebViewLauncher.openWebView(AppSettingsManager.getPrivacyPolicyUrl(), "", true)
    }


    /**
     * Same as openPrivacy, but with the service terms URL.
     */
    private fun openTerms() {
        WebViewLauncher.openWebView(AppSettingsManager.getServiceTermsUrl(), "", true)
    }

    override fun initView() {
    }
}
