/*
 * Shows a limited offer for one ProductBean, with a before and a now price, coin count and bonus,
 * and closes itself after a fixed 30-second countdown. The constructor sizes the window, wires the
 * close button and starts the timer, so the countdown runs from construction rather than from show
 * or bind. bind fills the texts and wires the buy button. A tap forwards the bean to the listener
 * from setOnBuyClick, which is read at tap time, and then dismisses. Detaching from the window
 * cancels the timer.
 */
package com.example.libHome.view.dialog

import app.dialog.BaseDialog
import android.content.Context
import android.graphics.Paint
import android.os.CountDownTimer
import android.view.View
import app.home.list.PriceFormat
import com.galvizo.tv.R
import app.util.dpToPxInt
import app.util.setOnSingleClick
import com.example.libHome.bean.ProductBean
import com.example.lib_home.databinding.HomeDialogLimitedOfferBinding

class LimitedOfferDialog(context: Context) : BaseDialog(context) {
    private val binding = HomeDialogLimitedOfferBinding.inflate(layoutInflater)
    private var onBuyClick: ((ProductBean?) -> Unit)? = null
    private var countDownTimer: CountDownTimer? = null
    init {
        // The fixed size of 295 by 378 dp is converted to pixels for the current screen density.
        window?.setLayout(dpToPxInt(295), dpToPxInt(378))
        setContentView(binding.root)
        binding.btnClose.setOnClickListener {
            onCloseClick(it)
        }
        startCountdown()
    }
    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onBuyClick(bean: ProductBean?) {
        onBuyClick?.invoke(bean)
        dismiss()
    }

    fun bind(bean: ProductBean?) {
        // A null bean formats a price of 0, while the string templates below render any null field
        // as the text null.
        binding.tvBeforeMoney.text = "$" + PriceFormat.formatPrice(bean?.price ?: 0)
        binding.tvBeforeBonus.text = "+" + bean?.bonus
        binding.tvBeforeCoins.text = "${bean?.coin} ${context.getString(R.string.str_coins)}"
        binding.tvNowMoney.text = "$" + PriceFormat.formatPrice(bean?.price ?: 0)
        binding.tvNowCoins.text = "${bean?.coin} ${context.getString(R.string.str_coins)}"
        // The now line uses benefit_bonus where the before line uses bonus; both prices read the
        // same price field.
        binding.tvNowBonus.text = "+" + bean?.benefit_bonus
        binding.btnBuy.setOnSingleClick {
            onBuyClick(bean)
        }
        // Strike-through is added to the paint's other flags (anti-aliasing etc.).
        binding.tvBeforeBonus.paint.flags = binding.tvBeforeBonus.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvBonusTitle.paint.flags = binding.tvBonusTitle.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    }


    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }
    fun setOnBuyClick(onBuy: (ProductBean?) -> Unit) {
        onBuyClick = onBuy
    }
    private fun startCountdown() {
        countDownTimer?.cancel()
        // The timer runs 30,000 ms in one-second ticks; a tick at 29,999 ms gives 29 s, shown as
        // 00:00:29.
        countDownTimer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                binding.tvHour.text = "00"
                val min = seconds / 60
                val sec = (seconds - min * 60)
                binding.tvFen.text = if (min < 10) {
                    "0$min"
                } else {
                    "$min"
                }
                binding.tvMiao.text = if (sec < 10) {
                    "0$sec"
                } else {
                    sec.toString()
                }
            }

            override fun onFinish() {
                dismiss()
            }
        }
        countDownTimer?.start()
    }
}
