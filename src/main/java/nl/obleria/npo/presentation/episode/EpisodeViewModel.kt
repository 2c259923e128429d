/*
 * Backs an episode detail screen by keeping the episode being shown in one LiveData. That value is
 * read by the played, queue and download actions and by every analytics call. setEpisode is the
 * entry point: it stores the episode, replaces the download-state stream and then loads playback
 * progress in a coroutine to fill isFullyPlayed and isResumable. Episodes can also be resolved
 * from a player item or a search result: the matching fetcher is queried and its first result is
 * passed to setEpisode. Until an episode is set, most actions return early and tracking falls back
 * to empty strings.
 */
package nl.obleria.npo.presentation.episode

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.PageTracking
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import app.messages.model.episodeTypeOf
import app.podcast.domain.PodcastFetcher
import app.player.progress.ProgressFetcher
import app.player.progress.ProgressSaver
import app.resources.LayoutIds
import app.resources.StringIds
import app.format.DateFormats
import com.google.android.material.snackbar.Snackbar
import domain.broadcast.GetBroadcastItemUseCase
import progress.ItemProgressLoader
import progress.ItemProgressSaver
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.Chapter
import nl.obleria.npo.domain.model.Click
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.domain.model.PlayerItemDownloadState as OfflineStatus
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemProgress
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.domain.model.SearchFilterType
import nl.obleria.npo.domain.model.SearchResult
import nl.obleria.npo.domain.model.StartDownloadError
import nl.obleria.npo.presentation.player.download.DownloadHelper
import nl.obleria.npo.presentation.util.showStartDownloadButMobileDataDisabled as showMobileDataDisabledDialog
import nl.obleria.npo.presentation.util.showStartDownloadButNoConnection as showNoConnectionDialog
import offline.usecases.OfflineItemFetcher
import offline.usecases.OfflineItemRemover
import offline.usecases.OfflineItemStatusQuery
import offline.usecases.OfflineSyncStarter
import broadcast.GetBroadcastByIdUseCase as BroadcastFetcher
import queue.AddOrRemoveFromQueue
import queue.GetQueuedItems
import queue.IsItemQueued

