/*
 * Presents an about screen with privacy policy and terms buttons. initListener wires each button
 * to a companion helper that reads its URL from AppSettingsManager and hands it to openWebView
 * with an empty second argument.
 */
package com.example.libHome.view.activity

import android.view.View
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityAcoutUsLayoutBinding
import com.example.uilibrary.manager.AppSettingsManager

class AboutActivity() : BaseActivity<HomeActivityAcoutUsLayoutBinding>() {

    override fun initObserver() {

    }

    override fun initListener() {
        // Runs BaseActivity's listener setup before adding these click handlers.
        super.initListener()

        binding.btnPrivacy.setOnClickListener {
            openPrivacyPolicy(it)
        }
        binding.btnTerms.setOnClickListener {
            openUserAgreement(it)
        }

    }

    companion object {
        /**
         * 打开隐私政策
         */
        @JvmStatic
        fun openPrivacyPolicy(view: View) {
            // The URL is looked up again on every click rather than cached, and the view parameter
            // goes unused.
            val url = AppSettingsManager.getPrivacyPolicyUrl()
            openWebView(url, "")
        }

        /**
         * 打开用户协议
         */
        @JvmStatic
        private fun openUserAgreement(view: View) {
            val url = AppSettingsManager.getServiceTermsUrl()
            openWebView(url, "")
        }
    }

    override fun initData() {
    }

    override fun initView() {}
}
