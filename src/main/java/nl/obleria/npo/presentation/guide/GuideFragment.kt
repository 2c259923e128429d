/*
 * Shows a day's broadcast guide in a RecyclerView and lets the user choose the day through a
 * Material date picker. GuideViewModel supplies the broadcast list, the data state, the formatted
 * date, connectivity and a refresh flag as LiveData. onViewCreated wires these to the views after
 * the adapter is attached. Tapping an item either opens an info sheet or navigates to the episode
 * screen. The row's play actions go to the activity-scoped PlayerViewModel, and every action also
 * reports to GuideViewModel. On the first list delivered, the view scrolls to just above the
 * broadcast that is on air.
 */
package nl.obleria.npo.presentation.guide

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import app.format.DateFormats
import app.resources.ExtraStringIds
import resources.LayoutIds
import app.resources.StringIds
import episodelist.GuideEpisodeAdapter as EpisodeAdapter
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.presentation.databinding.FragmentGuideBinding
import nl.obleria.npo.presentation.episode.EpisodeInfoBottomSheet
import nl.obleria.npo.presentation.episode.EpisodeViewModel
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding
import java.time.ZonedDateTime
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker

class GuideFragment : InjectableGuideFragment(LayoutIds.fragmentGuide) {

    /**
     * Passes clearAdapter as the callback of the viewBinding delegate.
     */
    private val binding: FragmentGuideBinding by viewBinding(FragmentGuideBinding::bind) {
        clearAdapter()
    }

    private val guideViewModel: GuideViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()
    /**
     * Created on first use in setupRecyclerView and held for the fragment's lifetime, so the same
     * adapter instance is reattached whenever the view is recreated.
     */
    private val guideAdapter: EpisodeAdapter by lazy {
        EpisodeAdapter(
            onItemClicked = { episode ->
                val currentDateTime = ZonedDateTime.now(DateFormats.zone)

                // Upcoming or not playable broadcasts only show their info
                if (episode.from?.isAfter(currentDateTime) == true || episode.audioUrl.isNullOrBlank()) {
                    episodeViewModel.setEpisode(episode)
                    EpisodeInfoBottomSheet().show(childFragmentManager, tag)
                } else {
                    // A broadcast that has started and has an audio URL takes this branch. So does
                    // one with a null from time and a non-blank audioUrl.
                    findNavController().navigateSafely(
                        GuideFragmentDirections.actionGuideFragmentToEpisodeFragment(episode)
                    )
                }

                guideViewModel.onBroadcastClicked(episode)
            },
            onPlayClicked = { episode ->
                playerViewModel.playEpisode(episode, 0.0, autoPlay = true)

                guideViewModel.onBroadcastShareClicked(episode)
            },
            onPlayLiveClicked = { episode ->
                playerViewModel.playLatest()

                guideViewModel.onBroadcastRemindClicked(episode)
            },
            onPlayFromStartClicked = { episode ->
                playerViewModel.playStartFromBeginning()

                guideViewModel.onBroadcastDownloadClicked(episode)
            }
        )
    }
    private val episodeViewModel: EpisodeViewModel by viewModels()

    // Index of the broadcast that is on air right now, or null if there is none
    private val List<Episode>.liveBroadcastIndex: Int?
        get() {
            val currentDateTime = ZonedDateTime.now(DateFormats.zone)

            // The comparisons are strict, so a broadcast that starts exactly now is not live, and
            // one with a null from or until never counts. The -1 that indexOfFirst returns when
            // nothing matches becomes null.
            return indexOfFirst { episode ->
                episode.from?.isBefore(currentDateTime) == true &&
                    episode.until?.isAfter(currentDateTime) == true
            }.takeIf { it != -1 }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()
        setupObservers()
        setupTracking()
        setupNetworkListener()
    }

    private fun setupObservers() {
        // distinctUntilChanged drops a list equal to the previous one, so unchanged data is not
        // resubmitted to the adapter.
        guideViewModel.broadcastsLiveData.distinctUntilChanged().observe(
            viewLifecycleOwner,
            ::updateGuideAdapter
        )

        guideViewModel.dataStateLiveData.observe(
            viewLifecycleOwner,
            ::updateDataState
        )

        guideViewModel.formattedDateLiveData.observe(
            viewLifecycleOwner,
            ::updateSelectedDate
        )

        // With distinctUntilChanged, refresh runs once when the flag becomes true, not again for
        // repeated true values. A false value does nothing.
        guideViewModel.shouldRefreshData.getState().asLiveData().distinctUntilChanged().observe(
            viewLifecycleOwner
        ) { shouldRefresh ->
            if (shouldRefresh) {
                guideViewModel.refresh()
            }
        }

        // This button shows the selected date (see updateSelectedDate), and tapping it opens the
        // date picker.
        binding.retryButton.setOnClickListener {
            launchDateRangePicker()
        }
    }

