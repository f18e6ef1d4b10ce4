/*
 * A screen on the main layout that reads the SERVER_MESSAGE extra during setup but keeps nothing
 * from it.
 */
package com.example.videoapplication

import com.example.lib_base.BaseActivity
import com.galvizo.tv.databinding.ActivityMainBinding

class NotificationActivity : BaseActivity<ActivityMainBinding>() {
    override fun initView() {
    }

    override fun initData() {
        intent.getStringExtra("SERVER_MESSAGE") // Get external data
    }
}
