/*
 * Runs the app's main screen: a four-page ViewPager2 driven by a bottom RadioGroup and a separate
 * reward button, plus the startup work around it. initView starts ads, the notification permission
 * request, pixel reporting, the user-info fetch (which installs the pager adapter), Facebook
 * deferred deep links, the FCM token and billing. initData and initObserver collect shared flows
 * from DataRepository, DeepLinkRouter and AppSettingsManager to switch pages or restart the
 * activity. Attribution mode ("iaa" or "iap") is kept in UserDataManager and written only while
 * empty, by the Facebook deferred link, clipboard pixel JSON or fetched event info.
 */
package com.example.videoapplication

import adapter.MainPagerAdapter
import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.RadioGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.example.lib_base.BaseActivity
import com.example.libHome.DeepLinkRouter
import com.example.libHome.HomeViewModel
import com.example.libHome.HomeDataViewModel
import com.example.libHome.PixelReporter
import com.example.libHome.RechargeBillingManager
import com.example.libHome.bean.EventInfoBean
import com.example.libHome.bean.LoginResultBean
import com.example.libHome.view.dialog.LoginDialogFragment
import com.google.android.gms.common.api.ApiException
import com.example.uilibrary.bean.SettingBean
import com.example.uilibrary.bean.UserInfoBean
import com.example.uilibrary.bean.UserSettingBean
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.galvizo.tv.databinding.ActivityNewMainBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.DataRepository

/**
 * Page indices used throughout are 0 my list, 1 home, 2 reward and 3 me, as mapped in initListener
 * and onRadioChecked.
 */
class MainActivity : BaseActivity<ActivityNewMainBinding>() {

    override fun useImmersiveStatusBar(): Boolean = false