    private fun setupTracking() {
        viewControllerRecreationState.runIfNotRecreated {
            guideViewModel.onPageLoaded()
        }
    }

    private fun setupToolbar() {
        binding.footerBinding.apply {
            title.setText(StringIds.guideTitle)
            observeBottomNavMenu(toolbar)
            setupToolbar(toolbar, toolbarBackground)
        }
    }

    private fun updateSelectedDate(formattedDate: String?) {
        binding.retryButton.text = formattedDate
        // formattedDate may be null, and it is passed to the format string unchanged.
        binding.retryButton.contentDescription = getString(StringIds.selectedDateContentDescription, formattedDate)
    }

    private fun updateDataState(dataState: DataState?) {
        with(binding) {
            // The loader stays hidden while the no-network view is visible, so the two never show
            // at the same time.
            loader.isVisible =
                dataState == DataState.LOADING && !noNetworkView.root.isVisible
            noItemsFoundText.isVisible = dataState == DataState.EMPTY
        }

        // The error dialog appears only when guideViewModel.isConnected is true. Its action calls
        // fetchBroadcasts again.
        if (dataState == DataState.ERROR && guideViewModel.isConnected) {
            Util.showErrorDialog(requireContext()) {
                guideViewModel.fetchBroadcasts()
            }
        }
    }

    private fun clearAdapter() {
        binding.recyclerView.adapter = null
    }

    private fun launchDateRangePicker() {
        val zone = DateFormats
        val currentEpochSecond = ZonedDateTime.now(zone.zone).toEpochSecond()
        val inMilliseconds = 1000L

        // Both bounds are epoch milliseconds, one month back and two months ahead of now. For
        // example, epoch second 1,700,000,000 becomes 1,700,000,000,000 ms.
        val start = ZonedDateTime.now(zone.zone).minusMonths(1).toEpochSecond() * inMilliseconds
        val end = ZonedDateTime.now(zone.zone).plusMonths(2).toEpochSecond() * inMilliseconds

        // The picker opens on the view model's selected day and falls back to the current instant
        // when none is set.
        val selectedDateValue = guideViewModel.selectedDateMillis.value ?: (currentEpochSecond * inMilliseconds)

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(ExtraStringIds.datePickerTitle)
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setValidator(
                        CompositeDateValidator.allOf(
                            arrayListOf(
                                DateValidatorPointForward.from(start),
                                DateValidatorPointBackward.before(end)
                            )
                        )
                    )
                    .setStart(start)
                    .setOpenAt(selectedDateValue)
                    .setEnd(end)
                    .build()
            )
            .setSelection(selectedDateValue)
            .build()

        // The selection is the picked day in milliseconds, as MaterialDatePicker reports it. It
        // goes straight to selectDate, and only then is the click tracked.
        datePicker.addOnPositiveButtonClickListener { selection ->
            guideViewModel.selectDate(selection)
            guideViewModel.onSelectedDateClicked()
        }

        // Shown with the activity's fragment manager under the tag "date picker".
        datePicker.show(requireActivity().supportFragmentManager, "date picker")
    }

    private fun updateGuideAdapter(broadcasts: List<Episode>?) {
        guideAdapter.submitList(broadcasts)

        // isFirstLoad lives in the view model, so it survives view recreation.
        // scrollToLiveBroadcast clears it, so the auto-scroll happens once per view model.
        if (guideViewModel.isFirstLoad) {
            scrollToLiveBroadcast(broadcasts)
        }
    }

    // Keeps the broadcast before the live one in view above it
    private fun scrollToLiveBroadcast(broadcasts: List<Episode>?) {
        val liveBroadcastIndex = broadcasts?.liveBroadcastIndex
        // A live index of 5 scrolls to 4, leaving the previous broadcast at the top. An index of 0
        // or 1, or no live broadcast, scrolls to 0.
        val indexToScroll = if (liveBroadcastIndex != null && liveBroadcastIndex > 1) {
            liveBroadcastIndex - 1
        } else {
            0
        }

        binding.recyclerView.scrollToPosition(indexToScroll)
        guideViewModel.isFirstLoad = false
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = guideAdapter
        // Tells RecyclerView that its own size does not depend on the adapter's contents.
        binding.recyclerView.setHasFixedSize(true)
    }

    private fun setupNetworkListener() {
        with(binding) {
            // The no-network view's retry action refetches the broadcasts.
            noNetworkView.setupErrorClickListeners(root) {
                guideViewModel.fetchBroadcasts()
            }
            guideViewModel.connectivityLiveData.observe(viewLifecycleOwner) { connectivityState ->
                noNetworkView.apply {
                    // Only DISCONNECTED shows the view, and any other state hides it.
                    // updateDataState reads this visibility when deciding whether to show the
                    // loader.
                    root.isVisible = connectivityState == ConnectivityState.DISCONNECTED
                }
            }
        }
    }

}
