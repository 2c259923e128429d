/*
 * Shows a paged list of played tracks for one chosen day, with header rows for the live track and
 * for each hour, plus a date picker to switch day, pull-to-refresh and a no-network view.
 * onViewCreated wires toolbar, adapter, observers, tracking and connectivity in that order.
 * PagingData from the view model's playedTracks passes through insertSeparatorsForPlayedTracksList
 * before reaching PlayedTracksAdapter. The isRefreshing flag links the nowPlayingItem observer and
 * the scroll listener, and scrollToTopIfNeeded consumes it. The adapter observer and load-state
 * listener are added in setupAdapter and removed when the binding is released.
 */
package nl.obleria.npo.presentation.playedtrack.overview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import app.format.DateFormats
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import app.fullscreen.LoadingIndicatorAdapter
import app.fullscreen.hasError
import logging.Logger
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.PlayedTrack
import nl.obleria.npo.domain.model.PlayedTrackHeader
import nl.obleria.npo.domain.model.TrackListItem
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.databinding.FragmentPlayedTracksBinding
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.playedtrack.PlayedTrackBottomSheet
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding
import app.tracks.TrackViewModel
import app.playedtrack.di.PlayedTracksAdapter

class PlayedTrackOverviewFragment : PlayedTrackOverviewFragmentBase(R.layout.fragment_played_tracks) {
    /**
     * The lambda runs when the binding is released and removes the observer and listener added in
     * setupAdapter, because the lazy adapter lives as long as the fragment instance, not the view.
     */
    private val binding by viewBinding(FragmentPlayedTracksBinding::bind) { unregisterAdapterObserver() }
    private val viewModel: PlayedTrackOverviewViewModel by viewModels()
    private val playerViewModel: TrackViewModel by viewModels()
    /**
     * Marks a pending reload: set true on each new now-playing item and reset to false once
     * scrollToTopIfNeeded has called retrievePlayedTracks, so each change causes at most one
     * reload.
     */
    private val isRefreshing = MutableLiveData(false)
    /**
     * Holds the exact lambda instance, because removeLoadStateListener needs the same reference
     * that was added.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    private val adapter: PlayedTracksAdapter by lazy {
        PlayedTracksAdapter(this::onPlayedTrackSelected)
    }

    /**
     * An insertion at position 0, such as tracks prepended by a refresh, scrolls back to the top
     * so the newest row stays visible; inserts further down leave the scroll position unchanged.
     */
    private val adapterDataObserver: RecyclerView.AdapterDataObserver by lazy {
        object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    private fun onPlayedTrackSelected(track: PlayedTrack) {
        playerViewModel.setPlayedTrack(track)
        PlayedTrackBottomSheet().run {
            show(this@PlayedTrackOverviewFragment.childFragmentManager, tag)
        }
        // Builds the label passed to onTrackClick, for example artist "A" and song "B" give "A-B".
        // With only one present it is used alone, and with both null the empty string is still
        // passed on.
        val trackInfo = when {
            track.artist != null && track.song != null -> {
                "${track.artist}-${track.song}"
            }
            track.artist != null -> track.artist
            track.song != null -> track.song
            else -> ""
        }
        trackInfo?.let { viewModel.onTrackClick(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // setupAdapter runs before setupObservers so the adapter is attached and its listeners
        // registered before the first PagingData is submitted.
        setupAdapter()
        setupObservers()
        setupTracking()
        setupNetworkListener()
    }

    private fun setupAdapter() {
        binding.recyclerView.adapter = adapter.withLoadStateFooter(LoadingIndicatorAdapter())
        adapter.registerAdapterDataObserver(adapterDataObserver)
        // The central spinner shows during a refresh load only while the no-network view is
        // hidden, and swipe-to-refresh is disabled during that load. The empty text needs all four
        // conditions, for example refresh NotLoading, zero items, no swipe and no error. An error
        // raises a retry dialog only while connected, because the no-network view covers the
        // disconnected case.
        val listener: (CombinedLoadStates) -> Unit = {
            val hasError = it.hasError()
            binding.centralLoadingSpinner.isVisible =
                it.refresh is LoadState.Loading && !binding.noNetworkView.root.isVisible
            binding.refreshLayout.isEnabled = it.refresh !is LoadState.Loading
            binding.noItemsFoundText.isVisible = listOf(
                it.refresh is LoadState.NotLoading,
                adapter.itemCount == 0,
                !binding.refreshLayout.isRefreshing,
                !hasError
            ).all { condition -> condition }
            if (hasError && viewModel.connected) {
                Util.showErrorDialog(requireContext()) {
                    viewModel.retrievePlayedTracks()
                }
            }
        }
        loadStateListener = listener
        adapter.addLoadStateListener(listener)
    }

    private fun setupNetworkListener() {
        val noNetwork = binding.noNetworkView
        val layout = binding.root
        // Retrying from the no-network view reloads the list the same way a pull-to-refresh does.
        noNetwork.setupErrorClickListeners(layout) {
            viewModel.retrievePlayedTracks()
        }
        // This visibility is also read by the load-state listener, which hides the central spinner
        // while the view is shown.
        viewModel.connectivity.observe(viewLifecycleOwner) { state ->
            noNetwork.root.isVisible = state == ConnectivityState.DISCONNECTED
        }
    }

    private fun setupObservers() {
        // Every new PagingData gets its headers inserted before submission, and submitData is tied
        // to the view lifecycle.
        viewModel.playedTracks.observe(viewLifecycleOwner) {
            adapter.submitData(viewLifecycleOwner.lifecycle, it.insertSeparatorsForPlayedTracksList())
        }
        // distinctUntilChanged keeps repeated equal values from marking a reload. Each real change
        // sets the pending flag and reloads at once if the list is already at the top.
        viewModel.nowPlayingItem.distinctUntilChanged().observe(viewLifecycleOwner) {
            Logger.log("track update: $it")
            isRefreshing.value = true
            scrollToTopIfNeeded()
        }
        // If the list was scrolled away when the change came, scrolling back to the first item
        // later performs the pending reload.
        binding.recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            scrollToTopIfNeeded()
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.retrievePlayedTracks()
            // The swipe indicator is cleared at once; the refresh then shows progress through the
            // load-state listener's central spinner.
            binding.refreshLayout.isRefreshing = false
        }
        // The same label is compared with "Vandaag" in scrollToTopIfNeeded, so it decides whether
        // live updates reload the list.
        viewModel.epochAsDateString.observe(viewLifecycleOwner) {
            binding.actionButton.text = it
            binding.actionButton.contentDescription = getString(
                R.string.am_luisterbank_mediaitemoverview_actionbutton_contentdescription,
                it
            )
        }
        binding.actionButton.setOnClickListener {
            launchDatePicker()
        }
    }

    private fun setupTracking() {
        // onLoadPage runs only when the view controller was not recreated, so recreation does not
        // report the page a second time.
        viewControllerRecreationState.runIfNotRecreated {
            viewModel.onLoadPage()
        }
    }

    private fun setupToolbar() {
        binding.headerBinding.titleText.setText(R.string.am_luisterbank_mediaitemoverview_played_header_title)
        observeBottomNavMenu(binding.headerBinding.toolbar)
        setupToolbar(binding.headerBinding.toolbar, binding.headerBinding.toolbarBackground)
        // The offsets place the pull-to-refresh indicator between these header-based start and end
        // positions.
        val headerTopOffset = resources.getDimensionPixelSize(R.dimen.refresh_progress_offset_start)
        val end = resources.getDimensionPixelSize(R.dimen.refresh_progress_offset_end)
        binding.refreshLayout.setProgressViewOffset(true, headerTopOffset, end)
    }

    /**
     * A reload needs all three conditions: the first visible row is 0, a reload is pending, and
     * the label equals "Vandaag". A layout manager that is not linear gives a null position, so
     * nothing happens.
     */
    private fun scrollToTopIfNeeded() {
        val layoutManager =
            (binding.recyclerView.layoutManager as? LinearLayoutManager)
        val firstPos = layoutManager?.findFirstVisibleItemPosition()
        if (firstPos == 0 && isRefreshing.value == true && viewModel.epochAsDateString.value == "Vandaag") {
            viewModel.retrievePlayedTracks()
            isRefreshing.value = false
        }
    }

    private fun unregisterAdapterObserver() {
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
        loadStateListener?.let { adapter.removeLoadStateListener(it) }
        loadStateListener = null
    }

    /**
     * A separator goes between neighbours before and after. If after ends later than now, after is
     * marked live and gets the now-playing header. Otherwise a header follows an hour change or a
     * live predecessor. For example, from 14:37 truncates to 14:00 and gives "14:00 - 15:00" in
     * the timeFormatter format.
     */
    private fun PagingData<PlayedTrack>.insertSeparatorsForPlayedTracksList(): PagingData<TrackListItem> =
        insertSeparators<PlayedTrack, TrackListItem> { before: PlayedTrack?, after: PlayedTrack? ->
            val now = ZonedDateTime.now(DateFormats.zone)
            // A null after at the list end, or a null until, falls back to now, so compareTo gives
            // 0 and the time-header branch runs; a null after then yields null.
            val until = (after as? PlayedTrack)?.until ?: now
            when (until.compareTo(now)) {
                in 1..Int.MAX_VALUE -> {
                    (after as? PlayedTrack)?.isLive = true
                    return@insertSeparators PlayedTrackHeader(
                        getString(R.string.am_luisterbank_mediaitemoverview_now_playing_header)
                    )
                }
                // Compute time header if "until" is before "now" or just the same
                in Int.MIN_VALUE..0 -> {
                    // At the list start before is null, so its hour is null and the first non-live
                    // track always gets a time header.
                    if ((before as? PlayedTrack)?.from?.hour != (after as? PlayedTrack)?.from?.hour ||
                        (before as? PlayedTrack)?.isLive == true
                    ) {
                        return@insertSeparators (after as? PlayedTrack)?.from?.let {
                            val truncatedFrom = it.truncatedTo(ChronoUnit.HOURS)
                            "${DateFormats.timeFormatter.format(truncatedFrom)} - ${
                                DateFormats.timeFormatter.format(
                                    truncatedFrom.plusHours(1)
                                )
                            }"
                        }?.let { PlayedTrackHeader(it) }
                    }
                }
            }
            return@insertSeparators null
        }

    /**
     * Launch a date picker so the user can choose a new date.
     * DateValidator is used to check whether a day can be chosen based on the minDate and maxDate.
     */
    private fun launchDatePicker() {
        // Epoch milliseconds, the unit the picker's constraints and selection use.
        val ts = ZonedDateTime.now(DateFormats.zone).toEpochSecond() * 1000
        val minDate = ZonedDateTime.now(DateFormats.zone).minusYears(1).toEpochSecond() * 1000

        // try to get current chosen date, if not found take current date.
        val selectedDate: Long = viewModel.timestamp.value ?: ts
        val minDateValidator = DateValidatorPointForward.from(minDate)
        val maxDateValidator = DateValidatorPointBackward.before(ts)
        // allOf accepts only days that pass both checks, which limits picking to the year up to
        // now.
        val dateValidators = mutableListOf<CalendarConstraints.DateValidator>().apply {
            add(minDateValidator)
            add(maxDateValidator)
        }
        val composite: CalendarConstraints =
            CalendarConstraints.Builder().setValidator(CompositeDateValidator.allOf(dateValidators))
                .setStart(minDate).setOpenAt(selectedDate).setEnd(ts).build()

        val picker = MaterialDatePicker.Builder.datePicker().setTheme(R.style.DatePickerTheme)
            .setCalendarConstraints(composite).setSelection(selectedDate)
            .build()
        // On confirm, the list scrolls to the top, the chosen millisecond value is stored, and the
        // view model is notified.
        picker.addOnPositiveButtonClickListener {
            binding.recyclerView.scrollToPosition(0)
            viewModel.setTimestamp(it)
            viewModel.onNowPlayingClick()
        }
        picker.show(parentFragmentManager, "played_track_date_picker")
    }
}
