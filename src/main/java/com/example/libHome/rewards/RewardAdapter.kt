/*
 * Shows a reward list in a RecyclerView with two row kinds: entries whose type is 0 become section
 * titles, and every other entry becomes a reward row built from its GeneralBenefit bean. The init
 * block registers a binder for each view type and maps entries to those types. Each binder creates
 * its own view holder, and its onBind casts to that holder. For reward rows, bindReward picks one
 * status view from the claim flag, the progress and the benefit name.
 */
package com.example.libHome.rewards

import android.graphics.Color
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import app.resource.StringIds
import app.util.invisible
import app.util.show
import com.blankj.utilcode.util.SpanUtils
import com.example.libHome.bean.GeneralBenefit
import com.example.libHome.bean.RewardEntry
import com.example.lib_home.databinding.HomeRvItemRewardBinding
import com.example.lib_home.databinding.HomeRvItemRewardTitleBinding

class RewardAdapter:BaseMultiItemAdapter<RewardEntry>() {
    init {
        // View type 0 matches what onItemViewType returns for title entries.
        addItemType(0, TitleItemBinder())
         addItemType(1, object : OnMultiItemAdapterListener<RewardEntry, RecyclerView.ViewHolder>{
            override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: RewardEntry?) {
                // This cast holds only because onItemViewType sends non-title entries to type 1,
                // whose onCreate builds a RewardViewHolder.
                bindReward(holder as RewardViewHolder,item)
            }
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int):RewardViewHolder {
                val binding = HomeRvItemRewardBinding.inflate(LayoutInflater.from(context), parent, false)
                return RewardViewHolder(binding)
            }

        })
        // Entries of type 0 are section titles, everything else is a reward row
        onItemViewType{ i, l ->
            val type = if ((l[i] as RewardEntry).type == 0) {
                0
            } else {
                1
            }
            type
        }
    }
    class TitleViewHolder(val binding: HomeRvItemRewardTitleBinding) :RecyclerView.ViewHolder(binding.root)
    class TitleItemBinder: OnMultiItemAdapterListener<RewardEntry, RecyclerView.ViewHolder>{
        override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: RewardEntry?) {
            // This cast relies on type 0 being created by this binder's onCreate.
            bindTitle(holder as TitleViewHolder,position,item)
        }

        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int):TitleViewHolder {
            val binding =
                HomeRvItemRewardTitleBinding.inflate(LayoutInflater.from(context), parent, false)
            return TitleViewHolder(binding)
        }

        fun bindTitle(holder: TitleViewHolder, position: Int, item: RewardEntry?) {
            holder.binding.tvTitle.setText(item?.title)
        }
    }

    /**
     * Sets the description and bonus text, then makes at most one of the four status views
     * visible.
     */
    fun bindReward(holder: RewardViewHolder, item: RewardEntry?){
        val bean: GeneralBenefit? = item?.bean
        // Holders are recycled, so all status views are hidden first; otherwise a view shown for
        // an earlier row would stay visible.
        holder.binding.ivFinish.invisible()
        holder.binding.btnPlay.invisible()
        holder.binding.btnGo.invisible()
        holder.binding.ivFinished.invisible()
        holder.binding.tvDesc.setText(bean?.title)
        SpanUtils.with(holder.binding.tvBounds).append("+${bean?.bonus}")
            .setForegroundColor(Color.parseColor("#C3FF49")).append(" ${context.getString(StringIds.str_bonus)}").create()
        if(bean?.is_claim == 1){
            holder.binding.ivFinished.show()
        }else{
            // A null bean also lands here, because null equals null and its name is not
            // "watch_ads", so ivFinish is shown. For example, finish_num 3 and max 3 on a benefit
            // not named "watch_ads" also shows ivFinish.
            if(bean?.finish_num == bean?.max){
                if(bean?.name=="watch_ads"){
                    holder.binding.ivFinished.show()
                }else{
                    holder.binding.ivFinish.show()
                }
            }else{
                if(bean?.name=="watch_ads"){
                    holder.binding.btnPlay.show()
                }else{
                    holder.binding.btnGo.show()
                }
            }
        }
        // For "watch_ads", the description gets progress appended, such as "Title (1/5)". The
        // styled bonus span is replaced with a formatted string.
        if(bean?.name=="watch_ads"){
            holder.binding.tvDesc.setText("${bean?.title} (${bean?.finish_num}/${bean?.max})")
            holder.binding.tvBounds.setText(context.getString(StringIds.str_reward_watch_ad, bean?.bonus))
        }
    }

    companion object

    class RewardViewHolder(val binding: HomeRvItemRewardBinding):RecyclerView.ViewHolder(binding.root)
}
