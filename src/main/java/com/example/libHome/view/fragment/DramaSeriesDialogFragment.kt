/*
 * Shows a bottom dialog for picking an episode of the current series from HomeDataHolder.list,
 * split into tabs of 30 episodes each. Once the view exists it sets up the tab and episode lists,
 * then posts tab building, which selects the tab holding the initial episode and asks the view
 * model for the unlock count. Each unlock result redraws the current tab's page. Tapping an
 * unlocked episode emits its zero-based index on the repository's selection flow and closes the
 * dialog, and every emission on the episode index flow asks for the unlock count again.
 */
package com.example.libHome.view.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.home.list.DramaAdapter
import app.home.list.EpisodeTitleAdapter
import app.resource.StringIds
import app.resources.Layouts
import app.util.DataRepository
import app.util.EpisodeSelectedEvent
import app.util.dpToPxInt
import app.dialog.BaseDialogFragment
import app.toast.ToastUtils
import com.example.libHome.HomeDataHolder
import com.example.libHome.VideoViewModel
import com.example.libHome.bean.VideoLockBean
import com.example.lib_home.databinding.HomeDialogFragmentDramaSeriesLayoutBinding
import kotlinx.coroutines.launch

class DramaSeriesDialogFragment() : BaseDialogFragment() {
    /** The episode is kept in the arguments, so the framework can recreate the dialog. */
    constructor(initialEpisode: Int) : this() {
        arguments = Bundle().apply { putInt("initial_episode", initialEpisode) }
    }

    /**
     * Read from the arguments on each access, so requireArguments throws if the no-argument
     * constructor was used without arguments being set.
     */
    private val initialEpisode get() = requireArguments().getInt("initial_episode")
    private lateinit var binding: HomeDialogFragmentDramaSeriesLayoutBinding

    private lateinit var episodeRangeAdapter: EpisodeTitleAdapter
    private lateinit var dramaAdapter: DramaAdapter

    /**
     * Zero-based tab index, where tab n covers list positions n*30 to n*30+29.
     */
    private var currentRangeIndex = 0
    private val viewModel by viewModels<VideoViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeDialogFragmentDramaSeriesLayoutBinding.bind(
            inflater.inflate(
                Layouts.home_dialog_fragment_drama_series_layout, container
            )
        )
        return binding.root
    }


    override fun setupWindow(window: Window?) {
        super.setupWindow(window)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dpToPxInt(458)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        postEpisodeRanges()
        bindListeners()
    }


    private fun initViews() {
        episodeRangeAdapter = EpisodeTitleAdapter()
        binding.rvEpTitle.adapter = episodeRangeAdapter

        dramaAdapter = DramaAdapter(initialEpisode)
        binding.rvDrama.adapter = dramaAdapter
        dramaAdapter.playingIdx = initialEpisode
        binding.tvVideoName.text = HomeDataHolder.videoInfo?.title
        binding.tvJi.text = getString(
            StringIds.str_episode_with_number,
            HomeDataHolder.videoInfo?.episode_count ?: ""
        )
    }

    private fun postEpisodeRanges() {
        // Runs once the current message has been handled, after the root is attached, so the
        // layout direction read below is resolved.
        binding.root.post { buildEpisodeRanges() }
    }

    private fun buildEpisodeRanges() {
        val isRtl = ViewCompat.getLayoutDirection(binding.root) ==
                ViewCompat.LAYOUT_DIRECTION_RTL

        // With 65 episodes the loop adds "1-30" and "31-60", then the line after it adds "61-65".
        // With exactly 60 episodes it gives "1-30" and "31-60".
        var last = 1
        var next = 30
        val ranges = ArrayList<String>()
        val list = HomeDataHolder.list
        while ((list?.size ?: 0) > next) {
            if (isRtl) {
                ranges.add("$next-$last")   // RTL ⇒ reverse
            } else {
                ranges.add("$last-$next")   // LTR ⇒ normal
            }
            last = next + 1
            next += 30
        }
        // The last tab is added even when the list holds 30 episodes or fewer.
        ranges.add("$last-${list?.size}")

        episodeRangeAdapter.submitList(ranges)

        // Turns the 1-based episode into a tab: episode 31 gives (31-1)/30 = 1, the second tab.
        // The page itself is filled when the unlock result arrives.
        currentRangeIndex = (initialEpisode - 1) / 30
        episodeRangeAdapter.setSelectedIndex(currentRangeIndex)
        viewModel.requestUnlock(
            HomeDataHolder.videoInfo?.id,
            HomeDataHolder.list?.getOrNull(0)?.id,
            0
        )
    }

    private fun bindListeners() {
        dramaAdapter.setOnItemClickListener { _, _, position ->
            val item = dramaAdapter.getItem(position)
            // idx is taken as 1-based, and an item without one counts as episode 1.
            val index = (item?.idx ?: 1)
            // unlockedMax is compared with the zero-based index. With unlockedMax 5, idx 6 is
            // playable, but idx 7 gives 6 > 5 and shows the toast.
            if (index - 1 > dramaAdapter.unlockedMax) {
                ToastUtils.showToast(getString(StringIds.str_unlok_tip))
                return@setOnItemClickListener
            }
            dramaAdapter.playingIdx = position
            lifecycleScope.launch {
                DataRepository.episodeSelectedFlow().emit(EpisodeSelectedEvent(index - 1))
            }
            dismissAllowingStateLoss()
        }

        episodeRangeAdapter.setOnItemClickListener { _, _, position ->
            episodeRangeAdapter.setSelectedIndex(position)
            showEpisodeRange(position)
        }

        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        viewModel.videoLockLiveData.observe(viewLifecycleOwner) {
            updateUnlockNum(it)
        }
        lifecycleScope.launch {
            // The emitted value is ignored; any change only refreshes the unlock state.
            DataRepository.episodeIndexFlow().collect { _ ->
                viewModel.requestUnlock(
                    HomeDataHolder.videoInfo?.id,
                    HomeDataHolder.list?.getOrNull(0)?.id,
                    0
                )
            }
        }
    }

    private fun updateUnlockNum(bean: VideoLockBean?) {
        dramaAdapter.unlockedMax = bean?.getUnLockNum() ?: 0
        // Redraws the tab in currentRangeIndex, which tab clicks do not change, so a later unlock
        // result shows the startup tab.
        showEpisodeRange(currentRangeIndex)
    }

    private fun showEpisodeRange(index: Int) {
        val start = index * 30
        // With 65 episodes, tab 2 gives start 60 and, since 65 > 90 is false, end 64. Tab 0 ends
        // at 29, because 65 > 30.
        val end = if ((HomeDataHolder.list?.size ?: 0) > start + 30)
            start + 29
        else
            (HomeDataHolder.list?.size ?: 0) - 1
        dramaAdapter.submitList(HomeDataHolder.list?.slice(start..end))
    }
}
