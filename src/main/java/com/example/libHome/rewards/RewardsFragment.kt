/*
 * Drives a rewards screen with a weekly check-in strip, a two-section task list, the user's bonus
 * balance and a shared banner ad. Each time the fragment resumes it requests reward info, this
 * week's sign-in data and user info from RewardViewModel. The view model's LiveData streams then
 * feed the bind methods: rewardData rebuilds the task list, signInData builds the seven-day strip
 * and toggles the check-in button, checkInDone refreshes and may offer a bonus dialog, and
 * rewardAdData shows the bonus earned. Rewarded ads play through the ad manager's slot 6, and the
 * rewardPending flag decides whether a finished ad counts as a check-in bonus or as the
 * "watch_ads" reward.
 */
package com.example.libHome.rewards

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.chad.library.adapter4.BaseQuickAdapter
import base.BaseBindingFragment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.example.lib_home.R
import com.example.lib_home.databinding.HomeFragmentIaaRewardLayoutBinding
import com.example.libHome.bean.RewardAdBean
import com.example.libHome.bean.RewardBean
import com.example.libHome.bean.RewardEntry
import com.example.libHome.bean.SignDayBean
import com.example.libHome.bean.SignInBean
import com.example.libHome.me.ProfileActivity
import com.example.libHome.view.activity.LoginActivity
import com.example.uilibrary.bean.UserInfoBean
import com.example.uilibrary.manager.AdMaxManager
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import kotlinx.coroutines.launch
import app.toast.ToastUtils
import util.AppEventBus
import app.util.DateUtils
import app.util.dpToPxInt
import app.util.setOnSingleClick
import app.util.hide
import app.util.show

class RewardsFragment : BaseBindingFragment<HomeFragmentIaaRewardLayoutBinding>() {

    private val viewModel: RewardViewModel by viewModels()

    /**
     * Created in initViews; bindListeners attaches child-click listeners to mRewardAdapter, so it
     * must run after initViews or the lateinit read throws.
     */
    private lateinit var mSignAdapter: IaaSignAdapter
    private lateinit var mRewardAdapter: RewardsAdapter
    private lateinit var mDayRulerPop: PopupWindow
    /**
     * Last sign-in data bound by bindSignIn; onCheckedIn reads today's entry from it and hands it
     * to BonusRewardDialog. Null until signInData first emits.
     */
    private var signInBean: SignInBean? = null

