/*
 * Base screen that inflates its view binding by reflection from the subclass's type argument and
 * sets it as the content view. It also blocks screenshots and recording with FLAG_SECURE, styles
 * the status bar, and then calls the subclass hooks in a fixed order. The hooks that run before
 * inflation, preCreate and initPreLayout, must not touch binding. One loading dialog is created
 * lazily, shared by showDialog and dismissDialog, and dismissed in onDestroy.
 */
package com.example.lib_base

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import app.dialog.LoadingDialog
import app.resource.ColorResources
import app.util.applyInsetPadding
import com.blankj.utilcode.util.BarUtils
import com.example.uilibrary.manager.AppSettingsManager
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB
    @JvmField
    var progressDialog: LoadingDialog? = null

    /**
     * The context returned by AppSettingsManager.applyLocale becomes the wrapped base context, so
     * resources this activity loads later go through it.
     */
    override fun attachBaseContext(newBase: Context?) {
        val ctx = newBase?.let { AppSettingsManager.applyLocale(it) }

        super.attachBaseContext(ContextWrapper(ctx))
    }

    /**
     * Runs before super.onCreate. Binding is still uninitialized here and in initPreLayout, so
     * reading it in either throws UninitializedPropertyAccessException.
     */
    open fun preCreate(){}

    open fun initPreLayout() {}

    /** 是否给内容根布局应用 insets padding */
    open fun shouldApplyInsets(): Boolean = false

    /**
     * Creates the dialog on first use and reuses it afterwards. Show is skipped while it is
     * already showing, so repeated calls open a single dialog.
     */
    fun showDialog() {
        if (progressDialog == null) {
            progressDialog = LoadingDialog(this)
        }
        if (progressDialog?.isShowing == false) progressDialog?.show()
    }

    fun dismissDialog() {
        progressDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        preCreate()
        super.onCreate(savedInstanceState)
        //禁止截屏和录屏
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        //绑定
        initPreLayout()
        // The cast holds only when the concrete class directly extends BaseActivity with a real
        // binding type, as in class MainActivity : BaseActivity<ActivityMainBinding>. The binding
        // class's inflate(LayoutInflater) is then looked up and invoked.
        val type = javaClass.genericSuperclass as ParameterizedType
        val vbClass = type.actualTypeArguments[0] as Class<VB>
        val method = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        val viewBinding = method.invoke(this, layoutInflater) as VB
        binding = viewBinding
        setContentView(binding.root)
        //状态栏颜色
        setupStatusBar()
        // These hooks run in this fixed order, all after setContentView, so binding is ready in
        // each.
        initData()
        initView()
        initListener()
        initObserver()
        onBindingReady()
    }

    override fun onDestroy() {
        dismissDialog()
        super.onDestroy()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    abstract fun initData()
    abstract fun initView()
    open fun initListener() {}
    open fun initObserver() {}

    /** Whether the status bar is transparent, with the content drawn under it. */
    open fun useImmersiveStatusBar(): Boolean = true
    open fun onBindingReady() {}

    // -------------------------------------------------------------------------
    // 沉浸式状态栏
    // -------------------------------------------------------------------------

    fun setupStatusBar() {
        if (useImmersiveStatusBar()) BarUtils.transparentStatusBar(window)
        // 状态栏颜色
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, ColorResources.color_bg))
        setLightStatusBar(true)

        // Runs after setContentView, so android.R.id.content already holds binding.root when the
        // padding is applied.
        if (shouldApplyInsets()) {
            val rootView = findViewById<View>(android.R.id.content)
            rootView.applyInsetPadding()
        }
    }

    /**
     * 设置状态栏图标颜色是否为浅色。
     */
    fun setLightStatusBar(isLight: Boolean) {
        // The argument is inverted, so setLightStatusBar(true) turns the light-status-bar
        // appearance off and the icons are drawn light. setupStatusBar always passes true.
        WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(!isLight)
    }
}
