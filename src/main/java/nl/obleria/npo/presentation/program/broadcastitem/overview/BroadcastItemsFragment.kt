/*
 * Lists broadcast items in pages and lets the user narrow them by day and by program.
 * BroadcastItemsViewModel holds both filters. The date picker writes the day with
 * updateSelectedDateFilter, and BroadcastItemsDrasaRiaFragment is opened from the program button.
 * Both button labels follow the view model's dateLabel and selectedDrasaRiaFlow. Its pagingData
 * feeds the adapter, and pull-to-refresh and the no-network retry both call refreshBroadcastItems.
 * Row actions go to EpisodeViewModel and the activity-wide PlayerViewModel.
 */
package nl.obleria.npo.presentation.program.broadcastitem.overview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import app.format.DateFormats
import app.resources.StringIds
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.ZonedDateTime
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.databinding.FragmentBroadcastItemsBinding
import nl.obleria.npo.presentation.episode.EpisodeAdapter
import nl.obleria.npo.presentation.episode.EpisodeViewModel
import nl.obleria.npo.presentation.episode.showEpisodeInfo
import nl.obleria.npo.presentation.episode.showLoadStates
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.program.broadcastitem.overview.filter.BroadcastItemsDrasaRiaFragment
import nl.obleria.npo.presentation.util.viewBinding

/**
 * The broadcast items of the channel, newest first, filtered by day and by program. The day comes
 * from a date picker whose negative button shows all days again; the program from the filter
 * sheet.
 */
class BroadcastItemsFragment : BroadcastItemsBaseFragment(R.layout.fragment_broadcast_items) {

    private val binding by viewBinding(FragmentBroadcastItemsBinding::bind)
    private val viewModel: BroadcastItemsViewModel by viewModels()
    private val episodeViewModel: EpisodeViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()

    /**
     * Download acts on the episode held by EpisodeViewModel, so setEpisode must run before
     * downloadOrDeleteItem; queue toggles pass no row callbacks here.
     */
    private val itemsAdapter by lazy {
        EpisodeAdapter(
            onItemClicked = { episode -> showEpisodeInfo(episodeViewModel, episode) },
            onMoreClicked = { episode -> showEpisodeInfo(episodeViewModel, episode) },
            onPlayPauseClicked = { episode ->
                if (playerViewModel.isItemPlaying(episode)) viewModel.trackEpisodeClick(episode) else viewModel.trackEpisodeAction(episode)
                playerViewModel.playItem(episode)
            },
            onQueueClicked = { episode -> episodeViewModel.addOrRemoveFromQueue(episode) },
            onDownloadClicked = { episode ->
                episodeViewModel.setEpisode(episode)
                episodeViewModel.downloadOrDeleteItem(requireContext())
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupFilters()
        setupList()
        setupNetworkListener()
        // Whether the page view is tracked is left to viewControllerRecreationState.
        viewControllerRecreationState.runIfNotRecreated { viewModel.trackPageView() }
    }

    private fun setupToolbar() {
        with(binding.toolbarInclude) {
            toolbarTitle.setText(StringIds.moreBroadcastItems)
            observeBottomNavMenu(toolbar)
            setupToolbar(toolbar, toolbarBackground)
        }
    }

    private fun setupFilters() {
        viewModel.dateLabel.observe(viewLifecycleOwner) { label -> binding.dateFilterButton.text = label }
        // Converted to LiveData and observed with the view lifecycle; each selected filter's name
        // becomes the button text.
        viewModel.selectedDrasaRiaFlow.asLiveData().observe(viewLifecycleOwner) { filter ->
            binding.programFilterButton.text = filter.name
        }
        binding.dateFilterButton.setOnClickListener { showDatePicker() }
        binding.programFilterButton.setOnClickListener {
            BroadcastItemsDrasaRiaFragment().show(childFragmentManager, BroadcastItemsDrasaRiaFragment::class.java.simpleName)
        }
    }

    /**
     * Days up to today can be picked. The negative button clears the day filter.
     */
    private fun showDatePicker() {
        // toInstant drops the zone, so this is the current moment in epoch milliseconds;
        // DateFormats.zone does not change the number.
        val today = ZonedDateTime.now(DateFormats.zone).toInstant().toEpochMilli()
        // Without a day filter, the picker opens on and selects today.
        val selected = viewModel.selectedDateFlow.value?.toInstant()?.toEpochMilli() ?: today
        // before(today) accepts each day whose start is not later than now, so today stays
        // selectable and future days are disabled. setEnd stops the calendar at the current month.
        val picker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointBackward.before(today))
                    .setEnd(today)
                    .setOpenAt(selected)
                    .build()
            )
            .setSelection(selected)
            .setNegativeButtonText(StringIds.all_dates)
            .build()
        // The selection is the chosen day's start in UTC milliseconds, passed on unchanged.
        picker.addOnPositiveButtonClickListener { selection ->
            viewModel.updateSelectedDateFilter(selection)
            viewModel.trackDateLabelClick()
        }
        // Only the negative button clears the filter; dismissing the picker another way leaves it
        // as it was.
        picker.addOnNegativeButtonClickListener {
            viewModel.updateSelectedDateFilter(null)
            viewModel.trackClearFilters()
        }
        picker.show(childFragmentManager, MaterialDatePicker::class.java.simpleName)
    }

    private fun setupList() {
        binding.recyclerView.adapter = itemsAdapter
        binding.recyclerView.itemAnimator = null
        viewModel.pagingData.observe(viewLifecycleOwner) { pagingData ->
            itemsAdapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
        }
        // The swipe indicator is hidden at once rather than when loading ends.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshBroadcastItems()
            binding.refreshLayout.isRefreshing = false
        }
        // The no-items text is passed here, together with a check on the no-network view at each
        // load-state update.
        itemsAdapter.showLoadStates(binding.loader, binding.noItemsFoundText) { binding.noNetworkView.root.isVisible }
    }

    private fun setupNetworkListener() {
        binding.noNetworkView.setupErrorClickListeners(binding.root) { viewModel.refreshBroadcastItems() }
        // Only DISCONNECTED shows the no-network view, whose retry refreshes the list.
        viewModel.connectivityLiveData.observe(viewLifecycleOwner) { state ->
            binding.noNetworkView.root.isVisible = state == ConnectivityState.DISCONNECTED
        }
    }
}
