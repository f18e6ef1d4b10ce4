/*
 * Shows one purchasable coin pack per row: the coin count, an optional bonus, an optional percent
 * tip, and the price divided by 100 through formatPrice.
 */
package app.home.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.toast.ToastUtils.toNonNullInt as parseInt
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.resource.StringIds
import app.resources.Ids
import app.resources.Layouts
import com.example.libHome.bean.ProductBean

class PayProductAdapter : BaseQuickAdapter<ProductBean, QuickViewHolder>(){
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, obj: ProductBean?) {
        holder.bindProduct(position,obj)
    }

    private fun QuickViewHolder.bindProduct(position: Int, obj: ProductBean?) {
        setText(Ids.tv_pay_num,"${obj?.coin} ${context.getString(StringIds.str_coins)}")
        setText(Ids.tv_bonus_num,"+${obj?.bonus} ${context.getString(StringIds.str_bonus)}")
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not the pack has a
        // bonus.
        getView<View>(Ids.tv_bonus_num).visibility =
            if(parseInt(obj?.bonus) > 0) View.VISIBLE else View.INVISIBLE
        val tips = getView<TextView>(Ids.tv_tips)
        // The tip hides when percent is null, blank or parses to 0 or less; its text is still set
        // either way.
        tips.visibility = if(obj?.percent.isNullOrBlank() || parseInt(obj?.percent) <= 0) View.INVISIBLE else View.VISIBLE
        tips.text = "+${obj?.percent}%"

        // A price of 999 shows as "$9.99"; a null price shows "$0.00".
        setText(Ids.tv_money,"$${formatPrice(obj?.price?:0)}")


    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(Layouts.home_rv_item_pay, parent)
    }
}
