/*
 * Renders the account screen: profile and balances, a beans/withdrawal area or a wallet entry
 * chosen by the user's is_iaa flag, subscription and membership cards, and an ad view held by
 * AppSettingsManager. User data comes from HomeDataViewModel callbacks into bindUserInfo.
 * Subscription data arrives through HomeViewModel LiveData into bindSubscriptionSection and
 * bindVipSection, which both read UserDataManager.userInfo to pick which card to show. Each time
 * the fragment reaches RESUMED it refreshes the user, queries and refreshes subscriptions, and
 * reapplies the logged-in state. Purchase results from RechargeBillingManager.ackFlow end the
 * loading state and either refresh subscriptions or show a failure toast.
 */
package com.example.libHome.me

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.SpanUtils
import com.example.libHome.HomeViewModel
import com.example.libHome.HomeDataViewModel
import com.example.libHome.RechargeBillingManager
import com.example.libHome.bean.SubscribeBean
import com.example.libHome.membership.MembershipActivity
import com.example.libHome.membership.MembershipSuccessDialog
import com.example.libHome.subscribe.SubscribeActivity
import com.example.libHome.view.activity.AboutActivity
import com.example.libHome.view.activity.LoginActivity
import com.example.libHome.view.activity.SettingActivity
import com.example.libHome.view.activity.ShopActivity
import com.example.libHome.view.activity.openWebView
import com.example.libHome.view.dialog.LoginDialogFragment
import com.example.lib_home.databinding.HomeFragmentMeLayoutBinding
import com.example.uilibrary.bean.SettingBean
import com.example.uilibrary.bean.UserInfoBean
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import base.BaseBindingFragment
import app.toast.ToastUtils
import app.image.ImageLoader
import app.resource.StringIds
import app.util.BannerConfig
import app.util.DateUtils
import app.util.dpToPx
import app.util.hide
import app.util.setOnPageSelected
import app.util.setOnSingleClick
import app.util.show
import app.home.list.PointAdapter
import app.home.list.VipPagerAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.URLDecoder

class MeFragment : BaseBindingFragment<HomeFragmentMeLayoutBinding>() {

    /**
     * Both view models are scoped to this fragment by viewModels(), so they survive configuration
     * changes but not the fragment itself.
     */
    private val userViewModel by viewModels<HomeDataViewModel>()
    private val subscribeViewModel by viewModels<HomeViewModel>() // 访问订阅接口
    /**
     * Assigned only in bindSubscribeBanner, before the page-selected callbacks that read it are
     * registered.
     */
    lateinit var mPointAdapter: PointAdapter

    /**
     * The container's visibility follows whether an ad view exists at key 2. If none exists, the
     * method returns early and the container stays hidden.
     */
    private fun attachMaxAd() {
        // key 2：我的页面广告
        binding.maxAdView.isVisible = AppSettingsManager.adMaxManager?.adViews?.get(2) != null
        val view = AppSettingsManager.adMaxManager?.adViews?.get(2) ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        binding.maxAdView.show()
        // Clearing first keeps repeated calls, one per resume, from stacking copies in the
        // container.
        binding.maxAdView.removeAllViews()
        binding.maxAdView.addView(view)
    }

    private fun bindUserInfo(userInfo: UserInfoBean) {
        // is_iaa == 1 selects the beans layout and hides wallet, membership and subscribe. Any
        // other value shows the wallet and hides beans and the VIP card.
        if (userInfo.is_iaa == 1) {
            val openWithdrawalEnabled = userInfo.is_open_withdrawal
            // A second fetch supplies the bean count. A null result leaves the previous count on
            // screen.
            userViewModel.fetchUserInfo { bean ->
                bean?.let { bindBeans(it) }
            }
            binding.llWallet.hide()
            // 按接口字段控制 llBeans 的显示与隐藏
            binding.llBeans.visibility = if (openWithdrawalEnabled) View.VISIBLE else View.GONE
            // is_iaa == 1：会员/订阅整块不显示
            binding.llMembership.hide()
            binding.llSubscribe.hide()
        } else {
            binding.llBeans.hide()
            binding.vipCard.hide()
            binding.llWallet.show()
        }
        // For example, id 42 shows "uid:42".
        binding.tvUid.text = "uid:" + userInfo.id
        binding.tvMyIcon.text = userInfo.coin
        binding.tvMyBonus.text = userInfo.bonus
        binding.tvNickname.text = userInfo.nickname
        ImageLoader.load(binding.ivAvatar, userInfo.avatar)
        // The listener is re-set on every bind, so it captures the latest userInfo.
        binding.btnWithdraw.setOnSingleClick {
            openWithdrawPage(userInfo)
        }
    }