    private val homeViewModel: HomeDataViewModel by viewModels()
    /**
     * Used only to run MobileAds.initialize off the main thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val dataViewModel: HomeViewModel by viewModels()

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; the granted flag goes to onNotificationResult.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onNotificationResult(isGranted)
        }

    private val scope = MainScope()

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped for every request code, so neither flow below
        // sees them.
        if (resultCode != RESULT_OK) return
        // Request code 100 is handled as Google Sign-In; any other code is wrapped in
        // LoginResultBean and emitted on LoginDialogFragment.activityResultFlow.
        if (requestCode != 100) {

            lifecycleScope.launch { // 响应结果
                LoginDialogFragment.activityResultFlow
                    .emit(LoginResultBean(requestCode, resultCode, data))
            }
            return
        }
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)

        // getResult throws ApiException when sign-in failed; runCatching swallows it, so nothing
        // is emitted in that case.
        runCatching {
            task.getResult(ApiException::class.java)
        }.onSuccess { account ->
            account?.let {
                // Only a non-expired account is emitted; emit suspends, which is why it runs
                // inside lifecycleScope.launch.
                if (!it.isExpired) {
                    lifecycleScope.launch {
                        LoginDialogFragment.googleAccountFlow.emit(it)
                    }
                }
            }
        }

    }


    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    // 返回键时将任务移到后台
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true)
            return true
        }
        // Back sends the task to the background instead of finishing this activity; every other
        // key gets its default handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Unlike initView there is no blank check here; a missing extra arrives as null and
        // handleDeepLink turns it into the string "null".
        handleDeepLink(intent?.getStringExtra("SCHEME"))
    }

    override fun initData() {
        // Every emission on DataRepository.refreshFlow jumps to page 1 without animation, for as
        // long as the lifecycle scope lives.
        lifecycleScope.launch {
            // 监听切换到首页
            DataRepository.refreshFlow.collect { _ ->
                binding.viewPager.setCurrentItem(1, false)
            }
        }
        loadSettings()
    }

    override fun initListener() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the radio buttons in step with page changes; page 2 has no radio button,
                // so selecting it leaves the group untouched here.
                when (position) {
                    0 -> binding.radioMylist.isChecked = true
                    1 -> binding.radioHome.isChecked = true
                    3 -> binding.radioMe.isChecked = true
                }
            }
        })

        // The reward entry sits outside radioGroup. clearCheck must come first because it fires
        // the group listener with -1, which onRadioChecked maps to page 2 while clearing the
        // reward highlight; the two lines after it then set the highlight again.
        binding.radioReward.setOnClickListener {

            binding.radioGroup.clearCheck()
            binding.ivReward.isSelected = true
            binding.tvReward.isSelected = true
            binding.viewPager.setCurrentItem(2, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The reward count is refetched on each resume; the result comes back through
        // getRewardNumLiveData, observed in initObserver.
        homeViewModel.fetchRewardNum()
    }

    override fun initObserver() {
        lifecycleScope.launch {
            // Each signal from AppSettingsManager triggers an anonymous login whose callback does
            // nothing.
            AppSettingsManager.getSignalFlow().collect { _ ->
                homeViewModel.loginAnonymously {
                }
            }
        }
        val rewardNumLiveData = homeViewModel.getRewardNumLiveData()
        rewardNumLiveData.observe(this, Observer { isShowTip ->
            updateRewardTip(isShowTip)
        })

        //监听切换 Tab
        lifecycleScope.launch {
            // Page 2 goes through performClick so the reward listener also clears the radio group
            // and highlights the reward icon; other positions only move the pager and let
            // onPageSelected sync the radio buttons.
            DeepLinkRouter.pageFlow.collect { position ->

                if (position == 2) {
                    binding.radioReward.performClick()
                } else {
                    binding.viewPager.setCurrentItem(position, false)
                }
            }

        }
        lifecycleScope.launch {
            // Any emission restarts MainActivity in a fresh task: NEW_TASK with CLEAR_TASK
            // finishes the existing activities, so pager and settings load again. applySettings
            // emits here when the current language is no longer active.
            DeepLinkRouter.navigationFlow.collect { _ ->


                // 构造回到首页的意图
                val intent = Intent(this@MainActivity, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }

                // 跳转/唤醒首页
                startActivity(intent)
            }
        }
    }

    override fun initView() {
        BarUtils.setStatusBarColor(this, Color.parseColor("#282B35"))

        // adMaxManager is nullable; initialization is skipped when it is null.
        AppSettingsManager.adMaxManager?.initialize()

        ioScope.launch {
            MobileAds.initialize(this@MainActivity) { _: InitializationStatus? -> }
        }

        // The launch intent's "SCHEME" extra is routed only when present and not blank.
        intent.getStringExtra("SCHEME")?.let {
            if (it.isNotBlank()) {
                handleDeepLink(it)
            }
        }
        //请求通知权限
        requestNotificationPermission()
        //初始化pixel信息
        PixelReporter.start()
        //获取用户信息
        homeViewModel.refreshUserInfo {
            // The pager adapter is installed only after user info is refreshed, so the pager has
            // no pages until then.
            setupPager(this, it)
        }
        // Swiping is off; pages change only through the radio group, the reward button or the
        // collected flows.
        binding.viewPager.isUserInputEnabled = false
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->

            onRadioChecked(this, group, checkedId)
        }

        loadUserSetting()

        initFacebookAttribution()
        // 获取 FCM token
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            onTokenReceived(task)
        }
        //校验订单
        RechargeBillingManager.connectBilling(this, dataViewModel)
    }

    /**
     * 请求通知权限
     */
    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; on lower versions nothing
        // is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 检查权限是否已授予
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // 用户之前未拒绝过时直接请求权限
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * 加载用户配置并处理归因
     */
    private fun loadSettings() {
        // Success hands the settings to handleUserSetting; the failure lambda is empty, so an
        // error changes nothing.
        homeViewModel.fetchUserSetting({ settings ->
            handleUserSetting(this, settings)
        }) {
        }
    }

    /**
     * 请求事件信息
     */
    private fun requestEventInfo() {
        homeViewModel.fetchEventInfo { eventInfo ->
            handleEventInfo(this, eventInfo)
        }
    }

    /**
     * 获取系统配置
     */
    private fun loadUserSetting() {
        // The result goes to applySettings, which stores the first-purchase countdown and filters
        // the language list.
        homeViewModel.fetchSetting(success = {
            applySettings(this, it)
        }, force = false)
    }

