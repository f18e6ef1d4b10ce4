/*
 * Shows a bottom-anchored recharge dialog with a coin product list, a first-recharge offer with a
 * countdown, and subscription and membership banners, and starts purchases through
 * RechargeBillingManager. onViewCreated reads the price and ep_id arguments and then calls
 * setupObservers. That call starts the view model requests, whose callbacks and LiveData observers
 * fill the views. Billing results arrive on consumeFlow and ackFlow. A null result means success
 * and closes the dialog. Each startPurchase call here first dismisses the dialog, then casts the
 * top activity to AppCompatActivity. onDestroyView signals HomeDataHolder and VideoPlayFragment
 * and cancels the countdown.
 */
package com.example.libHome.view.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ActivityUtils
import com.example.libHome.DeepLinkRouter
import com.example.libHome.HomeDataHolder
import com.example.libHome.HomeViewModel
import com.example.libHome.HomeDataViewModel
import com.example.libHome.PixelReporter
import com.example.libHome.RechargeBillingManager
import com.example.libHome.bean.ProductBean
import com.example.libHome.bean.SubscribeBean
import com.example.libHome.bean.SubscribeTimeBean
import com.example.libHome.bean.WelfareChannelBean
import com.example.libHome.membership.MembershipBannerAdapter
import com.example.libHome.subscribe.SubscribeBannerAdapter
import com.example.libHome.view.fragment.VideoPlayFragment
import com.example.lib_home.databinding.HomeDialogShopFragmentBinding
import com.example.uilibrary.bean.UserInfoBean
import com.example.uilibrary.manager.AppSettingsManager
import com.youth.banner.indicator.CircleIndicator

import app.dialog.BaseDialogFragment

import com.chad.library.adapter4.BaseQuickAdapter
import app.home.list.PayProductAdapter
import app.home.list.PriceFormat
import app.util.setOnSingleClick
import app.util.hide
import app.util.show

import kotlinx.coroutines.launch

/**
 * 充值对话框
 */
