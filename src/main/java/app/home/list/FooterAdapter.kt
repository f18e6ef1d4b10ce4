package app.home.list

import android.content.Context
import android.view.ViewGroup
import app.base.BaseSingleAdapter
import app.holder.BaseViewHolder
import app.resources.Layouts

/**
 * One-row adapter for the ad footer layout; bindFooter sets nothing, so obj is ignored.
 */
class FooterAdapter : BaseSingleAdapter<Any, BaseViewHolder>(){
    override fun bindItem(holder: BaseViewHolder, obj: Any?) {
        holder.bindFooter(obj)
    }

    private fun BaseViewHolder.bindFooter(obj: Any?) {
    }

    override fun createHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
         return BaseViewHolder(Layouts.home_view_ad_footer,parent)
    }

}
