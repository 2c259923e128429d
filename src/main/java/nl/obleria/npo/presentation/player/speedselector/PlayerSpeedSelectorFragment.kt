/*
 * Shows a dialog-style speed picker: a horizontal snapping wheel of speeds, a row of preset speed
 * items and a set of playback controls, all driven by the activity's shared PlayerViewModel. Speed
 * changes from the player flow into the label, the preset selection and, through
 * indexOfMatchingItem, a scroll of the wheel. A user scroll of the wheel, or a tapped preset after
 * its snap scroll, sends the chosen speed back to the player and records it for tracking. A scroll
 * made by code only updates the label, so the player's own speed updates do not loop back as new
 * speed requests.
 */
package nl.obleria.npo.presentation.player.speedselector

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.observeValue
import wheelpicker.CenterSnapHelper
import base.BaseFragment
import wheelpicker.SpacingItemDecoration
import wheelpicker.SnapListener
import components.WheelItemAdapter
import wheelpicker.WheelSelectorAdapter
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.domain.model.WheelSelectorItem
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.databinding.FragmentPlayerSpeedSelectorBinding
import nl.obleria.npo.presentation.extension.attachSnapHelper
import nl.obleria.npo.presentation.extension.delayOnMainThread
import nl.obleria.npo.presentation.extension.snapScrolltoPosition
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.viewBinding

class PlayerSpeedSelectorFragment : Hilt_PlayerSpeedSelectorFragment() {

    private val binding: FragmentPlayerSpeedSelectorBinding by viewBinding(FragmentPlayerSpeedSelectorBinding::bind)

    override val layoutId: Int = R.layout.fragment_player_speed_selector

    private val speedViewModel: PlayerSpeedSelectorViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()

    /**
     * One helper instance is both attached to the wheel and passed to every snap scroll, so
     * scrolls made by code land on the same centered item the helper reports.
     */
    private val snapHelper = CenterSnapHelper()