class RechargeDialogFragment : BaseDialogFragment() {
    /**
     * Assigned in onCreateView; any access before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: HomeDialogShopFragmentBinding
    /**
     * Created in onViewCreated before setupObservers, because setupObservers registers the item
     * click listener on it.
     */
    private lateinit var mAdapter: PayProductAdapter
    private var price: String? = null
    companion object {
        /**
         * Both values go into the bundle under "price" and "ep_id" and are read back in
         * onViewCreated; either may be null.
         */
        fun newInstance(price: String?, epId: String?): RechargeDialogFragment {
            val bundle = Bundle().apply {
                putString("price", price)
                putString("ep_id", epId) // epId可为null
            }
            return RechargeDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Scoped to this fragment by viewModels(); it supplies the user's balance and the recharge
     * product list.
     */
    private val userViewModel: HomeDataViewModel by viewModels()
    /**
     * Replaced in startFirstRechargeCountdown and cancelled in onDestroyView so that onTick never
     * writes to a destroyed binding.
     */
    private var countDownTimer: CountDownTimer? = null

    // 剧集 ID（可能为 null）
    private var epId: String? = null

    // 充值相关的 ViewModel
    private val homeViewModel: HomeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = HomeDialogShopFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must exist before setupObservers runs.
        mAdapter = PayProductAdapter()
        mBinding.rvPay.adapter = mAdapter
        price = arguments?.getString("price")
        epId = arguments?.getString("ep_id")
        // A null price argument is rendered literally, giving "null Coins or null Bonus".
        mBinding.tvPrice.text = "$price Coins or $price Bonus"
        setupObservers()
    }


    /**
     * 设置观察者
     */
    fun setupObservers() {
        // The subscription results are not used here; they reach the observers on subscribeAltData
        // and subscribeData registered at the end of this method.
        homeViewModel.querySubscription(from = "recharge_dialog")
        homeViewModel.refreshSubscription(from = "recharge_dialog")
        homeViewModel.fetchProduct {
            bindProductDetail(it)
        }

        mBinding.ivClear.setOnClickListener {
            dismissAllowingStateLoss()
        }

        userViewModel.refreshUserInfo { showUserMoney(it) }

        // 刷新充值列表
        userViewModel.fetchProducts { onRefreshRequested() }
        // The fetchProducts callback only hides loading; the list itself comes through this
        // LiveData, observed with the fragment rather than its view lifecycle as owner.
        userViewModel.getProductList().observe(this) { updateProductList(it) }

        // 监听充值扣款结果
        lifecycleScope.launch {
            // Runs for as long as the fragment's lifecycleScope lives. On failure the balance is
            // refreshed but the dialog stays open; a null value dismisses it.
            RechargeBillingManager.consumeFlow.collect { fail ->
                onRefreshRequested()
                userViewModel.refreshUserInfo { showUserMoney(it) }
                if (fail == null) dismissAllowingStateLoss()
            }
        }

        // 监听订阅支付结果
        lifecycleScope.launch {
            // Subscription acknowledgements are handled like consumption, except that success
            // re-queries subscription state with isInitialize = true before dismissing.
            RechargeBillingManager.ackFlow.collect { fail ->
                onRefreshRequested()
                userViewModel.refreshUserInfo { showUserMoney(it) }
                if (fail == null) {
                    homeViewModel.querySubscription(isInitialize = true, from = "recharge_dialog")
                    homeViewModel.refreshSubscription(isInitialize = true, from = "recharge_dialog")
                    dismissAllowingStateLoss()
                }
            }
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            onProductClick(adapter, view, position)
        }

        // Both banner sections use the same visibility test but read different LiveData.
        homeViewModel.subscribeAltData.observe(this) { updateSubscribeSection(it) }

        homeViewModel.subscribeData.observe(this) { updateMembershipSection(it) }
    }

    /**
     * 充值弹窗金额信息
     */
    private fun showUserMoney(userInfoBean: UserInfoBean?) {
        // A null bean shows "null Coins | null Bonus".
        mBinding.tvMyMoney.text = "${userInfoBean?.coin} Coins | ${userInfoBean?.bonus} Bonus"
    }

    /**
     * Pins the dialog to the bottom of the screen at full width and content height.
     */
    override fun setupWindow(window: Window?) {
        super.setupWindow(window)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroyView() {
        // The fragment's lifecycleScope is still active during onDestroyView, so both emissions
        // are launched after the view has gone.
        lifecycleScope.launch {
            HomeDataHolder.flow.emit(true)
            VideoPlayFragment.playEvents.emit(true)
        }
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    private fun updateSubscribeSection(subscribeBean: SubscribeBean?) {
        // Shown only when the bean exists, is_show_subscription is true and there is no current
        // subscription; otherwise the section is hidden.
        if (subscribeBean != null && subscribeBean.is_show_subscription == true && subscribeBean.subscription == null) {
            mBinding.llSubscribe.show()
            mBinding.bannerSubscribe.apply {
                // Unlike the membership banner, listOf keeps null week or month entries.
                val adapter = SubscribeBannerAdapter(listOf(subscribeBean.week, subscribeBean.month), context).apply {
                    setOnBuyListener { bean ->
                        onSubscribeTimeSelected(bean)
                    }
                }
                setAdapter(adapter)
                addBannerLifecycleObserver(findViewTreeLifecycleOwner())
                setIndicator(CircleIndicator(context))
            }
        } else {
            mBinding.llSubscribe.hide()
        }
    }

    private fun onSubscribeTimeSelected(
        bean: SubscribeTimeBean?,
    ) {
        dismissAllowingStateLoss()
        // The cast throws when the top activity is null or is not an AppCompatActivity; the dialog
        // has already been dismissed by then.
        val curAct = ActivityUtils.getTopActivity() as AppCompatActivity

        // bean?.id.toString() yields the string "null" when bean or id is null, so startPurchase
        // never receives a null id.
        RechargeBillingManager.startPurchase(
            curAct, homeViewModel,
            id = bean?.id.toString(),
            google_code = bean?.google_code.toString(),
            amount = bean?.price,
            subscription = true, basePlanId = bean?.google_sub_code
        )
    }

    /**
     * 绑定充值列表信息
     */
    private fun bindProductDetail(productBean: ProductBean?) {
        // The first-recharge block shows only when a product exists and the ad interval since the
        // first pay is still running. The countdown below hides it when that interval ends.
        if (productBean != null && AppSettingsManager.isWithinAdInterval()) {
            mBinding.llFirstRecharge.show()
        } else {
            mBinding.llFirstRecharge.hide()
        }

        // A missing percent renders as "+null%".
        mBinding.tvPercent.text = "+${productBean?.percent}%"
        mBinding.tvCoins.text = productBean?.coin
        mBinding.tvBonus.text = productBean?.bonus

        // A null price is formatted as 0.
        mBinding.btnBuy.text = "$ ${PriceFormat.formatPrice(productBean?.price ?: 0)}"
        // Each fetchProduct callback replaces the listener, so the button buys the latest bound
        // product.
        mBinding.btnBuy.setOnSingleClick {
            onBuyClicked(productBean)
        }
        productBean?.let {
            // The remaining cooldown in milliseconds drives the countdown; a value of zero or less
            // hides the block at once.
            startFirstRechargeCountdown(AppSettingsManager.getRemainingAdCooldownMillis())
        }
    }


    /**
     * 绑定充值列表
     */
    private fun updateProductList(list: List<ProductBean?>?) {
        // Null entries are dropped before the list is submitted.
        mAdapter.submitList(list?.filterNotNull())
    }

    /**
     * 购买当前商品
     */
    private fun onBuyClicked(productBean: ProductBean?) {
        dismissAllowingStateLoss()
        val curAct = ActivityUtils.getTopActivity() as AppCompatActivity
        // The current video id and the ep_id argument tie the purchase to the episode the user is
        // watching.
        val videoInfo = HomeDataHolder.videoInfo
        RechargeBillingManager.startPurchase(
            curAct, homeViewModel,
            id = productBean?.id.toString(),
            google_code = productBean?.google_code.toString(),
            amount = productBean?.price,
            playletId = videoInfo?.id,
            episodeId = epId,
        )
    }

    private fun updateMembershipSection(subscribeBean: SubscribeBean?) {
        if (subscribeBean != null && subscribeBean.is_show_subscription == true && subscribeBean.subscription == null) {
            mBinding.llMembership.show()
            mBinding.bannerMembership.apply {
                // Unlike the subscribe banner, this one adds the year plan and drops null plans.
                val adapter = MembershipBannerAdapter(listOfNotNull(subscribeBean.week, subscribeBean.month, subscribeBean.year), context, 1).apply {
                    setOnBuyListener { bean ->
                        onMembershipTimeSelected(bean)
                    }
                }
                setAdapter(adapter)
                addBannerLifecycleObserver(findViewTreeLifecycleOwner())
                setIndicator(CircleIndicator(context))
            }
        } else {
            mBinding.llMembership.hide()
        }
    }

    private fun onMembershipTimeSelected(
        bean: SubscribeTimeBean?,
    ) {
        dismissAllowingStateLoss()
        val curAct = ActivityUtils.getTopActivity() as AppCompatActivity

        RechargeBillingManager.startPurchase(
            curAct, homeViewModel,
            id = bean?.id.toString(),
            google_code = bean?.google_code.toString(),
            amount = bean?.price,
            subscription = true, basePlanId = bean?.google_sub_code
        )
    }

    /**
     * Only hides loading.
     */
    private fun onRefreshRequested() {
        hideLoading()
    }

    private fun onProductClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A tapped product is not bought directly; the welfare channel lookup decides the path,
        // and a lookup error falls back to paying directly.
        val product = adapter.getItem(position) as ProductBean?
        homeViewModel.fetchWelfareChannel(
            id = product?.id,
            success = { onProductSelected(product, it) },
            error = { onPayFallback(product) }
        )
    }


    private fun onProductSelected(product: ProductBean?, welfare: WelfareChannelBean?) {
        // A missing channel or any is_show other than 1 (for example 0) skips the welfare flow and
        // starts payment.
        if (welfare == null || (welfare.is_show == 1).not()) {
            startPayment(product)
            return
        }

        // When guide_mode is not 1, a method sheet opens and the dialog stays up until the user
        // chooses. When it is 1, the link of the first method with is_default 1 is opened, or null
        // if there is none.
        if (welfare.guide_mode != 1) {
            PayMethodDialog(requireContext()).apply {
                bindChannel(welfare, product?.price)
                // The alternate-pay choice buys the product; the default-pay choice only reports
                // action 2.
                setOnAltPayListener { onSheetConfirm(product) }
                setOnDefaultPayListener { onSheetDefaultPay() }
            }.also {
                it.show()
            }
            reportActivityAction(1)
        } else {
            reportActivityAction(2)
            DeepLinkRouter.handleDeepLink(welfare.methods?.firstOrNull { it?.is_default == 1 }?.link)
        }
    }

    /**
     * Action 1 means the method sheet was shown; action 2 means the default method was chosen.
     * Both events are sent with from = 1.
     */
    private fun reportActivityAction(activityAction: Int) {
        // 上报
        PixelReporter.enqueueEvent("WELFARE", mapOf("activity_action" to activityAction, "from" to 1))
    }

    private fun onSheetConfirm(product: ProductBean?) {
        startPayment(product)
    }

    private fun onSheetDefaultPay() {
        reportActivityAction(2)
    }

    private fun onPayFallback(product: ProductBean?) {
        startPayment(product)
    }

    /**
     * Shared by the welfare paths; like onBuyClicked, it passes the current video and episode.
     */
    fun startPayment(product: ProductBean?) {
        dismissAllowingStateLoss()
        val curAct = ActivityUtils.getTopActivity() as AppCompatActivity
        val videoInfo = HomeDataHolder.videoInfo
        RechargeBillingManager.startPurchase(
            curAct, homeViewModel,
            id = product?.id.toString(),
            google_code = product?.google_code.toString(),
            amount = product?.price,
            playletId = videoInfo?.id,
            episodeId = epId,
        )
    }

    private fun startFirstRechargeCountdown(remainingTime: Long) {
        // The first-recharge block is hidden immediately when the interval has already ended.
        if (remainingTime <= 0) {
            mBinding.llFirstRecharge.hide()
            return
        }
        // Cancelling the previous timer avoids two timers writing the same views when fetchProduct
        // calls back again.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(remainingTime, 1000L) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // The hour field is fixed at "00", so minutes are not capped at 59. For example,
                // 754000 ms gives 754 s, shown as 00:12:34; 3700000 ms gives 3700 s, shown as
                // 00:61:40.
                val totalSeconds = millisUntilFinished / 1000
                mBinding.tvHour.text = "00"
                val minutes = totalSeconds / 60
                val seconds = (totalSeconds - minutes * 60)
                mBinding.tvFen.text = if (minutes < 10L) "0$minutes" else minutes.toString()
                mBinding.tvMiao.text = if (seconds < 10L) "0$seconds" else seconds.toString()
            }

            override fun onFinish() {
                // Hides the offer when the countdown ends, as the existing comment above
                // bindProductDetail describes.
                mBinding.llFirstRecharge.hide()
            }
        }
        countDownTimer?.start()
    }

}