    private fun bindBeans(iaaInfo: UserInfoBean) {
        // A null bean count shows as "0".
        binding.tvBeansNum.text = (iaaInfo.beans ?: 0).toString()
        // For example, a ratio of 100 gives "100 Beans ≈ $1". The next line hides the tip when the
        // ratio is null or not positive.
        binding.tvBeansTip.text = "${iaaInfo.withdrawal_ratio} Beans ≈ $1"
        binding.tvBeansTip.visibility = if ((iaaInfo.withdrawal_ratio ?: 0) > 0) View.VISIBLE else View.GONE
    }

    private fun openWithdrawPage(userInfo: UserInfoBean) {
        // The stored URL is URL-decoded before it is opened, and the page opens without a back
        // button.
        openWebView(URLDecoder.decode(userInfo.iaa_h5_url.toString()), showBack = false)
    }

    /**
     * The unused View parameter lets this and the other open* methods be passed as click listener
     * references.
     */
    private fun openProfile(view: View) {
        startActivity(Intent(requireContext(), ProfileActivity::class.java))
    }

    private fun openAbout(view: View) {
        startActivity(Intent(requireContext(), AboutActivity::class.java))
    }

    private fun openSettings(view: View) {
        startActivity(Intent(requireContext(), SettingActivity::class.java))
    }

    private fun openShop(view: View) {
        startActivity(Intent(requireContext(), ShopActivity::class.java))
    }

    private fun openWallet(view: View) {
        startActivity(Intent(requireContext(), MyWalletActivity::class.java))
    }

    private fun openFeedback(view: View) {
        startActivity(Intent(requireContext(), FeedbackActivity::class.java))
    }

    private fun openLogin(view: View) {
        startActivity(Intent(requireContext(), LoginActivity::class.java))
    }

    private fun openSubscribe(view: View) {
        startActivity(Intent(requireContext(), SubscribeActivity::class.java))
    }

    private fun openMembership(view: View) {
        startActivity(Intent(requireContext(), MembershipActivity::class.java))
    }

    /**
     * A null or blank expiry does nothing. Otherwise it shows the success dialog, refreshes the
     * subscription and force-fetches settings so the ad is reapplied.
     */
    private fun showRedeemDialog(expiredAt: String?) {
        if (!expiredAt.isNullOrBlank()) {
            MembershipSuccessDialog(requireContext()).apply {
                showPurchaseDate(expiredAt)
                show()
            }
            subscribeViewModel.refreshSubscription(from = "me_page")//刷新订阅信息
            userViewModel.fetchSetting(success = { bean ->
                applySettingUpdate(bean)
            }, force = true)
        }
    }

    /**
     * The new settings are stored globally before the ad is reattached, so attachMaxAd reads the
     * updated manager state.
     */
    private fun applySettingUpdate(bean: SettingBean?) {
        AppSettingsManager.settingBean = bean
        attachMaxAd()
    }

    /**
     * Any emission ends the loading state, whatever the flag's value.
     */
    private fun onSubscriptionLoaded(complete: Boolean) {
        hideLoading()
    }

    private fun bindSubscriptionSection(subscribeBean: SubscribeBean?) {
        // is_iaa != 1 时才显示“系列会员”
        val user = UserDataManager.userInfo
        // A null user counts as non-iaa, because null == 1 is false.
        if (user?.is_iaa == 1) return
        if (subscribeBean?.is_show_subscription == true) {
            binding.llSubscribe.show()
            // No active subscription shows the go button and a bonus line with the weekly
            // daily_bonus in red. For example, 50 becomes tips_1 + "50" + tips_2.
            if (subscribeBean.subscription == null) {
                binding.btnSub.text = getString(StringIds.str_go)
                SpanUtils.with(binding.tvSubBonus)
                    .append(getString(StringIds.str_coin_pack_claim_tips_1))
                    .append("${subscribeBean.week?.daily_bonus}").setForegroundColor(Color.parseColor("#FF0940"))
                    .append(getString(StringIds.str_coin_pack_claim_tips_2))
                    .create()
            } else {
                binding.btnSub.text = getString(StringIds.str_subscribed)
                // The expiry line is the localized prefix, a space, then the date formatted by
                // DateUtils.
                binding.tvSubBonus.text = getString(StringIds.str_expires_in)+" "+DateUtils.formatDate(subscribeBean.subscription?.expired_at)
            }
        } else {
            binding.llSubscribe.hide()
        }
    }