    /**
     * 初始化facebook归因
     */
    private fun initFacebookAttribution() {
        // 初始化 Facebook SDK
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        // In the callback, a stored attribution mode wins over the link; only when none is stored
        // does a target URI containing "profit_model=2" save "iaa", while any other URI saves
        // "iap".
        AppLinkData.fetchDeferredAppLinkData(this, object : AppLinkData.CompletionHandler {

            override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {

                if (appLinkData != null) {
                    // 获取 Target URL
                    val targetUrl = appLinkData.targetUri

                    if (targetUrl != null) {
                        // 将 Uri 转换为 String
                        val targetUrlString = targetUrl.toString()
                        if (UserDataManager.getUserAttributionMode().isNullOrEmpty()) {
                            if (isProfitModel2(targetUrlString)) {
                                UserDataManager.saveUserAttributionMode("iaa")
                                Log.d("UserAttribution", "归因IAA from_facebook_deeplink")
                            } else {
                                UserDataManager.saveUserAttributionMode("iap")
                                Log.d("UserAttribution", "归因IAP from_facebook_deeplink")
                            }
                        }
                        // After one second the stored mode picks the route: "iaa" refetches
                        // settings with force true and lets applyAttribution decide, otherwise the
                        // link goes straight to DeepLinkRouter. The stored mode may come from an
                        // earlier source, since it was only written when empty.
                        lifecycleScope.launch {
                            delay(1000L)
                            Log.d("AppLinkData", "Target URL: $targetUrlString")
                            if (UserDataManager.getUserAttributionMode() == "iaa") {
                                homeViewModel.fetchSetting(2, { result ->
                                    applyAttribution(targetUrlString, result)
                                }, true)
                            } else {
                                DeepLinkRouter.handleDeepLink(targetUrlString, true)
                                Log.d("UserAttribution", "归因IAP上报 from_facebook_deeplink")
                            }
                        }
                    } else {
                        Log.d("AppLinkData", "Target URI is null.")
                    }
                } else {
                    // 未检测到 Deep Link 数据
                    Log.d("AppLinkData", "No App Link data found.")
                }
            }
        })

    }

    /**
     * Only a setting with iaa_reattribute equal to 1 marks the user as IAA, replaces the cached
     * settingBean and routes the link; a null bean or any other value drops the link.
     */
    private fun applyAttribution(targetUrl: String, bean: SettingBean?) {
        // 获取IAA设置
        if (bean != null && bean.iaa_reattribute == 1) {
            UserDataManager.userInfo?.is_iaa = 1
            AppSettingsManager.settingBean = bean
            DeepLinkRouter.handleDeepLink(targetUrl, true)
            Log.d("UserAttribution", "归因IAA上报 from_facebook_deeplink")
        }

    }

    /**
     * 处理深链接
     */
    private fun handleDeepLink(link: String?) {
        // A link under the app's https host has that prefix replaced by the custom scheme, so a
        // path like "play?id=5" reaches DeepLinkRouter after the scheme in either case.
        var url = link.toString()
        if (url.startsWith("https://app.videohub.example/")) {
            url = url.replace("https://app.videohub.example/", "galvizo://")
        }
        Log.i("AppLink", url)
        DeepLinkRouter.handleDeepLink(url)
    }

