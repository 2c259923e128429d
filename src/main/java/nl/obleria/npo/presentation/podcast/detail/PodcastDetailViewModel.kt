/*
 * Backs a podcast detail screen. It loads one podcast by id, works out that podcast's default
 * episode order, and exposes a paged episode list plus favorite, connectivity and download state
 * as LiveData. Loading or replacing the podcast goes through updatePodcast, which sets the sort
 * order and then posts a new paging source factory. The episodes list moves to a fresh Pager on
 * each factory, so every sort change or refresh restarts paging from the first page. Queue,
 * favorite and offline actions pass straight to injected use cases, and tracking builds its page
 * info from the current podcast value.
 */
package nl.obleria.npo.presentation.podcast.detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import analytics.AnalyticsEvent.PodcastsEpisodeAddToQueueEvent
import analytics.AnalyticsEvent.PodcastsEpisodeCardEvent
import analytics.AnalyticsEvent.PodcastsEpisodeDownloadEvent
import analytics.AnalyticsEvent.PodcastsEpisodeMenuEvent
import analytics.AnalyticsEvent.PodcastsEpisodePauseEvent
import analytics.AnalyticsEvent.PodcastsEpisodePlayEvent
import analytics.AnalyticsEvent.PodcastsFavoriteEvent
import analytics.AnalyticsEvent.PodcastsReadMoreEvent
import analytics.AnalyticsEvent.PodcastsShareEvent
import analytics.AnalyticsEvent.PodcastsSortOptionEvent
import analytics.PageTracking
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import app.config.bridge.ConfigEnableBridge
import app.config.bridge.ConfigStateBridge
import app.extensions.NetworkErrorChecker.hasError
import app.fullscreen.ConnectivityMonitor
import app.fullscreen.parseSortOption
import app.podcast.domain.PodcastPageFetcher
import progress.ItemProgressLoader
import offline.usecases.OfflineItemFetcher
import offline.usecases.OfflineItemRemover
import offline.usecases.OfflineItemStatusQuery
import offline.usecases.OfflineSyncStarter
import domain.podcast.GetPodcastsByIds as PodcastsByIdsRepository
import queue.AddOrRemoveFromQueue
import queue.IsItemQueued
import favorites.GetObservableFavorites as FavoritesObserver
import favorites.AddOrRemoveItemFromFavorites as FavoritesToggler
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.domain.model.FavoriteItem
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.SortOption
import nl.obleria.npo.domain.model.StartDownloadError
import nl.obleria.npo.domain.usecase.queue.AddItemsToQueueUseCase
import nl.obleria.npo.presentation.episode.EpisodesPagingSource
import nl.obleria.npo.presentation.player.download.DownloadHelper
import nl.obleria.npo.presentation.util.showStartDownloadButMobileDataDisabled as showMobileDataDisabledDialog
import nl.obleria.npo.presentation.util.showStartDownloadButNoConnection as showNoConnectionDialog
import kotlinx.coroutines.launch