    override fun initViews() {
        initBase()
        mSignAdapter = IaaSignAdapter()
        binding.rvSign.adapter = mSignAdapter
        mRewardAdapter = RewardsAdapter()
        binding.rvRewards.adapter = mRewardAdapter

        // Built once here and reused by every showDayRuler call.
        val ruleView = layoutInflater.inflate(R.layout.home_pop_reward_ruler, null)
        mDayRulerPop = PopupWindow(ruleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mDayRulerPop.contentView = ruleView
        mDayRulerPop.isFocusable = false
        mDayRulerPop.isOutsideTouchable = true
        mDayRulerPop.update()
    }

    /** Hides the content behind the loader until the first rewards load completes (onLoadingChanged). */
    private fun initBase() {
        binding.nestScroll.hide()
        showLoading()
    }

    private fun showRules() {
        RewardRuleDialog(requireContext(), true).show()
    }

    override fun bindListeners() {
        // Every emission, true or false, reveals the content hidden by initBase and removes the
        // loader.
        viewModel.completeData.observe(viewLifecycleOwner) { loading ->
            onLoadingChanged(loading)
        }
        binding.nestScroll.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        binding.btnRules.setOnSingleClick {
            showRules()
        }
        binding.ivRuler.setOnSingleClick {
            showDayRuler()
        }
        binding.btnCheckNow.setOnSingleClick {
            onCheckNowClicked()
        }
        mRewardAdapter.addOnItemChildClickListener(R.id.iv_finish) { adapter, view, position ->
            onFinishClicked(adapter, view, position)
        }
        mRewardAdapter.addOnItemChildClickListener(R.id.btn_play) { adapter, view, position ->
            onPlayClicked(adapter, view, position)
        }
        mRewardAdapter.addOnItemChildClickListener(R.id.btn_go) { adapter, view, position ->
            onGoClicked(adapter, view, position)
        }

        // On every resume, the banner MaxAdView held by the ad manager at index 4 is moved into
        // this screen. It is first removed from its current parent, because addView throws
        // IllegalStateException for a view that already has one. When there is no view at that
        // index, the container is hidden.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val adView = AppSettingsManager.adMaxManager?.adViews?.get(4) as? MaxAdView
                binding.maxAdView.isVisible = adView != null
                (AppSettingsManager.adMaxManager?.adViews?.get(4) as? MaxAdView)?.let { adView ->
                    (adView.parent as? ViewGroup)?.removeView(adView)
                    binding.maxAdView.removeAllViews()
                    binding.maxAdView.addView(adView)
                }
            }
        }
    }

    /**
     * Runs again on every return to RESUMED, so coming back from the login or profile screen
     * refreshes rewards, the week's sign-ins and the balance.
     */
    override fun observeUserInfo() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val dateRange = DateUtils.getWeekRange()
                viewModel.fetchRewardInfo()
                viewModel.signIn(dateRange.first, dateRange.second)
                viewModel.fetchUserInfo { updateBonus(it) }
            }
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.rewardData.observe(viewLifecycleOwner) { bean ->
            bindRewardData(bean)
        }
        viewModel.signInData.observe(viewLifecycleOwner) { bean ->
            bindSignIn(bean)
        }
        viewModel.checkInDone.observe(viewLifecycleOwner) { checkedIn ->
            onCheckedIn(checkedIn)
        }
        viewModel.rewardAdData.observe(viewLifecycleOwner) { adBean ->
            onRewardAdBonus(adBean)
        }
    }

    /**
     * Only the notifications task is claimed through fetchRewardAdByName. Every other name,
     * including null when the entry or its bean is missing, goes to reportTask.
     */
    private fun onFinishClicked(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val entry = mRewardAdapter.getItem(i)
        val name = entry?.bean?.name
        if (name == "turn_push_notification") {
            viewModel.fetchRewardAdByName(name)
        } else {
            viewModel.reportTask(name)
        }
    }

    private fun onLoadingChanged(loading: Boolean) {
        binding.nestScroll.show()
        hideLoading()
    }

    /**
     * Rebuilds the list from empty on each emission: a header row (type 0, no bean), the
     * General_Benefits rows (type 1), a second header, then the Daily_Watching_Rewards rows. When
     * a section list is null its header is still added but it gets no rows.
     */
    private fun bindRewardData(bean: RewardBean) {
        mRewardAdapter.submitList(emptyList())
        mRewardAdapter.add(RewardEntry(null, getString(R.string.str_reward_3), 0))
        val checkSelfPermission = PermissionUtils.isGranted(Manifest.permission.POST_NOTIFICATIONS)

        bean.General_Benefits?.forEach {
            // If notifications are already allowed, the bean itself is changed so that finish_num
            // equals max, and the row shows the task as complete.
            if (it?.name == "turn_push_notification") {
                if (checkSelfPermission) {
                    it.finish_num = it.max
                }
            }
            mRewardAdapter.add(RewardEntry(it, "", 1))
        }
        mRewardAdapter.add(RewardEntry(null, getString(R.string.str_reward_4), 0))
        bean.Daily_Watching_Rewards?.forEach {
            mRewardAdapter.add(RewardEntry(it, "", 1))
        }
    }

    private fun bindSignIn(bean: SignInBean) {
        signInBean = bean

        // SpanUtils styles the text appended last, so only the day count, for example "5 ", is
        // drawn in the highlight colour.
        SpanUtils.with(binding.tvDays)
            .append(getString(R.string.str_reward_5))
            .append("${bean.accumulated_check_in_days} ")
            .setForegroundColor(Color.parseColor("#C3FF49"))
            .append(getString(R.string.str_reward_6))
            .create()

        // Collects the map's values in iteration order. The slices below treat positions 0..5 as
        // the six days before today and 7..12 as the six days after, so the map needs at least 13
        // entries or slice throws.
        val list: ArrayList<SignDayBean?> = ArrayList()
        bean.list.forEach {
            list.add(it.value)
        }

        val allList = ArrayList<SignDayBean?>()

        // Found by today's date key. If there is no entry, null goes first in the strip and the
        // button stays enabled.
        val todayBean = bean.list[DateUtils.getTodayDate()]
        if (todayBean?.is_check_in == 1) {
            binding.btnCheckNow.setBackgroundResource(R.drawable.shape_r99_666666)
            binding.btnCheckNow.isEnabled = false
        } else {
            binding.btnCheckNow.setBackgroundResource(R.drawable.button_continue)
            binding.btnCheckNow.isEnabled = true
        }
        allList.add(todayBean)
        // 今天之前连续签到的天数放在前面，再用之后的天数补足 7 天
        for (day in list.slice(0..5).reversed()) {
            if (day == null || day.is_check_in != 1) {
                break
            }
            allList.add(0, day)
        }

        // Pads with the days after today until the list holds seven. In the example above,
        // positions 7, 8 and 9 are added. If all six earlier days were checked in, nothing is
        // added.
        list.slice(7..12).forEach {
            if (allList.size < 7) {
                allList.add(it)
            }
        }

        mSignAdapter.submitList(allList as List<SignDayBean>)
    }

    /**
     * todayBean is read from the sign-in data already bound, before the refresh below is
     * requested.
     */
    private fun onCheckedIn(checkedIn: Boolean) {
        val list = signInBean?.list
        val todayBean = list?.get(DateUtils.getTodayDate())
        val dateRange = DateUtils.getWeekRange()
        viewModel.signIn(dateRange.first, dateRange.second)
        viewModel.fetchUserInfo { updateUserBonus(it) }
        (todayBean?.reward_ad_bonus ?: 0).takeIf { it != 0 }?.also {
            BonusRewardDialog(requireContext()).apply {
                bindRewards(signInBean)
                setOnWatch {
                    onAdRewarded()
                }
            }.show()
        }

    }

    private fun updateUserBonus(it: UserInfoBean) {
        binding.tvUserBonus.text = it.bonus
    }

    /**
     * True only while an ad started from the bonus dialog is playing. A reward then goes to
     * checkInWithAd instead of the "watch_ads" reward.
     */
    private var rewardPending = false

    private fun onAdRewarded() {
        rewardPending = true
        showRewardAd()
    }

    /**
     * After the toast, both the balance and the task list are requested again so the new bonus and
     * the task progress appear.
     */
    private fun onRewardAdBonus(adBean: RewardAdBean?) {
        ToastUtils.show("+ ${adBean?.bonus} ${getString(R.string.str_beans)}")
        viewModel.fetchUserInfo { updateUserBonusAfterAd(it) }
        viewModel.fetchRewardInfo()
    }

    private fun updateUserBonusAfterAd(it: UserInfoBean) {
        binding.tvUserBonus.text = it.bonus
    }

    private fun onScrolled(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Fades the title background in with scrolling: 0 at the top, 0.5 at 50 px, and 1 at 100
        // px.
        binding.viewTitleBg.alpha = (scrollY / 100f)
    }

    private fun onCheckNowClicked() {
        viewModel.checkIn()
    }

    private fun showDayRuler() {
        // Any exception thrown while showing the popup is swallowed, so a failed show leaves the
        // screen unchanged. The popup opens 113 dp to the left of and 4 dp below ivRuler.
        kotlin.runCatching {
            mDayRulerPop.showAsDropDown(binding.ivRuler, dpToPxInt(-113), dpToPxInt(4), Gravity.START)
        }
    }

    private fun onPlayClicked(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Clears the flag so that this ad's reward goes to "watch_ads". Only this method resets
        // it; after a dialog-started ad it stays true.
        rewardPending = false
        showRewardAd()
    }

    private fun showRewardAd() {
        // Without an ad manager, the same "unavailable" toast as the listener's failure callbacks
        // is shown and no ad is requested.
        val adMgr = AppSettingsManager.adMaxManager ?: run {
            ToastUtils.show(getString(R.string.str_reward_2))
            return
        }
        adMgr.showAd(requireActivity(), 6, object : AdMaxManager.AdListener {
            override fun onAdRewarded(adType: AdMaxManager.AdType, ad: MaxAd?) {
                // 视频播放完成，拿奖励
                if (rewardPending) {
                    viewModel.checkInWithAd()
                    return
                }
                viewModel.fetchRewardAd("watch_ads")
            }

            override fun onAdUnavailable() {
                ToastUtils.show(getString(R.string.str_reward_2))
            }

            override fun onAdFailed(adType: AdMaxManager.AdType, maxError: MaxError?) {
                // 广告加载失败
                ToastUtils.show(getString(R.string.str_reward_2))
            }

        })
    }

    /**
     * Dispatches on the task name. Names that match none of the branches do nothing.
     */
    private fun onGoClicked(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val entry = mRewardAdapter.getItem(i)
        val name = entry?.bean?.name
        if (name == "turn_push_notification") {
            val permission = Manifest.permission.POST_NOTIFICATIONS
            val permissionUtils = PermissionUtils.permission(permission)
            // A denied request changes nothing. On grant, the notifications entry gets finish_num
            // equal to max, as in bindRewardData, and is written back at the clicked position so
            // the row redraws.
            permissionUtils.callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    // 开启通知
                    val entry = mRewardAdapter.items.firstOrNull { it.bean?.name == "turn_push_notification" }
                    entry?.bean?.finish_num = entry?.bean?.max
                    if (entry != null) {
                        mRewardAdapter.set(i, entry)
                    }
                }

                override fun onDenied() {
                }
            })
            permissionUtils.request()
            return
        }
        if (name == "email_completed") { // 查看邮箱
            val userToken = UserDataManager.getUserToken()
            // A null or blank token counts as logged out and leads to login; otherwise the profile
            // screen opens.
            if (userToken.isNullOrBlank()) {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), ProfileActivity::class.java))
            }
            return
        }
        if (name == "login") { // 登录或注册
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            return
        }
        // Any name containing "_minutes" signals the minutes task over the app event bus; emit
        // suspends, so it runs in a coroutine.
        if (name?.contains("_minutes") == true) {
            lifecycleScope.launch {
                AppEventBus.minutesTaskFlow().emit(true)
            }
            return
        }
    }


    private fun updateBonus(it: UserInfoBean) {
        binding.tvUserBonus.text = it.bonus
    }

    /**
     * Returns the shared banner to a parentless state so that the next screen to resume can add it
     * again without addView throwing.
     */
    override fun onDestroyView() {
        // 移除自己的 adView
        val adView = AppSettingsManager.adMaxManager?.adViews?.get(4) as? MaxAdView
        (adView?.parent as? ViewGroup)?.removeView(adView)
        binding.maxAdView.removeAllViews()
        super.onDestroyView()
    }

}
