/*
 * Launch screen that decides how the app opens. It collects a link from deep-link data or a push
 * payload. If MainActivity is already running it goes straight there; otherwise it checks for an
 * update, may show an update dialog, makes sure a login token exists, and then opens main. The
 * call chain is initData, then the update request, then handleUpdateInfo, onUpdateFinished,
 * routeByLoginStatus and openMainActivity. With no link, openMainActivity shows a full-screen ad
 * or a three-second image splash, driven by fetched settings. Every path that starts main also
 * finishes this activity.
 */
package com.example.videoapplication

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.util.DateUtils
import app.util.ViewUtils
import app.image.load
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.example.lib_base.BaseActivity
import com.example.libHome.ApiService
import com.example.libHome.HomeDataViewModel
import com.example.libHome.bean.AppUpdateInfoBean
import com.example.libHome.bean.ServerMessageBean
import com.example.libHome.view.dialog.AppUpdateDialog
import com.example.libnet.manager.HttpManager
import com.example.libnet.response.requestFlow
import com.example.uilibrary.manager.AdMaxManager
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import com.galvizo.tv.databinding.ActivitySplashBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    /**
     * Supplies the app settings, the user's splash settings and anonymous login.
     */
    private val viewModel: HomeDataViewModel by viewModels()
    /**
     * Forwarded to MainActivity as the SCHEME extra, which skips the ad and image splash.
     */
    private var schemeLink: String?=null
    /**
     * This is set to true only by the update check's onError. handleUpdateInfo then routes without
     * the update dialog.
     */
    private var canProceed = false

    override fun preCreate() {
        // A condition that always returns false lets the system splash screen go away at the first
        // drawn frame.
        installSplashScreen().setKeepOnScreenCondition { false }
    }

    override fun initView() {

    }

    override fun initData() {
        // When there is no deep link, intent.data is null and so is schemeLink; openMainActivity
        // also checks for the string "null".
        schemeLink = intent.data?.toString()

        val serverMessage = intent.getStringExtra("SERVER_MESSAGE")
        if (!serverMessage.isNullOrBlank()) {
            try {
                // A parsed push message replaces the deep link even when its payload url is null,
                // which leaves no link.
                val serverMessageBean = GsonUtils.fromJson(serverMessage, ServerMessageBean::class.java)
                schemeLink = serverMessageBean.payload?.url
            } catch (e: Throwable) {
                // Malformed messages are ignored
            }
        }

        val activityList = ActivityUtils.getActivityList()
        // A match means main already exists, so the update check and the login routing are both
        // skipped.
        val activityFound = activityList.find { it?.localClassName == "com.example.videoapplication.MainActivity" }

        if (activityFound != null) {
            openMainActivity()
        } else {
            lifecycleScope.launch {
                // requestFlow returns the parsed update info, or null; on failure its error lambda
                // sets canProceed before handleUpdateInfo runs.
                val apiService = HttpManager.created(ApiService::class.java)
                val item = requestFlow(
                    {
                        apiService.checkAppUpdate()
                    },
                    onError = { _, _ ->
                        canProceed = true
                    },
                    {},
                )
                handleUpdateInfo(item)
            }
        }
    }

    private fun handleUpdateInfo(data: AppUpdateInfoBean?) {
        lifecycleScope.launch {
            // The half-second wait runs before routing or showing the dialog.
            delay(500)

            if (canProceed || data == null) {  // the update check failed or brought nothing
                onUpdateFinished()
                return@launch
            }
            // The dialog appears only when show_window is true and is_latest is false; for
            // example, show_window=true with is_latest=true routes on at once.
            if (data.show_window && !data.is_latest) {
                val dialog = AppUpdateDialog(this@SplashActivity)
                dialog.bindUpdateInfo(data)

                // Confirming opens the download link and leaves this screen in place; cancelling
                // continues to login routing.
                dialog.setListeners(
                    onSureClick = {
                        openDownloadUrl(data)
                    },
                    onCancel = {
                        onUpdateFinished()
                    }
                )
                dialog.show()
            } else {
                onUpdateFinished()
            }
        }
    }

    private fun openDownloadUrl(updateInfo: AppUpdateInfoBean) {
        try {
            // If the url cannot be opened, for example because no app handles it, routing carries
            // on as if the dialog had been cancelled.
            val uri = Uri.parse(updateInfo.download_url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: Exception) {
            onUpdateFinished()
        }
    }

    private fun onUpdateFinished() {
        routeByLoginStatus()
    }


    private fun navigateToMain() {
        openMainActivity()
    }

    private fun navigateToMainOnError() {
        openMainActivity()
    }

    private fun openMainActivity() {
        val mainActivityIntent = Intent(this, MainActivity::class.java)

        // Without a link, the fetched settings choose between a full-screen ad, an image splash
        // and going straight to main.
        if (schemeLink.isNullOrBlank() || schemeLink == "null") {
            viewModel.fetchSetting(success = {
                AppSettingsManager.settingBean = it
                if (it?.showScreenAd() == true) {
                    // When the ad manager is null, the elvis branch starts main at once; otherwise
                    // main opens only when the ad is dismissed.
                    AppSettingsManager.adMaxManager?.showSplashAd(object :
                        AdMaxManager.AdDismissCallback {
                        override fun onAdDismissed(status : Boolean) {
                            startActivity(mainActivityIntent)
                            finish()
                        }
                    })?: kotlin.run {
                        startActivity(mainActivityIntent)
                        finish()
                    }
                }else{
                    // The first lambda handles success and the second handles failure, which opens
                    // main directly.
                    viewModel.fetchUserSetting({ bean ->
                        if (bean?.splash != null) {
                            binding.ivVideo.load(bean.splash?.image)
                            // The button shows "Skip 3s", "Skip 2s" and "Skip 1s", one second
                            // apart, and main opens after about three seconds.
                            var secondsLeft = 3
                            ViewUtils.show(binding.groupVideo)
                            lifecycleScope.launch {
                                while (secondsLeft>0 ){
                                    binding.btnSkip.text = "Skip ${secondsLeft}s"
                                    delay(1000)
                                    secondsLeft--
                                }
                                startActivity(mainActivityIntent)
                                finish()
                            }

                            binding.ivVideo.setOnClickListener {
                                // Tapping the image forwards the splash's own link as the SCHEME
                                // extra, so main can open it.
                                mainActivityIntent.putExtra("SCHEME", bean.splash?.link)
                                startActivity(mainActivityIntent)
                                finish()
                            }

                            binding.btnSkip.setOnClickListener {
                                startActivity(mainActivityIntent)
                                finish()
                            }

                        }else{
                            startActivity(mainActivityIntent)
                            finish()
                        }
                    },{
                        startActivity(mainActivityIntent)
                        finish()
                    })
                }

            })
        }else{
            mainActivityIntent.putExtra("SCHEME", schemeLink)
            startActivity(mainActivityIntent)
            finish()
        }
    }

    private fun routeByLoginStatus() {
        // Three cases: with no token, log in anonymously; with an expired token, clear it and log
        // in anonymously; otherwise keep the token and open main.
        val savedToken = UserDataManager.getUserToken()
        if (savedToken.isNullOrBlank()) {
            viewModel.loginAnonymously {
                navigateToMain()
            }
        } else {
            // A result of -1 from compareWithNow on the stored end time is treated as expired.
            if (DateUtils.compareWithNow(UserDataManager.getTokenEndTime()) == -1) {
                UserDataManager.saveToken("",true)
                viewModel.loginAnonymously {
                    navigateToMainOnError()
                }
            } else {
               // The current token is saved again without the second argument that the clearing
               // call passes.
               UserDataManager.saveToken(UserDataManager.getUserToken())
                openMainActivity()
            }

        }
    }
}
