/*
 * Shows a first-recharge offer for one ProductBean, with a countdown that closes the dialog when
 * it runs out. bind must be called to wire the close and buy buttons, fill the texts and start a
 * timer whose length comes from AppSettingsManager's remaining ad cooldown. The buy listener from
 * setOnBuyClick is read only at tap time, so it can be set before or after bind. The timer is
 * cancelled when the window detaches.
 */
package com.example.libHome.view.dialog

import app.dialog.BaseDialog
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import app.home.list.PriceFormat
import com.example.libHome.bean.ProductBean
import com.example.lib_home.databinding.HomeDialogFirstRechargeBinding
import com.example.uilibrary.manager.AppSettingsManager

class FirstRechargeDialog(context: Context) : BaseDialog(context) {

    private val binding = HomeDialogFirstRechargeBinding.inflate(layoutInflater)
    private var countDownTimer: CountDownTimer? = null
    private var onBuyClick: ((ProductBean?) -> Unit)? = null

    init {
        setContentView(binding.root)
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }
    fun setOnBuyClick(listener: (ProductBean?) -> Unit) {
        onBuyClick = listener
    }

    private fun onBuyClick(bean: ProductBean?, v: View) {
        onBuyClick?.invoke(bean)
        dismiss()
    }

    fun bind(bean: ProductBean) {
        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
        binding.btnBuy.setOnClickListener {
            onBuyClick(bean, it)
        }
        binding.tvPercent.text = "+" + bean.percent + "%"
        binding.tvMyIcon.text = bean.coin
        binding.tvMyBonus.text = bean.bonus
        binding.btnBuy.text = "$ " + PriceFormat.formatPrice(bean.price)

        startCountdown(AppSettingsManager.getRemainingAdCooldownMillis())
    }


    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    private fun startCountdown(remainingAdCooldownMillis: Long) {
        // A cooldown of zero or less means the offer has already expired, so the dialog closes
        // without starting a timer.
        if (remainingAdCooldownMillis <= 0) {
            dismiss()
            return
        }
        // Cancelling first keeps a repeated bind from leaving two timers writing the same views.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(remainingAdCooldownMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Worked example: 125,000 ms gives 125 s, then 2 min and 5 s, shown as 00:02:05;
                // minutes are not folded into the hour field, so 3,700 s shows as 00:61:40.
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
        }.also { it.start() }
    }
}
