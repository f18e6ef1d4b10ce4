/*
 * Lists question titles and highlights the row whose layout position equals selectedPosition with
 * a rounded drawable, leaving the others transparent. Changing the selection rebinds every row,
 * and selectedId reads the chosen question's id back from the current items.
 */
package app.home.list

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import android.widget.TextView
import app.resource.ColorResources
import app.resources.Drawables
import app.resources.Ids
import app.resources.Layouts
import com.example.libHome.bean.QuestionBean

class IssueAdapter : BaseQuickAdapter<QuestionBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, obj: QuestionBean?) {
        holder.bindQuestion(position, obj)
    }

    var selectedPosition: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Returns null when selectedPosition is outside the item range, for example while the list is
     * empty.
     */
    val selectedId: String?
        get() = items.getOrNull(selectedPosition)?.id


    private fun QuickViewHolder.bindQuestion(position: Int, obj: QuestionBean?) {
        val tvQuestion = getView<TextView>(Ids.tv_question)
        tvQuestion.text = obj?.title
        // A color resource id also works as a background resource, which is how the transparent
        // case clears a highlight left on a reused row.
        tvQuestion.setBackgroundResource(
            if (layoutPosition == selectedPosition)
                Drawables.shape_r8_282b35 else ColorResources.transparent
        )
        setText(Ids.tv_question, obj?.title )

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(Layouts.home_rv_item_issues, parent)
    }

}
