/*
 * Binds one RecyclerView row per sign-in day, showing the bonus count, a day label and a check-in
 * icon. The row whose check_in_date equals today's date also gets a selected background and a
 * highlight color. Each bind sets every text, icon, color and selection state it touches, so a
 * recycled holder never keeps the look of an earlier row.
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
import com.example.lib_home.databinding.HomeRvItemIaaRewardSignBinding

import com.chad.library.adapter4.BaseQuickAdapter

/**
 * BaseListAdapter：签到日数据（tv_day/tv_num/iv_icon/ll_bg）的绑定。
 */
class IaaSignAdapter : BaseQuickAdapter<SignDayBean, RecyclerView.ViewHolder>() {

    class IaaSignViewHolder(val binding: HomeRvItemIaaRewardSignBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): IaaSignViewHolder {
        val binding = HomeRvItemIaaRewardSignBinding.inflate(LayoutInflater.from(context), parent, false)
        return IaaSignViewHolder(binding)
    }

    /**
     * The cast throws if the holder is not an IaaSignViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: SignDayBean?) {
        bindSignDay(holder as IaaSignViewHolder, position, item)
    }

    private fun bindSignDay(holder: IaaSignViewHolder, position: Int, bean: SignDayBean?) {
        holder.binding.tvNum.text = bean?.bonus.toString()
        // Labels count from one, so position 0 gives Day1 and position 6 gives Day7, unless the
        // date check below replaces the label with Today.
        holder.binding.tvDay.text = "Day${position + 1}"
        if (DateUtils.getTodayDate() == bean?.check_in_date) {
            holder.binding.tvDay.text = "Today"
        }

        // Only is_check_in equal to 1 shows the selected icon, and 0, any other value or a null
        // bean shows the beans icon.
        holder.binding.ivIcon.setImageResource(
            if (bean?.is_check_in == 1) R.drawable.icon_select
            else R.drawable.ic_beans
        )

        if (DateUtils.getTodayDate() == bean?.check_in_date) {
            holder.binding.llBg.isSelected = true
            holder.binding.tvDay.setTextColor(Color.parseColor("#C3FF49"))
        } else {
            holder.binding.llBg.isSelected = false
            holder.binding.tvDay.setTextColor(Color.parseColor("#999999"))
        }
    }

}
