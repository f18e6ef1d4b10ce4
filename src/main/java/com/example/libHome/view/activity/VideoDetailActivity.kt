/*
 * Displays the cover, title and summary of the video held in HomeDataHolder.videoInfo. When none
 * is held, the image load gets a null cover and both texts are set to null. The back button and
 * the video button both just close the screen.
 */
package com.example.libHome.view.activity

import android.view.View
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityVideoDetailLayoutBinding
import com.example.libHome.HomeDataHolder
import app.image.loadImage

class VideoDetailActivity : BaseActivity<HomeActivityVideoDetailLayoutBinding>() {

    override fun initData() {
    }

    override fun initListener() {
        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.btnVideo.setOnClickListener { onVideoClick(it) }
    }

    override fun initView() {
        val bean = HomeDataHolder.videoInfo
        binding.ivVideoCover.loadImage(bean?.cover)
        binding.tvTitle.text = bean?.title
        binding.tvContent.text = bean?.summary
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onVideoClick(view: View) {
        finish()
    }
}