    private fun bindVipSection(subscribeBean: SubscribeBean?) {
        // is_iaa != 1 时才显示“订阅系列”
        val user = UserDataManager.userInfo
        // iaa users get the VIP card, either the plan banner or the subscribed panel. Other users
        // get the membership row. Both branches are driven by is_show_subscription and
        // subscription.
        if (user?.is_iaa == 1) {
            if (subscribeBean?.is_show_subscription == true) {
                binding.vipCard.show()
                if (subscribeBean.subscription == null) {
                    // 显示 banner
                    bindSubscribeBanner(subscribeBean)
                } else {
                    // 隐藏 banner，显示 VIP 成功区域
                    binding.viewBanner.hide()
                    binding.rvPoint.hide()
                    binding.vipSuccess.show()
                    binding.tvVipSuccess.text = getString(StringIds.str_subscribed)
                    binding.tvVipTime.text = getString(StringIds.str_expires_in)+" "+DateUtils.formatDate(subscribeBean.subscription?.expired_at)
                    binding.tvVipName.text = subscribeBean.subscription?.desc
                }
            } else {
                binding.vipCard.hide()
            }
        } else {
            if (subscribeBean?.is_show_subscription == true) {
                binding.llMembership.show()
                if (subscribeBean.subscription == null) {
                    binding.btnMemberShip.text = getString(StringIds.str_go)
                    binding.tvMembershipTime.text = getString(StringIds.str_membership_tip4)
                } else {
                    binding.btnMemberShip.text = getString(StringIds.str_subscribed)
                    binding.tvMembershipTime.text =getString(StringIds.str_expires_in)+" "+DateUtils.formatDate(subscribeBean.subscription?.expired_at)
                }
            } else {
                binding.llMembership.hide()
            }
        }
    }

    /**
     * The dot and pager adapters are rebuilt on every call, replacing the previous ones.
     */
    private fun bindSubscribeBanner(subscribeBean: SubscribeBean) {
        binding.vipCard.show()
        binding.viewBanner.show()
        binding.rvPoint.show()
        binding.vipSuccess.hide()
        mPointAdapter = PointAdapter()
        binding.rvPoint.adapter = mPointAdapter
        // The display names are written onto the bean's plan objects themselves, not onto copies.
        subscribeBean.week?.name = getString(StringIds.str_sub_1)
        subscribeBean.month?.name = getString(StringIds.str_sub_7)
        subscribeBean.year?.name = getString(StringIds.str_sub_11)
        // Null plans are dropped and the order stays week, month, year. For example, with only
        // week and year present, the list has 2 items.
        val list = listOfNotNull(subscribeBean.week, subscribeBean.month, subscribeBean.year)
        val user = UserDataManager.userInfo
        // The card's visibility is recomputed here, so an iaa user with no plans ends up with the
        // card hidden despite the show() above.
        binding.vipCard.visibility = if (user?.is_iaa == 1 && list.isNotEmpty()) View.VISIBLE else View.GONE
        mPointAdapter.submitList(list)
        val adapter = VipPagerAdapter(list)
        // A plan click starts a subscription purchase. A missing google_sub_code becomes an empty
        // basePlanId. Loading ends when ackFlow emits.
        adapter.setOnSubClickListener {
            showLoading()
            RechargeBillingManager.startPurchase(
                requireActivity() as AppCompatActivity,
                subscribeViewModel,
                id = it.id.toString(),
                google_code = it.google_code.toString(),
                amount = it.price,
                subscription = true,
                basePlanId = it.google_sub_code ?: ""
            )
        }
        binding.viewBanner.adapter = adapter
        // The modulo maps the pager position to a dot index. For example, position 4 with 3 plans
        // selects dot 1.
        binding.viewBanner.setOnPageSelected { position ->
            mPointAdapter.setSelectedPosition(position % list.size)
        }
        // Keeping three pages off-screen lets neighbouring pages stay built and visible at the 0.9
        // scale set by the transformer.
        binding.viewBanner.setOffscreenPageLimit(3)
        binding.viewBanner.setPageTransformer(
            false, BannerConfig.Builder()
                .setScale(0.9f)
                .setPageMargin(dpToPx(0f))
                .build(binding.viewBanner)
        )
        binding.viewBanner.setOnPageSelected { position ->
            mPointAdapter.setSelectedPosition(position % list.size)
        }

    }

