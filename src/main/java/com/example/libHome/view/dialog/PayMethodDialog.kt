/*
 * Bottom sheet offering two payment methods as a single-choice pair, with the first one
 * preselected. bindChannel fills icons and bonus labels from the first two entries of the
 * channel's methods and wires the pay button. That button then routes by whichever row is
 * selected. The choice is kept only in the rows' isSelected flags, and every click handler clears
 * both flags through resetSelection before setting one.
 */
package com.example.libHome.view.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import app.dialog.BaseDialog
import app.home.list.PriceFormat
import app.image.ImageLoader
import app.util.invisible
import app.util.setOnSingleClick
import app.util.show
import com.blankj.utilcode.util.SpanUtils
import com.example.libHome.DeepLinkRouter
import com.example.libHome.bean.WelfareChannelBean
import com.example.libHome.bean.WelfareChannelItem
import com.example.lib_home.databinding.HomeDialogMethodsLayoutBinding

class PayMethodDialog(context: Context) : BaseDialog(context) {
    private val binding = HomeDialogMethodsLayoutBinding.inflate(layoutInflater)

    var onDefaultPayAction: (() -> Unit)? = null
    var onAltPayAction: (() -> Unit)? = null

    init {
        setContentView(binding.root)
        initView()
        bindClicks()
        window?.setGravity(Gravity.BOTTOM)
    }

    private fun initView() {
        resetSelection()
        binding.ll1.isSelected = true
        binding.radio1.show()
    }

    private fun bindClicks() {
        binding.ll1.setOnClickListener { onMethod1Click(it) }
        binding.ll2.setOnClickListener { onMethod2Click(it) }
        binding.btnClose.setOnClickListener { onCloseClick(it) }
    }

    private fun onMethod1Click(v: View) {
        resetSelection()
        binding.ll1.isSelected = true
        binding.radio1.show()
    }

    private fun onMethod2Click(v: View) {
        resetSelection()
        binding.ll2.isSelected = true
        binding.radio2.show()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * Clears both rows and hides both radios, so that exactly one of them can be marked
     * afterwards.
     */
    private fun resetSelection() {
        binding.ll1.isSelected = false
        binding.ll2.isSelected = false
        binding.radio1.invisible()
        binding.radio2.invisible()
    }

    // The first method opens the channel link; the second one is handled by the caller.
    private fun onPayClick(item: WelfareChannelItem?) {
        // The row's isSelected flag is the only record of the choice, and the alternative branch
        // does not use item.
        if (binding.ll1.isSelected) {
            DeepLinkRouter.handleDeepLink(item?.link)
            onDefaultPayAction?.invoke()
            dismiss()
        } else {
            onAltPayAction?.invoke()
            dismiss()
        }
    }

    /**
     * A channel with fewer than two methods gives null items here, and their bonus labels are then
     * hidden because a null percent counts as 0.
     */
    fun bindChannel(bean: WelfareChannelBean, amount: Int?) {
        ImageLoader.load(binding.ivTitle, bean.title_icon)

        val item1 = bean.methods?.getOrNull(0)
        ImageLoader.load(binding.iv1, item1?.icon)
        SpanUtils.with(binding.tvP1)
            .append("Extra ")
            .append("${item1?.reward_bonus_percent}% ")
            .setForegroundColor(Color.parseColor("#FFED77"))
            .append("Bonus")
            .create()
        // Hidden when the percent is missing, zero or negative; a value of 10 shows "Extra 10%
        // Bonus" with only "10% " in the highlight color.
        binding.tvP1.visibility = if ((item1?.reward_bonus_percent ?: 0) > 0) View.VISIBLE else View.GONE

        val item2 = bean.methods?.getOrNull(1)
        ImageLoader.load(binding.iv2, item2?.icon)
        SpanUtils.with(binding.tvP2)
            .append("Extra ")
            .append("${item2?.reward_bonus_percent}% ")
            .setForegroundColor(Color.parseColor("#FFED77"))
            .append("Bonus")
            .create()
        binding.tvP2.visibility = if ((item2?.reward_bonus_percent ?: 0) > 0) View.VISIBLE else View.GONE

        // A null amount is formatted as 0, and the exact text depends on PriceFormat.formatPrice.
        binding.btn.text = "Pay $" + PriceFormat.formatPrice(amount ?: 0)
        // Only item1 is captured, because the link is used only for the first method.
        binding.btn.setOnSingleClick { onPayClick(item1) }
    }

    fun setOnDefaultPayListener(onClick: () -> Unit) {
        this.onDefaultPayAction = onClick
    }

    fun setOnAltPayListener(onClick: () -> Unit) {
        this.onAltPayAction = onClick
    }
}
