/*
 * Binds subscription plan cards and highlights the one at selectedPosition. Each bind marks the
 * card and its text views selected when selectedPosition equals the holder's layout position. It
 * then derives the plan's period label and per-day price by matching Week, Month or Year in the
 * plan name. setSelectedPosition stores the index and rebinds every row, which moves the
 * highlight.
 */
package app.home.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import app.resource.StringIds
import com.blankj.utilcode.util.StringUtils
import com.example.libHome.bean.SubscribeTimeBean
import com.example.lib_home.databinding.HomeRvItemVideoVipBinding

class VipTimeAdapter : BaseQuickAdapter<Any, RecyclerView.ViewHolder>() {

    class VipViewHolder(val binding: HomeRvItemVideoVipBinding) : RecyclerView.ViewHolder(binding.root)

    @JvmField
    var selectedPosition = 0

    fun VipViewHolder.bindVipItem(position: Int, item: SubscribeTimeBean?) {
        // Uses layoutPosition rather than the position argument, so the check follows the row's
        // current place in the layout.
        binding.llParent.isSelected = selectedPosition == layoutPosition

        binding.icVip.isSelected = selectedPosition == layoutPosition
        binding.tvVipType.isSelected = selectedPosition == layoutPosition

        binding.tvLabel.isSelected = selectedPosition == layoutPosition
        binding.tvDay.isSelected = selectedPosition == layoutPosition
        binding.tvWeek.isSelected = selectedPosition == layoutPosition

        binding.tvVipType.text = item?.name

        val name = item?.name ?: ""
        // The checks are case-sensitive and run in order, so a name that contains both Week and
        // Month gets the Week label. A name that matches none gets an empty label.
        val vipType = when {
            name.contains("Week") -> StringUtils.getString(StringIds.str_sub_1)
            name.contains("Month") -> StringUtils.getString(StringIds.str_sub_7)
            name.contains("Year") -> StringUtils.getString(StringIds.str_sub_11)
            else -> ""
        }

        // 计算一天价格
        val cost = item?.price ?: 1
        // Divides whole numbers, so the remainder is dropped: a Week plan priced 999 gives 142
        // before formatting. A missing price counts as 1 here, which gives 0 per day. Names that
        // match no period give an empty amount.
        val perDayCost = when {
            name.contains("Week") -> PriceFormat.formatPrice(cost / 7)
            name.contains("Month") -> PriceFormat.formatPrice(cost / 30)
            name.contains("Year") -> PriceFormat.formatPrice(cost / 365)
            else -> ""
        }

        binding.tvDay.text = "$" + perDayCost + "/" + StringUtils.getString(StringIds.str_sub_6)
        binding.tvWeek.text = "${'$'}${PriceFormat.formatPrice(item?.price ?: 0)}/${vipType}"

        binding.tvLabel.text = "+${item?.percent}%"
        // Hidden when percent is 0 or null, so the "+null%" text set for a null percent never
        // shows.
        binding.tvLabel.visibility = if ((item?.percent ?: 0) == 0) View.GONE else View.VISIBLE
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds all rows, which clears the old highlight and sets the new one in one pass.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VipViewHolder {
        val binding =
            HomeRvItemVideoVipBinding.inflate(LayoutInflater.from(context), parent, false)
        return VipViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        (holder as VipViewHolder).bindVipItem(position, item as SubscribeTimeBean?)
    }

}
