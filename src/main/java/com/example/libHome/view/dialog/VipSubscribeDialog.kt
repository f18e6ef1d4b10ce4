/*
 * Bottom-anchored dialog fragment that lists VIP subscription plans and either starts a purchase
 * for a tapped plan or hands control back through an unlock callback. newInstance puts the lock
 * flag in the arguments. setupViews reads that flag to decide whether the watch-ad section shows,
 * sets up the plan list and asks HomeViewModel to refresh subscriptions. observeData then feeds
 * each subscribeData update into bindPlans. The unlock callback is a plain field and is not stored
 * in the arguments.
 */
package com.example.libHome.view.dialog

import app.dialog.BaseDialogFragment
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.list.VipTimeAdapter
import com.example.libHome.HomeViewModel
import com.example.libHome.RechargeBillingManager
import com.example.libHome.bean.SubscribeBean
import com.example.libHome.bean.SubscribeTimeBean
import com.example.libHome.view.activity.IAAVideoActivity
import com.example.lib_home.databinding.HomeVideoVipDialogLayoutBinding
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.chad.library.adapter4.BaseQuickAdapter

class VipSubscribeDialog : BaseDialogFragment() {

    private lateinit var binding: HomeVideoVipDialogLayoutBinding
    private lateinit var adapter: VipTimeAdapter
    private var onAdComplete: (() -> Unit)? = null
    private var showLock: Boolean = false
    private val viewModel: HomeViewModel by viewModels()

    companion object {
        fun newInstance(showLock: Boolean): VipSubscribeDialog {
            val args = Bundle().apply {
                putBoolean("show_lock", showLock)
            }
            return VipSubscribeDialog().apply {
                arguments = args
            }
        }
    }

    override fun setupWindow(window: Window?) {
        super.setupWindow(window)
        window?.setGravity(Gravity.BOTTOM)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = HomeVideoVipDialogLayoutBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeData()
    }

    private fun setupViews() {
        showLock = arguments?.getBoolean("show_lock") ?: false
        // The watch-ad section shows only when the setting allows VIP recharge, the stored episode
        // recharge position is above zero and showLock is true; a missing settingBean counts as
        // false.
        val showAD = (AppSettingsManager.settingBean?.showVipRecharge()
            ?: false) && UserDataManager.getPositionEpisodeRecharge() > 0 && showLock
        binding.watchAd.visibility = if (showAD) View.VISIBLE else View.GONE
        adapter = VipTimeAdapter()
        binding.rvVip.adapter = adapter
        binding.rvVip.layoutManager = LinearLayoutManager(requireContext())
        viewModel.refreshSubscription(false, "playlet_play_page")
        binding.btnUnlock.setOnClickListener {
            onUnlockClick(it)
        }

        adapter.setOnItemClickListener(::onPlanClick)
    }

    private fun observeData() {
        viewModel.subscribeData.observe(viewLifecycleOwner) { bean ->
            bindPlans(bean)
        }
    }

    private fun bindPlans(bean: SubscribeBean?) {
        // The names are written into the observed bean itself. Week, month and year are then
        // listed in that order with nulls dropped, so with no month plan the year sits at position
        // 1.
        bean?.week?.name = "1 Week VIP"
        bean?.month?.name = "1 Month VIP"
        bean?.year?.name = "1 Year VIP"
        adapter.submitList(
            listOfNotNull(bean?.week, bean?.month, bean?.year)
        )
    }
    private fun onUnlockClick(v: View) {
        // With no callback set, the tap only dismisses; the state-loss variant still closes after
        // the state has been saved.
        onAdComplete?.invoke()
        dismissAllowingStateLoss()
    }

    private fun onPlanClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val bean = this.adapter.getItem(position) as SubscribeTimeBean?
        lifecycleScope.launch {
            // The tapped row is marked, then purchase waits one second; lifecycleScope cancels the
            // coroutine if the fragment is destroyed during the delay.
            this@VipSubscribeDialog.adapter.setSelectedPosition(position)
            delay(1000)
            (activity as IAAVideoActivity).onVipPlanSelected()
            // The host must be an IAAVideoActivity for the cast above. A null bean turns id and
            // google_code into the text null and basePlanId into an empty string.
            RechargeBillingManager.startPurchase(
                activity = requireActivity() as AppCompatActivity,
                viewModel = viewModel,
                id = bean?.id.toString(),
                google_code = bean?.google_code.toString(),
                amount = bean?.price,
                subscription = true,
                basePlanId = bean?.google_sub_code.orEmpty()
            )
        }
    }

    fun setOnAdComplete(callback: () -> Unit) {
        onAdComplete = callback
    }
}
