/*
 * Supplies a single footer row by inflating home_view_ad_footer; nothing is bound into it, so the
 * item value held by the adapter has no effect on what is shown.
 */
package app.home.list

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.resources.Layouts

class FooterAdapter : BaseSingleItemAdapter<Any, QuickViewHolder>(){
    override fun onBindViewHolder(holder: QuickViewHolder, obj: Any?) {
        holder.bindFooter(obj)
    }

    private fun QuickViewHolder.bindFooter(obj: Any?) {
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
         return QuickViewHolder(Layouts.home_view_ad_footer,parent)
    }

}
