package app.home.list

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseListAdapter
import app.holder.BaseViewHolder
import app.resource.ColorResources
import app.resources.Drawables
import app.resources.Ids
import app.resources.Layouts
import com.example.libHome.bean.QuestionBean

class IssueAdapter : BaseListAdapter<QuestionBean, BaseViewHolder>() {

    override fun bindItem(holder: BaseViewHolder, position: Int, obj: QuestionBean?) {
        holder.bindQuestion(position, obj)
    }

    /**
     * Full redraw so the old row loses the highlight and the new row gains it.
     */
    var selectedPosition: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Null when the list is empty or selectedPosition is outside it.
     */
    val selectedId: String?
        get() = items.getOrNull(selectedPosition)?.id


    private fun BaseViewHolder.bindQuestion(position: Int, obj: QuestionBean?) {
        val tvQuestion = getView<TextView>(Ids.tv_question)
        tvQuestion.text = obj?.title
        // The selected row gets the rounded background; every other row is transparent.
        tvQuestion.setBackgroundResource(
            if (layoutPosition == selectedPosition)
                Drawables.shape_r8_282b35 else ColorResources.transparent
        )
        setText(Ids.tv_question, obj?.title )

    }

    override fun createHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(Layouts.home_rv_item_issues, parent)
    }

}