    private fun isProfitModel2(deepLinkUrl: String): Boolean {
        return try {
            // Substring match ignoring case, so "PROFIT_MODEL=2" anywhere in the URI returns true.
            deepLinkUrl.contains("profit_model=2", ignoreCase = true)
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Setting the adapter rebuilds all pages; page 1 is then selected without animation.
     */
    private fun setupPager(activity: MainActivity, userInfo: UserInfoBean) {
        // 设置 ViewPager 适配器
        activity.binding.viewPager.adapter = MainPagerAdapter(activity)

        // 设置默认选中首页
        activity.binding.viewPager.setCurrentItem(1, false)
    }

    private fun handleEventInfo(activity: MainActivity, eventInfo: EventInfoBean?) {
        // Null event info is ignored.
        eventInfo?.let { activity.reportEventInfo(it) }
    }

    /**
     * 上送事件信息
     */
    private fun reportEventInfo(eventInfo: EventInfoBean) {
        // Events for another package are ignored. Users already attributed "iaa" are not reported;
        // an empty mode becomes "iap", an existing "iap" is kept, and both cases report the pixel
        // and clear the first-install flag that handleUserSetting checks.
        if (eventInfo.package_id == packageName) {
            // 归因，从事件拉起
            if (UserDataManager.getUserAttributionMode() != "iaa") {
                if (UserDataManager.getUserAttributionMode().isNullOrEmpty()) {
                    UserDataManager.saveUserAttributionMode("iap")
                    Log.d("UserAttribution", "归因IAP from_pixel")
                }
                PixelReporter.reportPixelEvent(eventInfo)
                UserDataManager.clearFirstInstall()
                Log.d("UserAttribution", "归因IAP上报 from_pixel")
            }
        }
    }

    private fun updateRewardTip(visible: Boolean) {
        // GONE rather than INVISIBLE, so the tip takes no space when hidden.
        binding.ivRewardTip.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onRadioChecked(activity: MainActivity, group: RadioGroup, checkedId: Int) {

        // Any other id, including -1 from clearCheck, maps to page 2. The reward highlight is
        // always cleared here; the reward click sets it again afterward.
        val position = when (checkedId) {
            activity.binding.radioMylist.id -> 0
            activity.binding.radioHome.id -> 1
            activity.binding.radioMe.id -> 3
            else -> 2
        }
        activity.binding.viewPager.setCurrentItem(position, false)
        activity.binding.ivReward.isSelected = false
        activity.binding.tvReward.isSelected = false
    }

    /**
     * FCM token
     */
    private fun onTokenReceived(task: Task<String>) {
        // A failed token fetch leaves the stored device id unchanged.
        if (!task.isSuccessful) {
            return
        }
        val token = task.result
        UserDataManager.setDeviceId(token)
    }

    /**
     * 通知权限回调
     */
    private fun onNotificationResult(isGranted: Boolean) {
    }

    private fun applySettings(activity: MainActivity, settings: SettingBean?) {
        // 记录首充倒计时
        AppSettingsManager.setAdIntervalSeconds(settings?.first_purchase_countdown ?: 0)
        // 计算时间差，如果超过了时间间隔，则重置时间
        if (System.currentTimeMillis() - AppSettingsManager.getFirstPayTime() > AppSettingsManager.getAdIntervalSeconds() * 1000) {
            AppSettingsManager.saveFirstPayTime(0L)
        }
        // 处理语言列表
        val languages = settings?.languages ?: emptyList()
        if (languages.isNotEmpty()) {
            // Keeps the server languages the app supports, in server order; an empty or null list
            // leaves activeLanguages unchanged.
            val changed = mutableListOf<String>()
            languages.forEach { key ->
                if (key in AppSettingsManager.getSupportedLanguages()) {
                    changed.add(key)
                }
            }
            AppSettingsManager.activeLanguages = changed
            // Example: server list ["en", "xx"] with only "en" supported and the app language "fr"
            // gives active ["en"]. "fr" is missing, so navigationFlow emits and initObserver
            // restarts the activity.
            if (!changed.contains(AppSettingsManager.getAppLanguage())) {
                // 重新刷新
                activity.lifecycleScope.launch {
                    DeepLinkRouter.navigationFlow.emit(true)
                }
            }
        }

    }

    private fun handleUserSetting(activity: MainActivity, settings: UserSettingBean?) {
        // Returns unless this is a first install or is_reattribute equals 1.
        if (settings == null) return
        val isLapsing = (settings.is_reattribute == 1)
        if (UserDataManager.isFirstInstall().not() && isLapsing.not()) {
            return
        }
        // 处理流失
        if (UserDataManager.isFirstInstall()) {
            // 尝试从剪贴板获取pixel数据上报
            val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Only the clipboard's first item is read as EventInfoBean JSON. A matching package_id
            // is reported at once; a different package, anything thrown while parsing, or an empty
            // clipboard falls back to requestEventInfo.
            val clip = cm.primaryClip
            if (clip != null && clip.itemCount > 0) {
                val pixelData = clip.getItemAt(0).text?.toString()
                runCatching {
                    val eventInfo = GsonUtils.fromJson(pixelData, EventInfoBean::class.java)
                    if (eventInfo.package_id != activity.packageName) {
                        activity.requestEventInfo()
                    } else {
                        activity.reportEventInfo(eventInfo)
                    }
                }.onFailure {
                    activity.requestEventInfo()
                }
            } else {
                activity.requestEventInfo()
            }
        } else if (isLapsing) {
            // 直接请求获取pixel数据
            activity.requestEventInfo()
        }
    }
}