class EpisodeViewModel(
    private val releaseAllOfflineContent: OfflineSyncStarter,
    private val getEpisodeById: PodcastFetcher,
    private val getProgramBroadcastItemById: GetBroadcastItemUseCase,
    private val getBroadcastById: BroadcastFetcher,
    private val isPlayerItemVisibleInContinueListening: ProgressFetcher,
    private val savePlayerItemProgress: ItemProgressSaver,
    private val getProgressForPlayerItem: ItemProgressLoader,
    private val updateVisibilityInContinueListening: ProgressSaver,
    private val getItemDownloadState: OfflineItemStatusQuery,
    private val isItemDownloaded: OfflineItemFetcher,
    private val deleteOfflineItem: OfflineItemRemover,
    private val downloadHelper: DownloadHelper,
    private val addOrRemoveFromQueue: AddOrRemoveFromQueue,
    private val getQueuedItems: GetQueuedItems,
    private val isItemQueued: IsItemQueued,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker
) : ViewModel() {

    /**
     * Single shared state for this view model; a null value makes toggleFullyPlayed and
     * downloadOrDeleteItem return without doing anything.
     */
    private val currentEpisode = MutableLiveData<Episode>()
    /**
     * Returns the same mutable instance rather than a read-only view, so anything holding it can
     * also write the current episode.
     */
    val episodeLiveData: MutableLiveData<Episode>
        get() {
            return currentEpisode
        }
    /**
     * Both flags start false and are only updated after the progress lookup started by setEpisode
     * completes.
     */
    val isFullyPlayed = MutableLiveData(false)
    val isResumable = MutableLiveData(false)
    /**
     * Replaced with a new LiveData by setEpisode and downloadOrDeleteItem, so an observer attached
     * to an earlier instance keeps watching the old item's stream and must re-observe after those
     * calls.
     */
    var downloadState: LiveData<OfflineStatus> = MutableLiveData()
        private set

    fun removeEpisodeFromContinueListening() {
        // The id is read before the coroutine starts, so a later episode change does not alter
        // which item is hidden; let runs even on a null id, which is why the null check sits
        // inside the coroutine.
        currentEpisode.value?.id.let { episodeId ->
            viewModelScope.launch {
                if (episodeId != null) {
                    updateVisibilityInContinueListening.saveProgress(episodeId, false)
                }
            }
        }
    }

    /**
     * Writes LiveData with value, so it must run on the main thread; the coroutine below finishes
     * later, so the two flags briefly keep their previous values.
     */
    fun setEpisode(episode: Episode) {
        currentEpisode.value = episode
        downloadState = getItemDownloadState.getItemStatus(episode).asLiveData()

        viewModelScope.launch {
            // A missing id is looked up as an empty string rather than skipped.
            val progress = getPlayerProgress(episode.id ?: "")
            val progressInSeconds = progress?.progressInSeconds ?: 0.0

            isFullyPlayed.value = progress?.fullyPlayed ?: false

            // Only offer resuming once more than 20 seconds have been played
            if (progressInSeconds > 20) {
                isResumable.value =
                    isPlayerItemVisibleInContinueListening.fetchProgress(episode.id ?: "")
            } else {
                isResumable.value = false
            }

        }
    }

    /**
     * Both the episode and the current flag must be present; otherwise nothing is saved.
     */
    fun toggleFullyPlayed() {
        val episode = currentEpisode.value ?: return
        val wasFullyPlayed = isFullyPlayed.value ?: return

        // Progress is reset to 0.0 in both directions, e.g. a fully played episode toggled back is
        // stored as not completed at position zero.
        savePlayerItemProgress.saveProgress(
            item = episode,
            progress = 0.0,
            completed = wasFullyPlayed.not()
        )

        // The local flag is flipped straight away rather than read back from storage.
        isFullyPlayed.value = wasFullyPlayed.not()
    }

    fun setEpisodeWithPlayerItem(item: PlayerItem) {
        viewModelScope.launch {
            // Placeholder built from the player item so the screen has data before the fetch
            // returns; fields the item lacks are left null.
            val episode = Episode(
                type = item.itemType.name.episodeTypeOf(),
                id = item.identifier,
                feedId = item.feedIdentifier,
                name = item.title,
                parentName = null,
                imageUrl = item.imgUrl,
                audioUrl = item.audioStreamUrl,
                from = null,
                until = null
            )

            setEpisode(episode)

            // PODCAST_EPISODE, PROGRAM_EPISODE and PROGRAM_FRAGMENT each use their own fetcher;
            // any other type yields an empty list, so the placeholder stays. When a result
            // arrives, setEpisode runs a second time and reloads progress and download state for
            // it.
            when (item.itemType) {
                PlayerItemType.PODCAST_EPISODE -> {
                    getEpisodeById.fetchPodcast(item.identifier)
                }
                PlayerItemType.PROGRAM_EPISODE -> {
                    getBroadcastById(item.identifier)
                }
                PlayerItemType.PROGRAM_FRAGMENT -> {
                    getProgramBroadcastItemById(item.identifier)
                }
                else -> {
                    emptyList()
                }
            }.firstOrNull()
                ?.let { setEpisode(it) }
        }
    }

    /**
     * Built on first access; combine emits nothing until both the queue and the current episode
     * have produced a value, then re-checks whenever either changes, ignoring the list itself.
     */
    val itemIsQueued: LiveData<Boolean> by lazy {
        getQueuedItems().combine(
            currentEpisode.asFlow()
        ) { _, currentEpisode ->
            isItemQueued(currentEpisode)
        }.asLiveData()
    }

    /**
     * Empty when no episode is set or its type is none of the three handled ones.
     */
    private val clickValue: String
        get() = when (currentEpisode.value?.type) {
            EpisodeType.PODCAST -> nl.obleria.npo.domain.model.Click.EPISODE.value
            EpisodeType.PROGRAM -> nl.obleria.npo.domain.model.Click.BROADCAST.value
            EpisodeType.FRAGMENT -> nl.obleria.npo.domain.model.Click.BROADCAST_ITEM.value
            else -> ""
        }

    /**
     * Chooses the page description by episode type: PODCAST produces PodcastDetail, PROGRAM
     * produces ProgramBroadcasts and FRAGMENT produces ProgramItems; anything else, including no
     * episode, is UnspecifiedPage.
     */
    private val pageValue: PageTracking
        get() = when (currentEpisode.value?.type) {
            EpisodeType.PODCAST -> {
                buildFragmentPageEvent()
            }
            EpisodeType.PROGRAM -> {
                buildPodcastPageEvent()
            }
            EpisodeType.FRAGMENT -> {
                buildProgramPageEvent()
            }
            else -> {
                PageTracking.UnspecifiedPage
            }
        }

    /**
     * Uses the start date as the first field, formatted with the shared ISO date formatter, or an
     * empty string when from is null.
     */
    private fun buildPodcastPageEvent(): PageTracking {
        return currentEpisode.value.let {
            PageTracking.ProgramBroadcasts(
                it?.from?.format(DateFormats.isoDateFormatter) ?: "",
                it?.parentName ?: "",
                it?.coreBroadcasters?.joinToString("_|_") { programBroadcaster ->
                    programBroadcaster.name.orEmpty()
                },
                it?.mid
            )
        }
    }

    /**
     * Same shape as the page event above, but with the episode name in the first field instead of
     * a date.
     */
    private fun buildProgramPageEvent(): PageTracking {
        return currentEpisode.value.let {
            PageTracking.ProgramItems(
                it?.name ?: "",
                it?.parentName ?: "",
                it?.coreBroadcasters?.joinToString("_|_") { programBroadcaster ->
                    programBroadcaster.name.orEmpty()
                },
                it?.mid
            )
        }
    }

    private fun buildFragmentPageEvent(): PageTracking {
        return currentEpisode.value.let {
            PageTracking.PodcastDetail(
                it?.name ?: "",
                it?.parentName ?: "",
                it?.coreBroadcasters?.joinToString("_|_") { programBroadcaster ->
                    programBroadcaster.name.orEmpty()
                },
                it?.mid
            )
        }
    }

    /**
     * Suspending, so callers must be inside a coroutine; a null result means no stored progress.
     */
    private suspend fun getPlayerProgress(id: String): PlayerItemProgress? {
        return getProgressForPlayerItem.loadProgress(id)
    }

    private val chapterName: String
        get() = when (currentEpisode.value?.type) {
            EpisodeType.PODCAST -> Chapter.PODCASTS.value
            EpisodeType.PROGRAM, EpisodeType.FRAGMENT -> Chapter.PROGRAMS.value
            else -> ""
        }

    /**
     * The duration is read from an integer resource rather than one of the Snackbar length
     * constants.
     */
    private fun showSnackbar(view: View, context: Context) {
        Snackbar.make(
            view,
            context.getString(StringIds.episodeNotFound),
            context.resources.getInteger(LayoutIds.snackbarDuration)
        )
            .show()
    }

    /**
     * Reads pageValue at call time, so calling it before an episode is set reports
     * UnspecifiedPage.
     */
    fun trackPageLoadEvent() {
        trackPageLoad.trackPageView(pageValue)
    }

    /**
     * Each click tracker below sends the current page plus an event built from name, parent name,
     * chapter and click value, with empty strings when no episode is set.
     */
    fun trackPlayClick() {
        val episode = currentEpisode.value
        trackClick.trackClick(
            pageValue,
            AnalyticsEvent.DownloadEvent(
                episode?.name ?: "",
                episode?.parentName ?: "",
                chapterName, clickValue
            )
        )
    }

    fun trackPauseClick() {
        val episode = currentEpisode.value
        trackClick.trackClick(
            pageValue,
            AnalyticsEvent.GoToDownloadEvent(
                episode?.name ?: "",
                episode?.parentName ?: "",
                chapterName, clickValue
            )
        )
    }

    fun trackPauseDownloadClick() {
        val episode = currentEpisode.value
        trackClick.trackClick(
            pageValue,
            AnalyticsEvent.PauseDownloadEvent(
                episode?.name ?: "",
                episode?.parentName ?: "",
                chapterName, clickValue
            )
        )
    }

    fun trackStopClick() {
        val episode = currentEpisode.value
        trackClick.trackClick(
            pageValue,
            AnalyticsEvent.PlayDownloadEvent(
                episode?.name ?: "",
                episode?.parentName ?: "",
                chapterName, clickValue
            )
        )
    }

    fun trackFavoriteClick() {
        val episode = currentEpisode.value
        trackClick.trackClick(
            pageValue,
            AnalyticsEvent.AddToQueueDownloadEvent(
                episode?.name ?: "",
                episode?.parentName ?: "",
                chapterName, clickValue
            )
        )
    }

    /**
     * This event carries only the episode name and click value, without parent name or chapter.
     */
    fun trackQueueClick() {
        val episode = currentEpisode.value
        trackClick.trackClick(
            pageValue,
            AnalyticsEvent.HomeContinueListeningRemoveEvent(
                episode?.name ?: "",
                clickValue
            )
        )
    }

    fun trackShareClick() {
        val episode = currentEpisode.value
        trackClick.trackClick(
            pageValue,
            AnalyticsEvent.MarkAsPlayedDownloadEvent(
                episode?.name ?: "",
                episode?.parentName ?: "",
                chapterName, clickValue
            )
        )
    }

    fun trackDownloadClick() {
        val episode = currentEpisode.value
        trackClick.trackClick(
            pageValue,
            AnalyticsEvent.ShareDownloadEvent(
                episode?.name ?: "",
                episode?.parentName ?: "",
                chapterName, clickValue
            )
        )
    }

    /**
     * The callbacks default to no-ops; the use case decides which one to call.
     */
    fun addOrRemoveFromQueue(
        playerItem: PlayerItem,
        onItemRemoved: () -> Unit = {},
        onItemAdded: () -> Unit = {}
    ) {
        addOrRemoveFromQueue.invoke(playerItem, onItemRemoved, onItemAdded)
    }

    /**
     * Toggles the offline copy: a downloaded episode is deleted and the coroutine ends, otherwise
     * a download is attempted and errors are turned into dialogs.
     */
    fun downloadOrDeleteItem(context: Context) {
        val episode = currentEpisode.value ?: return
        viewModelScope.launch {
            if (isItemDownloaded.fetchItem(episode)) {
                deleteOfflineItem.removeItem(episode)
                return@launch
            }

            when (downloadHelper.startDownloadIfPermitted(item = episode)) {
                StartDownloadError.NO_CONNECTION -> {
                    // The retry callback runs the whole method again, so the downloaded check and
                    // connection check are repeated.
                    showNoConnectionDialog(context = context) {
                        downloadOrDeleteItem(context = context)
                    }
                }
                StartDownloadError.MOBILE_DATA_DISABLED -> {
                    // After the user confirms, the download is requested again with permitted set
                    // to true.
                    showMobileDataDisabledDialog(context = context) {
                        viewModelScope.launch {
                            downloadHelper.startDownloadIfPermitted(
                                item = episode,
                                permitted = true
                            )
                        }
                    }
                }
                else -> {
                    /*nothing*/
                }
            }
        }

        // Runs synchronously, before the coroutine above has finished, so the new stream starts
        // from the state before the delete or download.
        downloadState = getItemDownloadState.getItemStatus(episode).asLiveData()
    }

    /**
     * A null id returns silently; a known type with no result, or an unhandled type, shows the
     * not-found snackbar instead.
     */
    fun getEpisodeBySearchItem(view: View, context: Context, item: SearchResult) {
        viewModelScope.launch {
            val id = item.id ?: return@launch
            // Only PODCAST_EPISODE and BROADCAST_ITEM results are looked up; every other search
            // type falls to the empty list.
            when (item.type?.type) {
                SearchFilterType.PODCAST_EPISODE -> {
                    getEpisodeById.fetchPodcast(id)
                }
                SearchFilterType.BROADCAST_ITEM -> {
                    getProgramBroadcastItemById(id)
                }
                else -> {
                    emptyList()
                }
            }.firstOrNull()
                ?.let { setEpisode(it) }
                ?: showSnackbar(view, context)
        }
    }
}
