/*
 * Lists reward entries of two kinds, section titles and reward rows, through a multi-item adapter.
 * init registers one listener per type id, and the onItemViewType lambda maps each position to an
 * id through getItemType, so the ids returned there must match the registered ones. Each reward
 * row hides all four status views and then shows exactly one of them, chosen from is_claim,
 * finish_num, max and name. Rows named watch_ads also get a progress suffix and different bonus
 * text.
 */
package com.example.libHome.rewards

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.resource.StringIds
import app.util.invisible
import app.util.show

import com.blankj.utilcode.util.SpanUtils
import com.example.libHome.bean.RewardEntry
import com.example.lib_home.databinding.HomeRvItemRewardBinding
import com.example.lib_home.databinding.HomeRvItemRewardTitleBinding

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener

class RewardsAdapter : BaseMultiItemAdapter<RewardEntry>() {

    class RewardTitleViewHolder(val viewBinding: HomeRvItemRewardTitleBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class RewardViewHolder(val viewBinding: HomeRvItemRewardBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    /**
     * 注册多类型 item delegate。
     */
    init {
        addItemType(ITEM_TYPE_TITLE, RewardTitleDelegate())
        addItemType(ITEM_TYPE_REWARD, object : OnMultiItemAdapterListener<RewardEntry, RecyclerView.ViewHolder> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RewardViewHolder {
                val binding = HomeRvItemRewardBinding.inflate(LayoutInflater.from(context), parent, false)
                return RewardViewHolder(binding)
            }

            override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: RewardEntry?) {
                bindReward(holder as RewardViewHolder, item)
            }
        })
        onItemViewType { position, dataList -> getItemType(position, dataList) }
    }

    private fun bindReward(holder: RewardsAdapter.RewardViewHolder, bean: RewardEntry?) {
        val rewardBean = bean?.bean
        val binding = holder.viewBinding

        // Hiding all four views first matters because holders are recycled, and without this a
        // status view shown for an earlier row would stay visible.
        binding.ivFinish.invisible()
        binding.btnPlay.invisible()
        binding.btnGo.invisible()
        binding.ivFinished.invisible()
        binding.tvDesc.text = rewardBean?.title
        // For watch_ads rows this span text is replaced further down.
        SpanUtils.with(binding.tvBounds)
            .append("+${rewardBean?.bonus}")
            .setForegroundColor(Color.parseColor("#C3FF49"))
            .append(" ${context.getString(StringIds.str_beans)}")
            .create()
        if (rewardBean?.is_claim == 1) {
            binding.ivFinished.show()
        } else {
            // A null rewardBean also takes this branch, since null equals null, and it shows
            // ivFinish. For example, finish_num 2 and max 5 with a name other than watch_ads shows
            // btnGo.
            if (rewardBean?.finish_num == rewardBean?.max) {
                if (rewardBean?.name == "watch_ads") {
                    binding.ivFinished.show()
                } else binding.ivFinish.show()
            } else {
                if (rewardBean?.name == "watch_ads") {
                    binding.btnPlay.show()
                } else binding.btnGo.show()
            }
        }

        // For a watch_ads row with finish_num 2 and max 5, the description becomes the title
        // followed by (2/5). The bonus text becomes the formatted string with the bonus inserted.
        if (rewardBean != null) {
            if (rewardBean.name == "watch_ads") {
                binding.tvDesc.text = "${rewardBean.title} (${rewardBean.finish_num}/${rewardBean.max})"
                binding.tvBounds.text =
                    context.getString(StringIds.str_iaareward_watch_ad, rewardBean.bonus)
            }
        }
    }

    /**
     * It is nested rather than inner, so it is created without an adapter instance and binds only
     * the title text.
     */
    class RewardTitleDelegate : OnMultiItemAdapterListener<RewardEntry, RecyclerView.ViewHolder> {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RewardTitleViewHolder {
            val binding = HomeRvItemRewardTitleBinding.inflate(LayoutInflater.from(context), parent, false)
            return RewardTitleViewHolder(binding)
        }

        override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: RewardEntry?) {
            bindTitle(holder as RewardTitleViewHolder, item)
        }

        private fun bindTitle(holder: RewardTitleViewHolder, bean: RewardEntry?) {
            holder.viewBinding.tvTitle.text = bean?.title
        }
    }

    companion object {
        private const val ITEM_TYPE_TITLE = 0
        private const val ITEM_TYPE_REWARD = 1

        /**
         * Any entry whose type is not 0 counts as a reward row, unknown values included, and an
         * element that is not a RewardEntry makes the cast throw.
         */
        private fun getItemType(position: Int, dataList: List<*>): Int {
            val bean = dataList[position] as RewardEntry
            return if (bean.type == 0) ITEM_TYPE_TITLE else ITEM_TYPE_REWARD
        }
    }
}
