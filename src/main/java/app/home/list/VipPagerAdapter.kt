/*
 * Shows subscription plans in an endlessly scrolling pager: a huge page count is folded back onto
 * the plan list, and each page shows the plan's price per period, its name and a per-day price.
 * The plan length is recognized only by comparing the plan name with three localized strings.
 * Clicking the price hands the plan to the listener set through setOnSubClickListener.
 */
package app.home.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.resource.StringIds
import app.util.setOnSingleClick
import com.blankj.utilcode.util.StringUtils
import com.example.libHome.bean.SubscribeTimeBean
import com.example.lib_home.databinding.HomeIaaMeVipBinding

class VipPagerAdapter(private val vips: List<SubscribeTimeBean>) : PagerAdapter() {

    /**
     * Stays null until setOnSubClickListener is called; a click before that does nothing.
     */
    private var onSubClick: ((SubscribeTimeBean) -> Unit)? = null

    override fun getCount(): Int = Int.MAX_VALUE   // 需要循环滚动
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With 3 plans, page 5 shows plan 2 and page 6 shows plan 0.
        val realPos = position % vips.size  // 循环映射
        val inflater = LayoutInflater.from(container.context)
        val binding = HomeIaaMeVipBinding.inflate(inflater, container, false)

        val sub = vips.getOrNull(realPos)
        val name = sub?.name

        // A name matching none of the three strings leaves type and period empty and falls back to
        // a 7-day divisor below.
        val type = if (name == StringUtils.getString(StringIds.str_sub_1)) {
            "Week"
        } else if (name == StringUtils.getString(StringIds.str_sub_7)) {
            "Month"
        } else if (name == StringUtils.getString(StringIds.str_sub_11)) {
            "Year"
        } else {
            ""
        }

        val period = if (sub?.name == StringUtils.getString(StringIds.str_sub_1)) {
            "W"
        } else if (sub?.name == StringUtils.getString(StringIds.str_sub_7)) {
            "M"
        } else if (sub?.name == StringUtils.getString(StringIds.str_sub_11)) {
            "Y"
        } else {
            ""
        }

        val day = if ( sub?.name == StringUtils.getString(StringIds.str_sub_1)) {
            7
        } else if (sub?.name == StringUtils.getString(StringIds.str_sub_7)) {
            30
        } else if (sub?.name == StringUtils.getString(StringIds.str_sub_11)) {
            365
        } else {
            7
        }

        // A weekly plan priced 499 reads "$4.99/W" here and "$0.71/Day" below, since 499 / 7
        // truncates to 71.
        binding.tvPice1.text = "$${formatPrice(sub?.price?:0)}/${period}"
        binding.tvVipName.text = "1 ${type} VIP"
        // Integer division truncates: 2999 cents over 30 days gives 99, shown as "$0.99".
        val price = (sub?.price ?: 0) / day
        binding.tvVipPrice.text = "As Low As $${formatPrice(price)}/Day"
        binding.tvPice1.setOnSingleClick {
            sub?.let { bean ->
                onSubClick?.invoke(bean)
            }
        }

        container.addView(binding.root)
        return binding.root
    }

    fun setOnSubClickListener(onSubClick: (SubscribeTimeBean) -> Unit) {
        this.onSubClick = onSubClick
    }

}
