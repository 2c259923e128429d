package nl.obleria.npo.presentation.program.detail.broadcasts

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
 * The broadcasts tab of the program detail: the program's broadcasts, paged and sortable, each
 * with play, queue, download and an info sheet.
 */
class ProgramBroadcastsFragment : Hilt_ProgramBroadcastsFragment(R.layout.fragment_program_episodes) {

    private val binding by viewBinding(FragmentProgramEpisodesBinding::bind)
    private val viewModel: ProgramBroadcastsViewModel by viewModels()

    /**
     * The program detail's view model, which holds the program these broadcasts belong to.
     */
    private val programViewModel: ProgramDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val episodeViewModel: EpisodeViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()

    private val broadcasts by lazy {
        episodesWithState(viewModel.broadcasts, playerViewModel, viewModel::isItemQueued, viewModel::getDownloadState, viewModel::getProgress)
    }

    private val broadcastsAdapter: EpisodeAdapter by lazy {
        EpisodeAdapter(
            onItemClicked = { episode ->
                showEpisodeInfo(episodeViewModel, episode)
                viewModel.trackBroadcastCardClick(episode)
            },
            onMoreClicked = { episode ->
                showEpisodeInfo(episodeViewModel, episode)
                viewModel.trackBroadcastCardMenuClick(episode)
            },
            onPlayPauseClicked = { episode ->
                if (playerViewModel.isItemPlaying(episode)) viewModel.trackBroadcastPauseClick(episode)
                playerViewModel.playItem(episode)
            },
            onQueueClicked = { episode ->
                // Tracked only when the broadcast is about to be added.
                if (!episode.isQueued) viewModel.trackBroadcastAddToQueueClick(episode)
                viewModel.addOrRemoveFromQueue(
                    episode,
                    { broadcastsAdapter.showQueuedState(episode, false) },
                    { broadcastsAdapter.showQueuedState(episode, true) },
                )
            },
            onDownloadClicked = { episode ->
                // Only a start from NotDownloaded is tracked, not a delete.
                if (episode.downloadState.value == NotDownloaded) viewModel.trackBroadcastDownloadClick(episode)
                viewModel.downloadOrDeleteItem(requireContext(), episode)
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = broadcastsAdapter
        binding.recyclerView.itemAnimator = null
        broadcastsAdapter.showLoadStates(binding.loader, binding.noItemsFoundText)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
            binding.refreshLayout.isRefreshing = false
        }
        binding.sortSpinner.showSortOptions(viewModel.sortOptions, viewModel.getSortOptionIndex(), viewModel::sortItems)

        // The broadcasts load once for the program; a view built again keeps the loaded pages.
        programViewModel.program.observe(viewLifecycleOwner) { program ->
            if (viewModel.shouldRefresh) viewModel.selectProgram(program)
        }
        broadcasts.observe(viewLifecycleOwner) { broadcastsAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
        // Refreshes only on a true value; false emissions are ignored.
        viewModel.shouldRefreshData.getState().asLiveData().observe(viewLifecycleOwner) {
            if (it) viewModel.refresh()
        }
    }
}
