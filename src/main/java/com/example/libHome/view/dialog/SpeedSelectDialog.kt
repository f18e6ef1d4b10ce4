/*
 * Bottom sheet listing five playback speeds; tapping one marks it, passes its value to
 * onSpeedSelected and closes the dialog. selectSpeed lets a caller highlight the current speed
 * beforehand. The highlight is a single index held by the nested adapter, and each change rebinds
 * the whole list so that only the row at that index renders as selected.
 */
package com.example.libHome.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.BaseDialog
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.resources.Ids
import app.resources.Layouts
import com.example.lib_home.databinding.HomeDialogVideoSpeedBinding

class SpeedSelectDialog(context: Context) : BaseDialog(context) {
    private val binding = HomeDialogVideoSpeedBinding.inflate(layoutInflater)
    private val speedAdapter = SpeedAdapter()

    var onSpeedSelected: ((Float) -> Unit)? = null

    init {
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.rvSpeed.adapter = speedAdapter
        speedAdapter.submitList(listOf(0.5f, 0.78f, 1.0f, 1.5f, 2.0f))

        binding.btnClean.setOnClickListener { onCleanClick(it) }
        speedAdapter.setOnItemClickListener { adapter, v, position -> onSpeedItemClick(adapter, v, position) }
    }

    private fun onCleanClick(v: View) {
        dismiss()
    }

    private fun onSpeedItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        speedAdapter.setSelectedPosition(position)
        // Falls back to 1.0 if the adapter has no item at that position.
        onSpeedSelected?.invoke(speedAdapter.getItem(position) ?: 1.0f)
        dismiss()
    }

    fun setOnSpeedSelectListener(onSelect: (Float) -> Unit) {
        this.onSpeedSelected = onSelect
    }

    /**
     * Indices come from a copy of the list passed to submitList, so both lists must keep the same
     * values in the same order. Matching uses exact float equality: 1.5f marks index 3, while a
     * null or unlisted speed leaves the current highlight unchanged.
     */
    fun selectSpeed(speed: Float?) {
        listOf(0.5f, 0.78f, 1.0f, 1.5f, 2.0f).forEachIndexed { index, f ->
            if (f == speed) {
                speedAdapter.setSelectedPosition(index)
            }
        }
    }

    class SpeedAdapter : BaseQuickAdapter<Float, QuickViewHolder>() {
        // Index of the 1.0x entry
        private var selectedPosition = 2

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(Layouts.home_rv_item_speed, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Float?) {
            val tv = holder.getView<TextView>(Ids.tv_speed)
            tv.text = "${item}x"
            // Compares against the holder's layout position, so the highlight follows the row
            // position rather than the speed value.
            tv.isSelected = selectedPosition == holder.layoutPosition
        }

        fun setSelectedPosition(position: Int) {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }
}
