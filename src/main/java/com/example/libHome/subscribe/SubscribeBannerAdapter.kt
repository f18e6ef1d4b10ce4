/*
 * Binds subscription plans into banner pages, one SubscribeTimeBean per page. onCreateHolder
 * inflates the page layout and caches its views in SubscribeViewHolder. onBindView fills them
 * through bindItem and uses the page position to choose weekly or monthly wording. The rules icon
 * opens SubscribeRulerDialog for that plan, and the buy button hands the plan to the listener
 * registered with setOnBuyListener.
 */
package com.example.libHome.subscribe

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.example.libHome.bean.SubscribeTimeBean
import com.youth.banner.adapter.BannerAdapter

import app.resource.StringIds
import app.resources.Ids
import app.resources.Layouts
import app.home.list.PriceFormat
import app.util.setOnSingleClick

class SubscribeBannerAdapter(private val items: List<SubscribeTimeBean?>, val context: Context) :
    BannerAdapter<SubscribeTimeBean, SubscribeBannerAdapter.SubscribeViewHolder>(items) {
    /**
     * Read at click time, so a listener set after pages are bound still applies; while it is null,
     * buy taps do nothing.
     */
    private var onBuyListener: ((SubscribeTimeBean?) -> Unit)? = null

    fun setOnBuyListener(listener: ((SubscribeTimeBean?) -> Unit)) {
        this.onBuyListener = listener
    }

    override fun onBindView(
        holder: SubscribeViewHolder,
        data: SubscribeTimeBean?,
        position: Int,
        size: Int
    ) {
        holder.bindItem(data, type = position)
    }

    private fun SubscribeViewHolder.bindItem(data: SubscribeTimeBean?, type: Int) {
        btnRuler.setOnSingleClick {
            // Opens on the top activity rather than the adapter's context, and fills the dialog
            // after construction.
            SubscribeRulerDialog(ActivityUtils.getTopActivity()).apply {
                fillDetails(data)
                show()
            }
        }
        val price = data?.price ?: 0
        // Position 0 is labelled weekly (W) and every later page monthly (M); a null plan shows a
        // price of 0.
        btnBuy.text = "$" + PriceFormat.formatPrice(price) + "/" + if (type == 0) "W" else "M"
        tvPercent.text = "+" + data?.percent + "%"

        val percent = data?.percent ?: 0
        // A missing plan or a zero percent hides the badge, so the "+null%" text built for a null
        // plan is never shown.
        tvPercent.visibility = if (percent == 0) View.GONE else View.VISIBLE

        // The total is sum_bonus plus coin, e.g. 300 + 100 shows 400 in the highlight colour,
        // followed by the weekly or monthly suffix string.
        SpanUtils.with(tvMoney1).append(((data?.sum_bonus ?: 0) + (data?.coin ?: 0)).toString())
            .setForegroundColor(Color.parseColor("#FFD642"))
            .append(context.getString(if (type == 0) StringIds.str_sub_2 else StringIds.str_sub_8)).create()

        SpanUtils.with(tvMoney2).append(context.getString(StringIds.str_sub_3)).append(data?.coin.toString())
            .setForegroundColor(Color.parseColor("#FFD642")).append(context.getString(StringIds.str_sub_4)).create()

        SpanUtils.with(tvMoney3).append(context.getString(StringIds.str_sub_3)).append(data?.sum_bonus.toString())
            .setForegroundColor(Color.parseColor("#FFD642"))
            .append("${context.getString(StringIds.str_sub_5)} (${data?.daily_bonus} / ${context.getString(StringIds.str_sub_6)})")
            .create()

        btnBuy.setOnSingleClick {
            onBuyListener?.invoke(data)
        }
    }

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubscribeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches each page view itself.
        val view = inflater.inflate(Layouts.home_banner_subscribe, parent, false)
        return SubscribeViewHolder(view)
    }


    class SubscribeViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val btnBuy = item.findViewById<TextView>(Ids.btn_buy)
        val btnRuler = item.findViewById<ImageView>(Ids.btn_ruler)
        val tvPercent = item.findViewById<TextView>(Ids.tv_parent)
        val tvMoney1 = item.findViewById<TextView>(Ids.tv_money1)
        val tvMoney2 = item.findViewById<TextView>(Ids.tv_money2)
        val tvMoney3 = item.findViewById<TextView>(Ids.tv_money3)
    }
}
