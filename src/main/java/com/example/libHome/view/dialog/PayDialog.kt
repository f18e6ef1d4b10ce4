/*
 * Bottom sheet that shows an episode price and the user's balance, and reports a buy tap to its
 * caller. setPriceInfo fills the texts and also wires the buy button, so the button does nothing
 * until it has run. When the window detaches without a prior buy tap, the dialog emits true on
 * VideoPlayFragment.playEvents, which lets playback resume.
 */
package com.example.libHome.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.dialog.BaseDialog
import app.resource.StringIds
import app.util.dpToPxInt
import app.util.setOnSingleClick
import com.example.lib_home.databinding.HomeDialogPayBinding
import com.example.libHome.view.fragment.VideoPlayFragment
import com.example.uilibrary.manager.UserDataManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PayDialog(context: Context) : BaseDialog(context) {
    private val binding = HomeDialogPayBinding.inflate(layoutInflater)
    var onBuyListener: (() -> Unit)? = null

    // Cleared once the user taps buy, so no play event is sent on detach.
    private var promptEnabled = true

    init {
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(252))

        binding.ivClear.setOnClickListener { onClearClick(it) }
    }

    private fun onClearClick(v: View) {
        dismiss()
    }

    private fun onBuyClicked() {
        promptEnabled = false
        onBuyListener?.invoke()
    }

    /**
     * For price "60" and episode 5, the price line reads "60 <coins> / 60 <bonus>", with the same
     * amount under both labels.
     */
    fun setPriceInfo(price: String?, episodeNumber: Int) {
        binding.tvPrice.text =
            "$price ${context.getString(StringIds.str_coins)} / $price ${context.getString(StringIds.str_bonus)}"
        binding.btnGoBuy.text =
            "${context.getString(StringIds.str_video_5)} $episodeNumber ${context.getString(StringIds.str_video_6)}"
        binding.btnGoBuy.setOnSingleClick {
            onBuyClicked()
        }
    }

    /**
     * Each detach launches on a fresh MainScope. promptEnabled is never set back to true, so once
     * buy has been tapped no later detach emits.
     */
    override fun onDetachedFromWindow() {
        MainScope().launch {
            if (promptEnabled) {
                VideoPlayFragment.playEvents.emit(true)
            }
        }
        super.onDetachedFromWindow()
    }

    fun refreshBalance() {
        binding.tvMyMoney.text =
            "${UserDataManager.userInfo?.coin} ${context.getString(StringIds.str_coins)} | " +
            "${UserDataManager.userInfo?.bonus} ${context.getString(StringIds.str_bonus)}"
    }

    fun setOnBuyClickListener(onBuyClick: () -> Unit) {
        this.onBuyListener = onBuyClick
    }
}
