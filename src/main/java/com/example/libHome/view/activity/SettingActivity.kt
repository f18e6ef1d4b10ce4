/*
 * Shows and handles the settings screen: cache size, app version, the auto-unlock switch, an
 * update button and the account actions. initView formats the cache size and hides account
 * deletion when there is no user token, while initData sets the switch from stored user info and,
 * in a coroutine, asks the update API whether to show the new-version button. Logout and account
 * deletion both clear the stored session, then log in anonymously through the view model and
 * finish the activity in that call's callback.
 */
package com.example.libHome.view.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.example.libHome.ApiService
import com.example.libHome.HomeDataViewModel
import com.example.libHome.bean.AppUpdateInfoBean
import com.example.libHome.me.DeleteAccountDialog
import com.example.libHome.view.dialog.AppUpdateDialog
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivitySettingLayoutBinding
import com.example.libnet.manager.HttpManager
import com.example.libnet.response.requestFlow
import com.example.uilibrary.manager.UserDataManager
import kotlinx.coroutines.launch
import app.resource.DrawableResources
import app.resource.StringIds
import app.util.invisible
import app.util.setOnSingleClick
import app.util.show
import app.toast.ToastUtils

class SettingActivity : BaseActivity<HomeActivitySettingLayoutBinding>() {

    private val viewModel: HomeDataViewModel by viewModels()

    override fun initData() {
        // A missing user info or a null auto_unlock both count as off.
        binding.tvCheck.isSelected = UserDataManager.userInfo?.auto_unlock == true
        updateAutoUnlockIcon()
        binding.btnLogout.setVisibility(
            if (UserDataManager.getUserToken().isNullOrBlank()) View.GONE else View.VISIBLE
        )
        binding.btnLogout.text = getString(StringIds.str_logout)

        lifecycleScope.launch {
            val api = HttpManager.created(ApiService::class.java)
            // The error and completion handlers are empty, so only the returned value decides the
            // button, and a null result hides it.
            val response = requestFlow({ api.checkAppUpdate() }, { _, _ -> }, {})
            showUpdateButton(response)
        }
    }

    override fun initListener() {
        binding.llClear.setOnClickListener { view ->
            onClearCacheClick(view)
        }
        binding.tvCheck.setOnClickListener { view ->
            onAutoUnlockClick(view)
        }
        binding.llLanguage.setOnSingleClick {
            openLanguage()
        }
        binding.llDelete.setOnSingleClick {
            showDeleteAccountDialog()
        }
        binding.btnLogout.setOnSingleClick {
            logout()
        }
    }

    override fun initView() {
        var cache = FileUtils.getSize(cacheDir)
        // Reformat the number to one decimal place, keeping the unit suffix
        binding.tvCache.text = when {
            // The "B" case must stay last because "KB", "MB" and "GB" also end with "B"; for
            // example "12.34MB" matches here and becomes "12.3MB". If parsing fails,
            // formatCacheSize returns "", leaving just the unit.
            cache.endsWith("KB") -> formatCacheSize(cache.replace("KB", "")) + "KB"
            cache.endsWith("MB") -> formatCacheSize(cache.replace("MB", "")) + "MB"
            cache.endsWith("GB") -> formatCacheSize(cache.replace("GB", "")) + "GB"
            cache.endsWith("B") -> formatCacheSize(cache.replace("B", "")) + "B"
            else -> cache
        }
        binding.tvVersion.text = getString(StringIds.str_setting_2) + packageManager.getPackageInfo(
            packageName,
            0
        ).versionName
        // Account deletion is offered only when a non-blank token exists, the same test used for
        // the logout button.
        binding.llDelete.setVisibility(
            if (UserDataManager.getUserToken().isNullOrBlank()) View.GONE else View.VISIBLE
        )
    }

    private fun showDeleteAccountDialog() {
        val dialog = DeleteAccountDialog(this)
        dialog.setOnDeleteClickListener {
            confirmClearAndLogout()
        }
        dialog.show()
    }

    /**
     * The session is cleared only after deleteAccount invokes its callback.
     */
    private fun confirmClearAndLogout() {
        // The session is cleared only if the view model invokes this callback.
        viewModel.deleteAccount {
            clearAndLogout()
        }
    }

    private fun clearAndLogout() {
        UserDataManager.clearUserSession()
        viewModel.loginAnonymously {
            finish()
        }
    }

    private fun logout() {
        UserDataManager.clearUserSession()
        viewModel.loginAnonymously {
            finish()
        }
    }

    private fun onClearCacheClick(view: View) {
        FileUtils.deleteAllInDir(cacheDir)
        FileUtils.deleteAllInDir(externalCacheDir)
        // Only cacheDir is measured again, and a blank size is shown as "0k".
        binding.tvCache.text = if (FileUtils.getSize(cacheDir).isNullOrBlank()) {
            "0k"
        } else {
            FileUtils.getSize(cacheDir)
        }
        ToastUtils.showToast(getString(StringIds.str_setting_1))
    }

    private fun onAutoUnlockClick(view: View) {
        // The switch changes its selected state at once, before the request. The icon is redrawn
        // only when fetchAuto runs its callback.
        val nextSelected = !binding.tvCheck.isSelected
        binding.tvCheck.isSelected = nextSelected
        viewModel.fetchAuto(if (nextSelected) 1 else 0) {
            updateAutoUnlockIcon()
        }
    }

    private fun openLanguage() {
        startActivity(Intent(this, LanguageActivity::class.java))
    }

    private fun showUpdateButton(data: AppUpdateInfoBean?) {
        // A null result and an up-to-date app both hide the button with invisible(), so it keeps
        // its place in the layout.
        if (data == null) {
            binding.btnNewVersion.invisible()
            return
        }
        if (data.is_latest) {
            binding.btnNewVersion.invisible()
            return
        }

        binding.btnNewVersion.show()
        // If show_window is false, the button is shown but gets no click handler here.
        if (data.show_window) {
            binding.btnNewVersion.setOnSingleClick {
                showUpdateDialog(data)
            }
        }
    }

    private fun showUpdateDialog(bean: AppUpdateInfoBean) {
        val dialog = AppUpdateDialog(this)
        dialog.bindUpdateInfo(bean)
        dialog.setListeners(
            onSureClick = {
                downloadUpdate(dialog, bean)
            },
            onCancel = {
                ignoreUpdate()
            }
        )
        dialog.show()
    }

    private fun downloadUpdate(dialog: AppUpdateDialog, bean: AppUpdateInfoBean) {
        // startActivity throws if no app can handle the URL. The failure is caught, and the dialog
        // is dismissed only in that case.
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bean.download_url)))
        }.onFailure {
            dialog.dismiss()
        }
    }

    private fun ignoreUpdate() {
    }

    /**
     * Rounds to one decimal, so "1.234" becomes "1.2". String.format uses the default locale,
     * which sets the decimal separator. Any exception while parsing gives "".
     */
    fun formatCacheSize(size: String): String {
        return runCatching {
            String.format("%.1f", ToastUtils.parseFloat(size))
        }.getOrDefault("")
    }

    /**
     * Reads the switch's current selected state, so call it after that state has been set.
     */
    fun updateAutoUnlockIcon() {
        if (binding.tvCheck.isSelected) {
            binding.tvCheck.setImageResource(DrawableResources.ic_switch_open)
        } else {
            binding.tvCheck.setImageResource(DrawableResources.ic_switch_close)
        }
    }
}