    override fun observeUserOnResume() {
        lifecycleScope.launch {
            // The block restarts on every resume and is cancelled when the fragment pauses, so
            // each return to this screen reloads the data.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                userViewModel.refreshUserInfo { userInfo ->
                    bindUserInfo(userInfo)//更新用户信息
                }
                subscribeViewModel.querySubscription(from = "me_page")
                subscribeViewModel.refreshSubscription(from = "me_page")
                // A null or blank token means logged out. The login dialog then appears at most
                // once per day, because markLogin records the showing.
                UserDataManager.getUserToken().let {
                    if (it.isNullOrBlank()) {
                        binding.btnEdit.hide()
                        binding.btnLogin.show()
                        binding.llEdit.isClickable = false
                        if (!AppSettingsManager.isLoggedInToday()) {
                            ToastUtils.showDialog(LoginDialogFragment())
                            AppSettingsManager.markLogin()
                        }
                    } else {
                        binding.btnEdit.show()
                        binding.btnLogin.hide()
                        binding.llEdit.isClickable = true
                    }
                }
            }
        }
    }

    /**
     * Function references work here because each open* method takes the clicked View.
     */
    override fun bindClickListeners() {
        binding.llEdit.setOnClickListener(::openProfile)
        binding.tvAboutUs.setOnClickListener(::openAbout)
        binding.tvSetting.setOnClickListener(::openSettings)
        binding.btnTopup.setOnClickListener(::openShop)
        binding.llWallet.setOnClickListener(::openWallet)
        binding.tvFeedback.setOnClickListener(::openFeedback)
        binding.btnLogin.setOnClickListener(::openLogin)
        binding.btnSub.setOnClickListener(::openSubscribe)
        binding.btnMemberShip.setOnClickListener(::openMembership)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Running on every resume attaches an ad that became available after the first
                // layout.
                attachMaxAd()
            }
        }
        lifecycleScope.launch {
            // Purchase results are collected only while the fragment is STARTED.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                //监听订单校验消耗
                RechargeBillingManager.ackFlow.collect{
                    hideLoading()
                    // A null emission means the purchase succeeded and triggers a refresh with
                    // true as the first argument. Any other value leads to the failure toast.
                    if (it == null)
                    subscribeViewModel.refreshSubscription(true, "me_page")
                    else {
                        // The toast is delayed 300 ms in its own coroutine, so the collector is
                        // not suspended.
                        lifecycleScope.launch {
                            delay(300)
                            ToastUtils.showToast(getString(StringIds.str_pay_failed))
                        }
                    }
                }
            }
        }


    }

    override fun observeLiveData() {
        // This observer is tied to the fragment's lifecycle, while the others are tied to
        // viewLifecycleOwner.
        subscribeViewModel.expiredAtData.observe(this) { expiredAt ->
            showRedeemDialog(expiredAt)
        }
        subscribeViewModel.completeData.observe(viewLifecycleOwner) { complete ->
            onSubscriptionLoaded(complete)
        }
        subscribeViewModel.subscribeAltData.observe(viewLifecycleOwner) { subscribeBean ->
            bindSubscriptionSection(subscribeBean)
        }
        subscribeViewModel.subscribeData.observe(viewLifecycleOwner) { subscribeBean ->
            bindVipSection(subscribeBean)
        }
    }

    override fun collectAdEvents() {
        lifecycleScope.launch {
            // Collection runs in lifecycleScope without repeatOnLifecycle, so it lasts until the
            // fragment is destroyed, not just while it is resumed.
            LoginDialogFragment.loginSuccessFlow.collect {
                onLoginSuccess(it)
            }
        }
    }

    private fun onLoginSuccess(loggedIn: Boolean) {
        // Repeats the user refresh and token check from observeUserOnResume, so the header updates
        // right after the login dialog finishes.
        userViewModel.refreshUserInfo { userInfo ->
            bindUserInfo(userInfo)//更新用户信息
        }
        UserDataManager.getUserToken().let {
            if (it.isNullOrBlank()) {
                binding.btnEdit.hide()
                binding.btnLogin.show()
                binding.llEdit.isClickable = false
                // 允许在“未登录”时也显示一次引导弹框
                if (!AppSettingsManager.isLoggedInToday()) {
                    ToastUtils.showDialog(LoginDialogFragment())
                    AppSettingsManager.markLogin()
                }
            } else {
                binding.btnEdit.show()
                binding.btnLogin.hide()
                binding.llEdit.isClickable = true
            }
        }
    }

    /**
     * The shared ad view is detached from its parent before the view hierarchy goes away, so it
     * can be attached to another container later. super is called last because binding is still
     * used above.
     */
    override fun onDestroyView() {
        // 将广告 view 从父布局移除
        val view = AppSettingsManager.adMaxManager?.adViews?.get(2)
        (view?.parent as? ViewGroup)?.removeView(view)
        binding.maxAdView.removeAllViews()
        super.onDestroyView()
    }
}
