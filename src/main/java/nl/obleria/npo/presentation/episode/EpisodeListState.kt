package nl.obleria.npo.presentation.episode

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.map
import app.fullscreen.resolveState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.PlayerItemDownloadState
import nl.obleria.npo.domain.model.PlayerItemProgress
import nl.obleria.npo.domain.model.SortOption
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.bottomsheetspinner.BottomSheetSpinner
import nl.obleria.npo.presentation.util.sort.SortOptionAdapter
import recycler.OnItemSelectedListener

/**
 * A list's pages of episodes, each copied with its queue, download and play state. The pages are
 * mapped again whenever the player's item, state or progress changes, so the rows follow playback.
 */
fun episodesWithState(
    episodes: LiveData<PagingData<Episode>>,
    playerViewModel: PlayerViewModel,
    isQueued: (Episode) -> Boolean,
    downloadState: (Episode) -> MutableStateFlow<PlayerItemDownloadState>,
    progress: suspend (String) -> PlayerItemProgress?,
): LiveData<PagingData<Episode>> =
    combine(
        episodes.asFlow(),
        playerViewModel.playerProgressLive.asFlow(),
        playerViewModel.currentPlayerItemLive.asFlow(),
        playerViewModel.playerStateLive.asFlow(),
    ) { pagingData, playerProgress, currentItem, playerState ->
        pagingData.map { episode ->
            episode.copy().apply {
                this.isQueued = isQueued(this)
                this.downloadState = downloadState(this)
                state = resolveState(this, progress(identifier), currentItem, playerProgress, playerState)
            }
        }
    }.asLiveData()

/**
 * Opens the info sheet of an episode of this screen's list.
 */
fun Fragment.showEpisodeInfo(episodeViewModel: EpisodeViewModel, episode: Episode) {
    episodeViewModel.setEpisode(episode)
    EpisodeInfoBottomSheet().apply { show(this@showEpisodeInfo.childFragmentManager, tag) }
}

/**
 * Shows a row's new queue state at once, without waiting for the list to be mapped again.
 */
fun EpisodeAdapter.showQueuedState(episode: Episode, isQueued: Boolean) {
    episode.isQueued = isQueued
    snapshot().indexOf(episode).takeIf { it >= 0 }?.let(::notifyItemChanged)
}

/**
 * The loader shows while the first page loads (not while [isOffline] says the offline view is up),
 * and [emptyText] when a loaded list has no rows.
 */
fun EpisodeAdapter.showLoadStates(loader: View, emptyText: View?, isOffline: () -> Boolean = { false }) {
    addLoadStateListener { loadStates ->
        val isLoading = loadStates.refresh is LoadState.Loading
        loader.isVisible = isLoading && !isOffline()
        emptyText?.isVisible = !isLoading && itemCount == 0
    }
}

/**
 * Lists the sort options in the spinner with [selected] chosen, and hands on each option picked.
 */
fun BottomSheetSpinner.showSortOptions(sortOptions: List<SortOption>, selected: Int, onSelected: (SortOption) -> Unit) {
    adapter = SortOptionAdapter(sortOptions)
    setSelection(selected)
    setOnItemSelectedListener(object : OnItemSelectedListener {
        override fun onItemSelected(position: Int) {
            (selectedItem as SortOption?)?.let(onSelected)
        }

        override fun onNothingSelected() {}
    })
}
