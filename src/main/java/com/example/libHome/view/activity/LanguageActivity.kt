/*
 * Shows a language picker built from a fixed list of codes, filtered to the languages that
 * AppSettingsManager reports as active, with the current app language preselected. Tapping a row
 * only moves the adapter's selection. Done saves the selected code and then emits on
 * DeepLinkRouter.navigationFlow. onBindingReady uses mAdapter, so initView must have assigned it
 * first.
 */
package com.example.libHome.view.activity

import adapter.LanguageAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.example.libHome.DeepLinkRouter
import com.example.libHome.bean.LanguageItemBean
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityLanguageLayoutBinding
import com.example.uilibrary.manager.AppSettingsManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LanguageActivity : BaseActivity<HomeActivityLanguageLayoutBinding>() {

    lateinit var mAdapter: LanguageAdapter

    override fun initView() {
        val viewPager: RecyclerView = binding.viewPager
        mAdapter = LanguageAdapter()
        mAdapter.setSelectable(false)
        viewPager.adapter = mAdapter
        // Selection stays local to the adapter until Done is pressed.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.setSelectedPosition(position)
        }

        // 设置按钮点击事件
        binding.btnCancel.setOnClickListener {
            finish()
        }

        binding.btnDone.setOnClickListener {
            // If getSelectedItem returns null, Done does nothing and the screen stays open.
            mAdapter.getSelectedItem()?.languageCode?.let { languageCode ->
                saveLanguage(languageCode)
            }

        }
    }

    fun saveLanguage(languageCode: String) {
        // The save and the emit run in lifecycleScope, so both are cancelled if the activity is
        // destroyed before they finish.
        lifecycleScope.launch {
            AppSettingsManager.saveAppLanguage(languageCode)

            delay(100)
            DeepLinkRouter.navigationFlow.emit(true)
        }
    }

    override fun initData() {}

    override fun onBindingReady() {

        val list = listOf(
            LanguageItemBean("en", "English"),
            LanguageItemBean("pt", "Português"),
            LanguageItemBean("fr", "Français"),
            LanguageItemBean("de", "Deutsch"),
            LanguageItemBean("in", "Indonesia"),
            LanguageItemBean("es", "Español"),
            LanguageItemBean("ja", "日本語"),
            LanguageItemBean("ko", "한국어"),
            LanguageItemBean("th", "ภาษาไทย"),
            LanguageItemBean("vi", "Tiếng Việt"),
            LanguageItemBean("ar", "عربي")
        )


         // Filtering keeps the order of the list above and drops codes that are not in
         // activeLanguages.
         val newList=list.filter {
             AppSettingsManager.activeLanguages.contains(it.languageCode)
         }

        mAdapter.submitList(newList)
        // indexOfFirst gives -1 when the current language is not in newList, for example when it
        // was filtered out. That -1 is passed straight to setSelectedPosition.
        val index:Int= newList.indexOfFirst { it.languageCode == AppSettingsManager.getAppLanguage() }
        mAdapter.setSelectedPosition(index)

    }
}
