/*
 * Shows the weekly and monthly subscription offers loaded through HomeViewModel, and starts or
 * restores purchases through RechargeBillingManager. onBindingReady shows the loading dialog and
 * asks for the offers. The subscribeAltData observer fills the views and wires the buy buttons,
 * and the completeData observer reveals the content and closes the dialog. Billing results come
 * back on ackFlow and completeFlow, which are collected in lifecycleScope. A successful
 * acknowledgement queries again, so the screen switches to the active-subscription layout.
 */
package com.example.libHome.subscribe

import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.example.libHome.HomeViewModel
import com.example.libHome.RechargeBillingManager
import com.example.libHome.bean.SubscribeBean
import com.example.libHome.bean.SubscribeTimeBean
import com.example.libHome.view.activity.WebViewLauncher
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivitySubscribeLayoutBinding
import com.example.uilibrary.manager.AppSettingsManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.home.list.PriceFormat
import app.resource.StringIds
import app.toast.ToastUtils
import app.util.DateUtils
import app.util.hide
import app.util.setOnSingleClick
import app.util.show

class SubscribeActivity : BaseActivity<HomeActivitySubscribeLayoutBinding>() {

    override fun initData() {}

    /**
     * The loading dialog shown here stays open until completeData emits.
     */
    override fun onBindingReady() {
        showDialog()
        viewModel.querySubscription(from = "coinpack_page")
    }

    override fun initListener() {
        // Restore reveals the scroll container at once. The dialog shown here is closed by
        // whichever billing flow emits next.
        binding.btnRestore
            .setOnSingleClick {
                showDialog()
                binding.nestScroll.show()
                RechargeBillingManager.connectBilling(this, viewModel, true, false)
            }
        binding.btnPrivacy.setOnClickListener {
            WebViewLauncher.openWebView(
                AppSettingsManager.getPrivacyPolicyUrl(),
                "",
                true
            )
        }
        binding.btnTerms.setOnClickListener {
            WebViewLauncher.openWebView(
                AppSettingsManager.getServiceTermsUrl(),
                "",
                true
            )
        }
    }

    override fun initObserver() {
        super.initObserver()
        // This runs after each query finishes, including the re-query after a purchase. It closes
        // the dialog opened by the initial load or a purchase.
        viewModel.completeData.observe(this) {
            binding.nestScroll.show()
            dismissDialog()
        }
        viewModel.subscribeAltData.observe(this) {
            bindSubscription(it)
        }
        // BILLING 的交互
        lifecycleScope.launch {
            RechargeBillingManager.ackFlow.collect {
                dismissDialog()
                // 结果为空表示支付成功
                if (it == null) {
                    // Querying again sends fresh data through subscribeAltData, so
                    // bindSubscription redraws the cards with the new subscription state.
                    viewModel.querySubscription(true, "coinpack_page")
                } else {
                    // The 300 ms wait runs in its own coroutine, so the ackFlow collector can take
                    // the next result without waiting.
                    lifecycleScope.launch {
                        delay(300)
                        ToastUtils.showToast(getString(StringIds.str_pay_failed))
                    }
                }
            }
        }
        // 恢复购买
        lifecycleScope.launch {
            // Every emission shows the restore-success toast; the emitted value is not checked.
            RechargeBillingManager.completeFlow.collect {
                dismissDialog()
                val message = getString(StringIds.str_restore_success)
                ToastUtils.showToast(message)
            }
        }

        // Blank or null messages are dropped inside showMessageDialog, so no dialog appears for
        // them.
        viewModel.expiredAtAltData.observe(this) {
            showMessageDialog(it)
        }
    }

