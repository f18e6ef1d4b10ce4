/*
 * Binds subscription plan beans to banner pages, each showing a plan title, one tip line and a buy
 * button labelled with the price and a period letter. The plan kind comes from substring tests on
 * google_sub_code, and the constructor's tips flag chooses which of the two tip strings is shown.
 * Buy clicks go to the listener registered through setOnBuyListener.
 */
package com.example.libHome.membership

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.list.PriceFormat
import app.util.setOnSingleClick
import com.galvizo.tv.R
import com.example.libHome.bean.SubscribeTimeBean
import com.youth.banner.adapter.BannerAdapter

class MembershipBannerAdapter(
    list: List<SubscribeTimeBean?>?,
    private val context: Context,
    private val tips: Int
) : BannerAdapter<SubscribeTimeBean?, MembershipBannerAdapter.PriceViewHolder>(list) {
    /**
     * Read when a click happens rather than when a page is bound, so a listener set after binding
     * still receives clicks; while it is null, clicks do nothing.
     */
    private var onBuyListener: ((SubscribeTimeBean?) -> Unit)? = null

    override fun onBindView(
        priceViewHolder: PriceViewHolder,
        priceBean: SubscribeTimeBean?,
        position: Int,
        size: Int
    ) {
        var title = ""
        var tips1 = ""
        var period = ""
        var tips2 = ""
        // The week, month and year tests run in that order, and each match overwrites the previous
        // values, so the last match wins: a code containing both "month" and "year" shows "Y" and
        // the yearly strings.
        if (priceBean != null && priceBean.google_sub_code != null) {
            if (priceBean.google_sub_code!!.contains("week")) {
                period = "W"
                title = context.getString(R.string.str_membership_weekly)
                tips1 = context.getString(R.string.str_member_unlock_tip_week1)
                tips2 = context.getString(R.string.str_member_unlock_tip_week2)
            }
        }
        if (priceBean != null && priceBean.google_sub_code != null) {
            if (priceBean.google_sub_code!!.contains("month")) {
                period = "M"
                title = context.getString(R.string.str_membership_monthly)
                tips1 = context.getString(R.string.str_member_unlock_tip_month1)
                tips2 = context.getString(R.string.str_member_unlock_tip_month2)
            }
        }
        if (priceBean != null && priceBean.google_sub_code != null) {
            if (priceBean.google_sub_code!!.contains("year")) {
                period = "Y"
                title = context.getString(R.string.str_membership_yearly)
                tips1 = context.getString(R.string.str_member_unlock_tip_year1)
                tips2 = context.getString(R.string.str_member_unlock_tip_year2)
            }
        }
        // A null bean or null price is shown as 0. If no code matches, period stays empty and the
        // button reads "$<price>/".
        val price = priceBean?.price ?: 0
        priceViewHolder.buyButton.text =
            "$" + PriceFormat.formatPrice(price) + "/" + period
        // A nonzero tips shows the second tip string and zero shows the first; both stay empty
        // when no period matched.
        val contents: String = if (tips != 0) tips2 else tips1
        priceViewHolder.priceView.text = contents
        priceViewHolder.buyButton.setOnSingleClick {
            // Passes the bound bean, which may be null.
            onBuyListener?.invoke(priceBean)
        }
        priceViewHolder.titleView.text = title
    }

    fun setOnBuyListener(listener: (SubscribeTimeBean?) -> Unit) {
        this.onBuyListener = listener
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_banner_membership, parent, false)
        return PriceViewHolder(view)
    }

    class PriceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val priceView: TextView
        val buyButton: TextView

        /**
         * Looks up the views once per holder, so rebinding reuses them.
         */
        init {
            priceView = itemView.findViewById(R.id.tv_money2)
            buyButton = itemView.findViewById(R.id.btn_buy)
            titleView = itemView.findViewById(R.id.tv_title)
        }
    }
}