class PodcastDetailViewModel(
    getObservableFavorites: FavoritesObserver,
    val releaseAllOfflineContent: OfflineSyncStarter,
    val shouldRefreshData: ConfigStateBridge,
    private val updateShouldRefreshData: ConfigEnableBridge,
    private val getEpisodes: PodcastPageFetcher,
    private val getPodcastsByIds: PodcastsByIdsRepository,
    private val getProgressForPlayerItem: ItemProgressLoader,
    private val addOrRemoveItemFromFavorites: FavoritesToggler,
    private val getItemDownloadState: OfflineItemStatusQuery,
    private val isItemDownloaded: OfflineItemFetcher,
    private val deleteOfflineItem: OfflineItemRemover,
    private val downloadHelper: DownloadHelper,
    private val addOrRemoveFromQueue: AddOrRemoveFromQueue,
    private val addItemsToQueue: AddItemsToQueueUseCase,
    private val isItemQueued: IsItemQueued,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker
) : ViewModel() {

    /**
     * Starts at INITIAL; loadPodcastById moves it to LOADING and then to one final state.
     */
    val loadState = MutableLiveData(DataState.INITIAL)
    /**
     * Collects connectivityHelper.state only while this LiveData has an active observer.
     */
    val connectivityState = connectivityHelper.state.asLiveData()
    /**
     * Queries the monitor on every read, so it can differ from the latest connectivityState
     * emission.
     */
    val isOnline get() = connectivityHelper.isConnected()

    /**
     * Stays empty until updatePodcast runs; episode sources, page info, broadcaster names and
     * isFavorite all read from it.
     */
    val podcast: MutableLiveData<Podcast> = MutableLiveData()

    private var isSerialOrder: Boolean =
        parseSortOption(podcast.value?.orderType) == SortOption.Serial
    /**
     * The podcast's own order comes first, e.g. a Serial podcast yields [Serial, Episodic], and
     * the first entry seeds sortOption.
     */
    val sortOptions: List<SortOption>
        get() = if (isSerialOrder) {
            listOf(SortOption.Serial, SortOption.Episodic)
        } else {
            listOf(SortOption.Episodic, SortOption.Serial)
        }

    var sortOption: SortOption = sortOptions.first()

    /**
     * Holds a factory rather than a source because a Pager needs a fresh PagingSource each time it
     * asks for one.
     */
    private val episodesSource: MutableLiveData<() -> EpisodesPagingSource> = MutableLiveData()

    /**
     * Each new paging source factory builds a new Pager, which gets a new source from it each time
     * it asks; cachedIn keeps loaded pages across observer re-subscription for the life of the
     * ViewModel.
     */
    val episodes: LiveData<PagingData<Episode>> = episodesSource.switchMap {
        Pager(
            config = createPagingConfig(),
            pagingSourceFactory = it
        ).liveData.cachedIn(viewModelScope)
    }

    /**
     * Becomes false on the first episode refresh from any path and is never set back to true.
     */
    var isFirstLoad: Boolean = true
        private set

    val isDownloading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Recomputes whenever the favorites stream or podcast emits and stays silent until podcast has
     * a value; the result is true if any favorite equals the podcast's favoriteId.
     */
    val isFavorite: LiveData<Boolean> =
        getObservableFavorites().asLiveData().switchMap { favorites ->
            podcast.map { podcast -> favorites.any { it == podcast.favoriteId } }
        }

    private fun updateEpisodesSource(orderBy: String, orderDirection: String) {
        // postValue may be called from any thread; several posts before the main thread runs keep
        // only the last source factory.
        val podcast = podcast.value
        episodesSource.postValue {
            EpisodesPagingSource(
                getEpisodes,
                null,
                null,
                podcast,
                null,
                EpisodeType.PODCAST,
                orderBy,
                orderDirection
            )
        }
    }

    /**
     * Every caller ends here, so the current sortOption always decides the ordering of the new
     * source.
     */
    private fun refreshEpisodes() {
        updateEpisodesSource(sortOption.orderBy, sortOption.orderDirection)
        isFirstLoad = false
    }

    /**
     * Loads 20 episodes per page and requests the next page once the list is within 5 items of the
     * loaded end.
     */
    private fun createPagingConfig(): PagingConfig =
        PagingConfig(
            pageSize = 20,
            prefetchDistance = 5
        )

    fun loadPodcastById(id: String) {
        // Set before launching so observers see LOADING before the request suspends.
        loadState.value = DataState.LOADING
        viewModelScope.launch {
            val result = getPodcastsByIds(podcastIds = listOf(id))
            // Only the first returned podcast is applied, e.g. a response with two podcasts shows
            // the first.
            result.data.firstOrNull()?.let {
                updatePodcast(it)
            }
            // Error is checked first, so a response carrying both a podcast and an error ends as
            // ERROR even though that podcast was already applied above.
            loadState.value = when {
                hasError(result.error) -> DataState.ERROR
                result.data.isEmpty() -> DataState.EMPTY
                else -> DataState.SUCCESS
            }
        }
    }

    /**
     * Delegates to the progress loader with the given id and returns whatever it loads.
     */
    suspend fun fetchPodcast(id: String) = getProgressForPlayerItem.loadProgress(id)

    fun isItemQueuedCheck(item: PlayerItem): Boolean {
        return isItemQueued(item)
    }

    fun forceRefresh() {
        refreshEpisodes()
        // Clears the refresh flag only after the new episode source has been posted.
        updateShouldRefreshData.setFlag(false)
    }

    fun trackPageLoadEvent() {
        trackPageLoad.trackPageView(getPageInfo())
    }

    fun updatePodcast(podcast: Podcast) {
        // isSerialOrder is set before sortOption because sortOptions depends on it, and
        // podcast.value is set before refreshEpisodes because updateEpisodesSource reads it.
        isSerialOrder =
            parseSortOption(podcast.orderType) == SortOption.Serial
        sortOption = if (isSerialOrder) SortOption.Serial else SortOption.Episodic
        this.podcast.value = podcast
        refreshEpisodes()
    }

    fun sortItems(sort: SortOption) {
        viewModelScope.launch {
            // Choosing the current option again returns early, so paging is not rebuilt and the
            // list keeps its loaded pages.
            if (sort == sortOption) return@launch

            sortOption = sort
            refreshEpisodes()
        }
    }

    /**
     * Broadcasters ["A", "B"] give "A / B"; a null broadcaster list falls back to author and then
     * to "-", while an empty list gives "".
     */
    fun getBroadcasterNames(): String = podcast.value?.coreBroadcasters
        ?.map { broadcaster -> broadcaster.name }
        ?.joinToString(" / ") ?: podcast.value?.author ?: "-"

    fun getImageUrl(): String? = podcast.value?.imageURL

    fun trackSortSelected(sortOption: String) =
        trackClick.trackClick(getPageInfo(), PodcastsSortOptionEvent(podcast.value?.name ?: "", sortOption))

    /**
     * Every tracking call builds this from the current podcast, so before a load the title is ""
     * and subItem and extra are null.
     */
    fun getPageInfo(): PageTracking.PodcastsPage = PageTracking.PodcastsPage(
        title = podcast.value?.name ?: "",
        subItem = podcast.value?.coreBroadcasters?.map { it.name }?.joinToString("_|_"),
        extra = podcast.value?.mid
    )

    fun trackEpisodeSelected(item: Episode) {
        trackClick.trackClick(getPageInfo(), PodcastsEpisodeCardEvent(item.title, item.parentName ?: ""))
    }

    fun trackEpisodeDeselected(item: Episode) {
        trackClick.trackClick(getPageInfo(), PodcastsEpisodeDownloadEvent(item.title, item.parentName ?: ""))
    }

    fun trackPodcastAction() {
        trackClick.trackClick(getPageInfo(), PodcastsFavoriteEvent(podcast.value?.name ?: ""))
    }

    fun trackEpisodeAction(item: Episode){
        trackClick.trackClick(getPageInfo(), PodcastsEpisodeMenuEvent(item.title, item.parentName ?: ""))
    }

    fun trackEpisodeShare(item: Episode) {
        trackClick.trackClick(getPageInfo(), PodcastsEpisodePauseEvent(item.title, item.parentName ?: ""))
    }

    fun trackEpisodeDownload(item: Episode) {
        trackClick.trackClick(getPageInfo(), PodcastsEpisodePlayEvent(item.title, item.parentName ?: ""))
    }

    fun trackEpisodeFavorite(item: Episode) {
        trackClick.trackClick(getPageInfo(), PodcastsEpisodeAddToQueueEvent(item.title, item.parentName ?: ""))
    }

    fun trackPodcastShare() {
        trackClick.trackClick(getPageInfo(), PodcastsReadMoreEvent(podcast.value?.name ?: ""))
    }

    fun trackPodcastFavorite() {
        trackClick.trackClick(getPageInfo(), PodcastsShareEvent(podcast.value?.name ?: ""))
    }

    fun addItemsBelowToQueue(episode: Episode, items: List<Episode>, autoPlay: Boolean, count: Int = 20) {
        viewModelScope.launch {
            // Everything after the given episode, limited to count items
            val episodes = items.subList(items.indexOf(episode) + 1, items.lastIndex + 1)
            // A null parentName is passed on as "".
            addItemsToQueue(episodes.take(count), episode.parentName ?: "", autoPlay)
        }
    }

    fun toggleFavorite(item: FavoriteItem) {
        addOrRemoveItemFromFavorites(item)
    }

    fun addOrRemoveFromQueue(
        playerItem: PlayerItem,
        onItemRemoved: () -> Unit = {},
        onItemAdded: () -> Unit = {}
    ) {
        // Passes both callbacks through unchanged; which one fires is up to the queue use case.
        addOrRemoveFromQueue.invoke(playerItem, onItemRemoved, onItemAdded)
    }

    fun downloadOrDeleteItem(context: Context, episode: Episode) {
        viewModelScope.launch {
            // An already downloaded episode is removed and the method returns without starting a
            // download.
            if (isItemDownloaded.fetchItem(episode)) {
                deleteOfflineItem.removeItem(episode)
                isDownloading.value = true
                return@launch
            }

            when (downloadHelper.startDownloadIfPermitted(episode)) {
                // The retry reruns the whole method, so the downloaded state and the connection
                // are both checked again.
                StartDownloadError.NO_CONNECTION -> showNoConnectionDialog(context) {
                    downloadOrDeleteItem(context, episode)
                }

                // This retry calls the helper directly with a second argument of true, skipping
                // the downloaded check.
                StartDownloadError.MOBILE_DATA_DISABLED -> showMobileDataDisabledDialog(context) {
                    viewModelScope.launch {
                        downloadHelper.startDownloadIfPermitted(episode, true)
                    }
                }

                else -> {}
            }
            isDownloading.value = true
        }
    }

    /**
     * Returns whatever the status query produces for this episode, without caching it.
     */
    fun getDownloadStateFor(episode: Episode) =
        getItemDownloadState.getItemStatus(episode)
}
