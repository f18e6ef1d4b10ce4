/*
 * Shows the user's coin and bonus balances and links to the top-up, unlock and bonus histories and
 * to the shop. The balances are filled from a refreshUserInfo callback once the binding is ready,
 * and each of the four buttons starts its own activity.
 */
package com.example.libHome.me

import android.content.Intent
import androidx.activity.viewModels
import com.example.libHome.HomeDataViewModel
import com.example.libHome.view.activity.RechargeHistoryActivity
import com.example.libHome.view.activity.ShopActivity
import com.example.libHome.view.activity.UnlockHistoryActivity
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityMyWalletLayoutBinding

/**
 * 我的钱包详情
 */
class MyWalletActivity : BaseActivity<HomeActivityMyWalletLayoutBinding>() {

    private val viewModel by viewModels<HomeDataViewModel>()

    override fun initData() {}

    override fun initView() {

    }

    override fun onBindingReady() {
        // Coin and bonus are loaded once the screen is built.
        viewModel.refreshUserInfo {
            // Both values are set straight from the fields returned by the callback, with no
            // formatting.
            binding.tvMyIcon.text = it.coin
            binding.tvMyBonus.text = it.bonus
        }
    }

    override fun initListener() {
        // Each click creates a new Intent without flags, so repeated taps can stack several copies
        // of the target screen.
        binding.tvTopupHistory.setOnClickListener {
            val intent = Intent(this, RechargeHistoryActivity::class.java)
            startActivity(intent)
        }
        binding.tvUnlockHistory.setOnClickListener {
            val intent = Intent(this, UnlockHistoryActivity::class.java)
            startActivity(intent)
        }
        binding.tvBonusHistory.setOnClickListener {
            val intent = Intent(this, BonusHistoryActivity::class.java)
            startActivity(intent)
        }
        // The top-up button opens the shop screen rather than a separate recharge screen.
        binding.btnTopup.setOnClickListener {
            val intent = Intent(this, ShopActivity::class.java)
            startActivity(intent)
        }
    }


}
