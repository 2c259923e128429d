/*
 * Shows a program's broadcast items as a paged, sortable list with swipe-to-refresh. The parent
 * fragment's program view model supplies the program, and this fragment's own view model loads the
 * items for it. Those paged items are combined with the activity-wide player state and the own
 * view model's queue and download lookups, then fed to the adapter. Adapter callbacks record
 * tracking events and pass play, queue and download actions on to the view models.
 */
package nl.obleria.npo.presentation.program.detail.broadcastItems

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import nl.obleria.npo.domain.model.NotDownloaded
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.databinding.FragmentProgramEpisodesBinding
import nl.obleria.npo.presentation.episode.EpisodeAdapter
import nl.obleria.npo.presentation.episode.EpisodeViewModel
import nl.obleria.npo.presentation.episode.episodesWithState
import nl.obleria.npo.presentation.episode.showEpisodeInfo
import nl.obleria.npo.presentation.episode.showLoadStates
import nl.obleria.npo.presentation.episode.showQueuedState
import nl.obleria.npo.presentation.episode.showSortOptions
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.program.detail.ProgramDetailViewModel
import nl.obleria.npo.presentation.util.viewBinding

/**
 * The broadcast items tab of the program detail: the program's broadcast items, paged and
 * sortable, each with play, queue, download and an info sheet.
 */
class ProgramBroadcastItemsFragment : Hilt_ProgramBroadcastItemsFragment(R.layout.fragment_program_episodes) {

    private val binding by viewBinding(FragmentProgramEpisodesBinding::bind)
    private val viewModel: ProgramBroadcastItemsViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so the program comes from the detail screen's view model
     * rather than a fresh instance.
     */
    private val programViewModel: ProgramDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val episodeViewModel: EpisodeViewModel by viewModels()
    /**
     * Activity-scoped, so play state is shared with the player outside this screen.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()

    /**
     * Built on first use and kept by the fragment, so recreating the view observes the same stream
     * again.
     */
    private val items by lazy {
        episodesWithState(viewModel.broadcastItems, playerViewModel, viewModel::isQueued, viewModel::getDownloadState, viewModel::fetchBroadcasts)
    }

    /**
     * Lazy so the queue callbacks can refer to itemsAdapter itself to flip a row's queued state on
     * success or failure.
     */
    private val itemsAdapter: EpisodeAdapter by lazy {
        EpisodeAdapter(
            onItemClicked = { item ->
                showEpisodeInfo(episodeViewModel, item)
                viewModel.trackShare(item)
            },
            onMoreClicked = { item ->
                showEpisodeInfo(episodeViewModel, item)
                viewModel.trackFavorite(item)
            },
            onPlayPauseClicked = { item ->
                if (playerViewModel.isItemPlaying(item)) viewModel.trackSubscribe(item) else viewModel.trackPlay(item)
                playerViewModel.playItem(item)
            },
            onQueueClicked = { item ->
                // Tracked only when the item is about to be added.
                if (!item.isQueued) viewModel.trackRemove(item)
                viewModel.addOrRemoveFromQueue(item, { itemsAdapter.showQueuedState(item, false) }, { itemsAdapter.showQueuedState(item, true) })
            },
            onDownloadClicked = { item ->
                if (item.downloadState.value == NotDownloaded) viewModel.trackDownload(item)
                viewModel.downloadOrDeleteItem(requireContext(), item)
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.adapter = itemsAdapter
            // Without an animator, rows whose play, queue or download state changes are redrawn in
            // place.
            recyclerView.itemAnimator = null
            itemsAdapter.showLoadStates(loader, noItemsFoundText)
            refreshLayout.setOnRefreshListener {
                viewModel.refresh()
                // The swipe indicator is cleared at once; it does not wait for the refresh to
                // finish.
                refreshLayout.isRefreshing = false
            }
            // The current index makes the spinner show the stored sort choice, and each selection
            // calls sortItems.
            sortSpinner.showSortOptions(viewModel.sortOptions, viewModel.getSortOptionIndex(), viewModel::sortItems)
        }
        // The items load once for the program.
        programViewModel.program.observe(viewLifecycleOwner) { if (viewModel.initialLoad) viewModel.setProgram(it) }
        // Passing the view lifecycle ties paging collection to the view, and each new snapshot
        // replaces the previous one.
        items.observe(viewLifecycleOwner) { itemsAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
        // Only a true value triggers a refresh; false is ignored.
        viewModel.shouldRefreshData.getState().asLiveData().observe(viewLifecycleOwner) { if (it) viewModel.refresh() }
    }
}