    // Position in the wheel list of the current playback speed, or -1 when it is not listed. Only a
    // changed speed counts, so a repeated value does not scroll the wheel again.
    private val indexOfMatchingItem: LiveData<Int> by lazy {
        // Example: speed 1.5 against wheel values 0.5, 1.0 and 1.5 gives 2, and a new wheel list
        // for the same speed is matched again through the inner map.
        playerViewModel.playerPlaybackSpeed.distinctUntilChanged().switchMap { speed ->
            speedViewModel.wheelItems.map { list ->
                list.indexOfFirst { item ->
                    item.value == speed
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSpeedLabel()
        setupAdapters()
        setupSpeedScroller()
        setupObservers()
        observePlayerState()
        setupClickListeners()
    }

    /**
     * The tapped preset is resolved against the wheel list, because the wheel position, not the
     * preset, determines where to scroll.
     */
    private fun ballItemSelected(item: WheelSelectorItem) {
        speedViewModel.wheelItems.observeValue(viewLifecycleOwner) { list ->
            scrollToMatchingItem(item, list)
        }
    }

    private fun scrollToMatchingItem(
        itemSelected: WheelSelectorItem,
        list: List<WheelSelectorItem>
    ) {
        // Every index with an equal value is handled, so duplicate values would each trigger a
        // scroll and a speed change, and a value with no match does nothing.
        list.forEachIndexed { index, item ->
            if (item.value == itemSelected.value) {
                binding.speedScrollerRecyclerView.snapScrolltoPosition(
                    index,
                    snapHelper
                )
                // The speed is applied 100 ms after the scroll starts, and list[index].value
                // equals the tapped item's value by the check above.
                viewLifecycleOwner.delayOnMainThread(100) {
                    setPlaybackSpeed(list[index].value)
                }
            }
        }
    }

    private fun observePlayerState() {
        val progressBinding = binding.searchInclude
        // Each state change refreshes the play icon as well. INVISIBLE hides the progress
        // indicator but keeps its layout space.
        playerViewModel.playerStateLive.observe(viewLifecycleOwner) {
            updatePlayButton()
            progressBinding.progress.visibility =
                if (it == PlayerState.LOADING) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun setupAdapters() {
        binding.speedScrollerRecyclerView.adapter = wheelSelectorAdapter
        binding.recyclerPrimary.adapter = ballSelectorAdapter
    }

    private fun setupObservers() {
        speedViewModel.wheelItems.observe(viewLifecycleOwner, Observer {
            wheelSelectorAdapter.submitList(it)
        })
        // Each item is copied into a new mutable list, so the adapter gets objects separate from
        // those the view model holds.
        speedViewModel.speedItems.observe(viewLifecycleOwner, Observer {
            ballSelectorAdapter.submitList(
                it.map { oldItem ->
                    oldItem.copy()
                }.toMutableList()
            )
        })
        // Unlike indexOfMatchingItem, this runs for every emission, including repeats, and tells
        // the view model which preset to mark as selected.
        playerViewModel.playerPlaybackSpeed.observe(viewLifecycleOwner) {
            binding.speedText.text =
                getString(R.string.current_speed, it.toString())
            binding.speedText.contentDescription =
                getString(R.string.current_speed_content_description, it.toString())
            speedViewModel.selectSpeed(it)
        }
    }

    private fun setupClickListeners() {
        val progressBinding = binding.searchInclude
        // Every direct child of the included controls row is made visible.
        progressBinding.root.children.iterator().forEach {
            it.visibility = View.VISIBLE
        }

        progressBinding.playButton.setOnClickListener {
            playerViewModel.togglePlayback()
            speedViewModel.trackPlaySpeedClick()
        }
        progressBinding.previousButton.setOnClickListener {
            playerViewModel.playPrevious()
            speedViewModel.trackPreviousSpeedClick()
        }
        progressBinding.nextButton.setOnClickListener {
            playerViewModel.next()
            speedViewModel.trackNextSpeedClick()
        }
        // The button bound as shuffleButton rewinds and reports a skip-back click.
        progressBinding.shuffleButton.setOnClickListener {
            playerViewModel.rewind()
            speedViewModel.trackSkipBackSpeedClick()
        }
        // The button bound as repeatButton fast-forwards and reports a skip-forward click.
        progressBinding.repeatButton.setOnClickListener {
            playerViewModel.fastForward()
            speedViewModel.trackSkipForwardSpeedClick()
        }
    }

    private fun setupSpeedScroller() = with(binding.speedScrollerRecyclerView) {
        indexOfMatchingItem.observeValue(viewLifecycleOwner) { matchingIndex ->
            scrollToIndex(matchingIndex)
        }
        layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // A spacing of 0 is passed, so the decoration's spacing value adds no gap.
        addItemDecoration(SpacingItemDecoration(0))
        snapHelper.attachToRecyclerView(this)
        attachSnapHelper(snapHelper, object : SnapListener {
            // position indexes the wheel adapter's current list. Any centered item clears the
            // preset selection first, so a preset stays marked only until the wheel moves.
            override fun onItemSelected(position: Int, isUserScrolled: Boolean) {
                speedViewModel.clearSelection()
                val speed = wheelSelectorAdapter.currentList[position].value
                // Only a user scroll changes the player's speed. A scroll made by code, such as
                // the one in scrollToIndex, just relabels, which keeps player updates from being
                // sent back to the player.
                if (isUserScrolled) {
                    setPlaybackSpeed(speed)
                } else {
                    binding.speedText.text =
                        resources.getString(R.string.current_speed, speed.toString())
                }
            }
        })
    }

    private fun scrollToIndex(matchingIndex: Int) {
        // A speed that is not in the wheel list gives -1, and the wheel then stays where it is.
        if (matchingIndex >= 0)
            binding.speedScrollerRecyclerView.apply {
                snapScrolltoPosition(matchingIndex, snapHelper)
                // After the snap scroll the speed is taken from the adapter's current list at that
                // index and shown in the label, 150 ms later, while the view lifecycle is still
                // active.
                viewLifecycleOwner.delayOnMainThread(150) {
                    val speed =
                        wheelSelectorAdapter.currentList[matchingIndex].value
                    binding.speedText.text =
                        getString(R.string.current_speed, speed.toString())
                }
            }
    }

    /**
     * Both adapters are created on first use, whichever of setupAdapters or the observers reaches
     * them first.
     */
    private val wheelSelectorAdapter: WheelItemAdapter by lazy {
        WheelItemAdapter()
    }
    private val ballSelectorAdapter: WheelSelectorAdapter by lazy {
        // A tap on a preset is sent to ballItemSelected rather than being applied directly.
        WheelSelectorAdapter { item ->
            ballItemSelected(item)
        }
    }

    private fun setupSpeedLabel() {
        binding.headerInclude.titleText.setText(R.string.speed)
        binding.headerInclude.titleText.contentDescription =
            getString(R.string.speed_content_description)
        binding.headerInclude.closeButton.setOnClickListener {
            onCloseClick()
        }
        binding.recyclerPrimary.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun updatePlayButton() {
        val playButton = binding.searchInclude.playButton
        // When the state value is null, the icon is left as it is. A PLAYING state shows the
        // larger pause icon while casting and the smaller one otherwise. Any other state shows
        // play.
        val state = playerViewModel.playerStateLive.value
        if (state != null) {
            when {
                state == PlayerState.PLAYING && playerViewModel.isCastingActive() -> {
                    playButton.setImageResource(R.drawable.sm_pause_28_sk)
                }
                state == PlayerState.PLAYING -> {
                    playButton.setImageResource(R.drawable.sm_pause_24_sk)
                }
                else -> {
                    playButton.setImageResource(R.drawable.sm_play_24_sk)
                }
            }
        }
    }

    private fun setPlaybackSpeed(speed: Float) {
        playerViewModel.setPlaybackSpeed(speed)
        // Each applied speed is also tracked in its string form, for example 1.5f as "1.5".
        playerViewModel.trackSpeedClick(speed.toString())
    }
}
