/*
 * Each Boolean the flow emits sets the fragment's edit button: true shows it, false hides it as
 * GONE, so it takes no layout space.
 */
package com.example.libHome.mylist

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

// 定义一个实现 FlowCollector 接口的类
class VisibilityCollector(private val fragment: MyListTabsFragment) : FlowCollector<Boolean> {
    /**
     * Each value goes straight to the button with no filtering, so repeated equal values just
     * rewrite the same visibility.
     */
    override suspend fun emit(value: Boolean) {
        // 在 emit 方法中定义更新按钮可见性的逻辑
        updateButtonVisibility(value)
    }

    // 定义一个私有函数专门处理更新逻辑
    private suspend fun updateButtonVisibility(visible: Boolean) {
        // 直接在这里更新UI的操作
        fragment.binding.btnEdit.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
