/*
 * Binds sign-in day rows in the same way as IaaSignAdapter, differing only in the item binding
 * class and in the drawable for days not yet checked in. Each row shows its bonus and a Day label
 * counted from one, or Today when check_in_date equals today's date. Only today's row gets a
 * selected background and a highlight color.
 */
package com.example.libHome.rewards

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvizo.tv.R
import app.util.DateUtils

import com.example.libHome.bean.SignDayBean
import com.example.lib_home.databinding.HomeRvItemRewardSignBinding

import com.chad.library.adapter4.BaseQuickAdapter

/**
 * BaseListAdapter：签到日数据（tv_day/tv_num/iv_icon/ll_bg）的绑定。
 */
class SignRewardAdapter : BaseQuickAdapter<SignDayBean, RecyclerView.ViewHolder>() {

    class SignRewardViewHolder(val binding: HomeRvItemRewardSignBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): SignRewardViewHolder {
        val binding = HomeRvItemRewardSignBinding.inflate(LayoutInflater.from(context), parent, false)
        return SignRewardViewHolder(binding)
    }

    /**
     * The cast throws if the holder is not a SignRewardViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: SignDayBean?) {
        bindSignDay(holder as SignRewardViewHolder, position, item)
    }

    private fun bindSignDay(holder: SignRewardViewHolder, position: Int, bean: SignDayBean?) {
        // A null bean or bonus shows the text null, because toString is called on the nullable
        // result of the safe call.
        holder.binding.tvNum.text = bean?.bonus.toString()
        holder.binding.tvDay.text = "Day${position + 1}"
        if (DateUtils.getTodayDate() == bean?.check_in_date) {
            holder.binding.tvDay.text = "Today"
        }

        holder.binding.ivIcon.setImageResource(
            if (bean?.is_check_in == 1) R.drawable.icon_select
            else R.drawable.ic_reward_bonus
        )

        // Both branches set the selection and the color, so a recycled holder that showed today's
        // row does not carry its highlight to another day.
        if (DateUtils.getTodayDate() == bean?.check_in_date) {
            holder.binding.llBg.isSelected = true
            holder.binding.tvDay.setTextColor(Color.parseColor("#C3FF49"))
        } else {
            holder.binding.llBg.isSelected = false
            holder.binding.tvDay.setTextColor(Color.parseColor("#999999"))
        }
    }
}