    /**
     * When data or a plan is null, prices fall back to 0 and the percent badges are hidden.
     */
    private fun bindSubscription(data: SubscribeBean?) {
        val weekBean = data?.week
        val monthBean = data?.month
        binding.apply {
            // week
            btnBuy.text = "$${PriceFormat.formatPrice(weekBean?.price ?: 0)}/${getString(StringIds.str_sub_1)}"
            tvParent.text = "+${weekBean?.percent}%"
            tvParent.visibility = if ((weekBean?.percent ?: 0) != 0) View.VISIBLE else View.GONE
            // The headline total is coin plus sum_bonus. For example, coin 500 with sum_bonus 300
            // shows "800" in the highlight colour, followed by str_sub_2.
            SpanUtils.with(tvMoney1).append(((weekBean?.sum_bonus ?: 0) + (weekBean?.coin ?: 0)).toString())
                .setForegroundColor(Color.parseColor("#FFD642")).append(getString(StringIds.str_sub_2)).create()
            SpanUtils.with(tvCoins).append(getString(StringIds.str_sub_3)).append(weekBean?.coin.toString())
                .setForegroundColor(Color.parseColor("#FFD642")).append(getString(StringIds.str_sub_4)).create()
            SpanUtils.with(tvBonus).append(getString(StringIds.str_sub_3)).append(weekBean?.sum_bonus.toString())
                .setForegroundColor(Color.parseColor("#FFD642"))
                .append(getString(StringIds.str_sub_5) + "(${weekBean?.daily_bonus} /${getString(StringIds.str_sub_6)})").create()
            // The click handlers capture the beans from this bind, so each rebind replaces them
            // with the latest plan data.
            btnBuy.setOnSingleClick {
                purchaseWeek(weekBean)
            }
            // month
            btnBuy2.setOnSingleClick {
                purchaseMonth(monthBean)
            }
            btnBuy2.text = "$${PriceFormat.formatPrice(monthBean?.price ?: 0)}/${getString(StringIds.str_sub_7)}"
            tvParent2.text = "+${monthBean?.percent}%"
            tvParent2.visibility = if ((monthBean?.percent ?: 0) != 0) View.VISIBLE else View.GONE
            SpanUtils.with(tvMoney2).append(((monthBean?.sum_bonus ?: 0) + (monthBean?.coin ?: 0)).toString())
                .setForegroundColor(Color.parseColor("#FFD642")).append(getString(StringIds.str_sub_8)).create()
            SpanUtils.with(tvCoins2).append(getString(StringIds.str_sub_3)).append(monthBean?.coin.toString())
                .setForegroundColor(Color.parseColor("#FFD642")).append(getString(StringIds.str_sub_4)).create()
            SpanUtils.with(tvBonus2).append(getString(StringIds.str_sub_3)).append(monthBean?.sum_bonus.toString())
                .setForegroundColor(Color.parseColor("#FFD642"))
                .append(getString(StringIds.str_sub_9) + "(${monthBean?.daily_bonus} /${getString(StringIds.str_sub_6)})")
                .create()
            // With an active subscription, its product_id is compared with the week plan's id
            // converted to text, for example 12 becomes "12". Any id that does not match is
            // treated as the month plan. The other plan's card and the subscribed plan's buy
            // button are hidden, and the expiry date is shown.
            if (data?.subscription != null) {
                if (data.subscription.product_id == weekBean?.id.toString()) {
                    llMonth.hide()
                    llExpires.show()
                    btnBuy.hide()
                    tvExpires.text = this@SubscribeActivity.getString(StringIds.str_sub_10) + ": " + DateUtils.formatDate(data.subscription.expired_at)
                } else {
                    llWeek.hide()
                    llExpires2.show()
                    btnBuy2.hide()
                    tvExpires2.text = this@SubscribeActivity.getString(StringIds.str_sub_10) + " " + DateUtils.formatDate(data.subscription.expired_at)
                }
            }
        }
    }

    // 购买周付费
    private fun purchaseWeek(weekBean: SubscribeTimeBean?) {
        // The dialog stays open until ackFlow reports the outcome of this purchase.
        showDialog()
        RechargeBillingManager.startPurchase(
            this@SubscribeActivity, viewModel,
            id = weekBean?.id.toString(),
            google_code = weekBean?.google_code.toString(),
            amount = weekBean?.price,
            subscription = true,
            basePlanId = weekBean?.google_sub_code
        )
    }

    // 购买月付费
    private fun purchaseMonth(monthBean: SubscribeTimeBean?) {
        // This mirrors purchaseWeek with the month plan's ids, price and base plan.
        showDialog()
        RechargeBillingManager.startPurchase(
            this@SubscribeActivity, viewModel,
            id = monthBean?.id.toString(),
            google_code = monthBean?.google_code.toString(),
            amount = monthBean?.price,
            subscription = true,
            basePlanId = monthBean?.google_sub_code
        )
    }

    /**
     * The message is passed to PurchaseSuccessDialog as the "valid until" text.
     */
    private fun showMessageDialog(message: String?) {
        if (message.isNullOrBlank()) return
        val dialog = PurchaseSuccessDialog(this@SubscribeActivity)
        dialog.showValidUntil(message)
        dialog.show()
    }

    /**
     * The model is created lazily on first access, which happens in onBindingReady or
     * initObserver.
     */
    private val viewModel: HomeViewModel by viewModels()

    override fun initView() {

    }
}
