/*
 * Keeps an editable list of favorite items for a screen, together with a load state and the
 * network state. Stored favorite ids are collected, split by type prefix and loaded as programs,
 * podcasts, classical playlists and concerts in one coroutine. The loaded items are published in
 * stored order, each paired with a selection flag. The move, remove and select methods replace the
 * whole list value, and the selected-items LiveData is derived from it. When the model is cleared
 * after a SUCCESS or EMPTY load, the current list is passed to saveFavorites.
 */
package nl.obleria.npo.presentation.favorite.list

import analytics.PageTracking
import analytics.tracking.PageViewTracker
import app.classical.GetClassicalItem
import app.classical.GetClassicalPlaylist
import app.fullscreen.ConnectivityMonitor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import favorites.GetObservableFavorites as ObserveFavoritesUseCase
import domain.favorite.SaveFavoritesUseCase
import domain.podcast.GetPodcastsByIds
import domain.program.GetProgramsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.FavoriteItem
import nl.obleria.npo.domain.model.FavoriteItemType

class FavoriteListViewModel(
    private val getPodcastsByIds: GetPodcastsByIds,
    private val getProgramsByIds: GetProgramsUseCase,
    private val getClassicalPlaylistById: GetClassicalPlaylist,
    private val getClassicalConcertById: GetClassicalItem,
    private val getObservableFavorites: ObserveFavoritesUseCase,
    private val saveFavorites: SaveFavoritesUseCase,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackPageLoad: PageViewTracker,
) : ViewModel() {

    /**
     * Starts as INITIAL; onCleared checks it so no save happens before a load finishes or after an
     * ERROR.
     */
    private val dataState: MutableLiveData<DataState> = MutableLiveData(DataState.INITIAL)
    /**
     * The running load, kept so a newer favorites emission can cancel it before starting another.
     */
    private var favoritesLoadJob: Job? = null
    private val connectivityLiveData: LiveData<ConnectivityState> = connectivityHelper.state.asLiveData()
    /**
     * Read from the monitor on each access.
     */
    val isConnected get() = connectivityHelper.isConnected()

    /**
     * Each item is paired with its selection flag; true in the second slot means selected.
     */
    private val favorites: MutableLiveData<List<Pair<FavoriteItem, Boolean>>> = MutableLiveData()
    /**
     * For example [(A,true),(B,false)] maps to [A].
     */
    private val selectedFavoritesLiveData: LiveData<List<FavoriteItem>> = favorites.map {
        it
            .filter { pair -> pair.second }
            .map { pair -> pair.first }
    }

    init {
        loadFavorites()
    }

    override fun onCleared() {
        // Saving is restricted to finished, error-free loads so a partial list is not written
        // back.
        if (dataState.value == DataState.SUCCESS || dataState.value == DataState.EMPTY) {
            saveCurrentFavorites()
        }
        super.onCleared()
    }

    private fun saveCurrentFavorites() {
        // The current on-screen order is what gets saved; a null list saves an empty list.
        saveFavorites(favorites.value.orEmpty().map { pair -> pair.first })
    }

    /**
     * Keeps only ids starting with the type's prefix and strips that prefix, giving the bare ids
     * the loaders take.
     */
    private fun filterFavoritesByType(
        newFavorites: Set<String>,
        type: FavoriteItemType,
    ): List<String> = newFavorites
        .filter { it.startsWith(prefix = type.prefix) }
        .map { it.removePrefix(prefix = type.prefix) }

    private fun onFavoritesChanged(newFavorites: Set<String>) {
        dataState.value = DataState.LOADING
        val favoritePrograms = filterFavoritesByType(newFavorites, FavoriteItemType.PROGRAM)
        val favoritePodcasts = filterFavoritesByType(newFavorites, FavoriteItemType.PODCAST)
        val favoriteClassicPlaylists =
            filterFavoritesByType(newFavorites, FavoriteItemType.CLASSICAL_PLAYLIST)
        val favoriteClassicConcerts =
            filterFavoritesByType(newFavorites, FavoriteItemType.CLASSICAL_CONCERT)
        // A new emission replaces the running load so stale results cannot overwrite newer ones.
        favoritesLoadJob?.cancel()
        favoritesLoadJob = viewModelScope.launch {
            val favoriteItems = mutableListOf<FavoriteItem>()
            val containerErrors = mutableListOf<Boolean>()
            val programsFlow = async {
                getProgramsByIds(favoritePrograms)
            }
            val podcastsFlow = async {
                getPodcastsByIds(favoritePodcasts)
            }
            // Each playlist and concert is awaited right after it starts, so these are fetched one
            // by one while programs and podcasts load alongside them.
            for (favoriteId in favoriteClassicPlaylists) {
                val classicalPlaylist = async {
                    getClassicalPlaylistById(favoriteId)
                }
                val container = classicalPlaylist.await()
                favoriteItems.addAll(container.data)
                // One error flag per fetched container; any true flag makes the final state ERROR.
                containerErrors.add(container.error != null)
            }
            for (favoriteId in favoriteClassicConcerts) {
                val classicalConcert = async {
                    getClassicalConcertById(favoriteId)
                }
                val container = classicalConcert.await()
                favoriteItems.addAll(container.data)
                containerErrors.add(container.error != null)
            }

            val programs = programsFlow.await()
            favoriteItems.addAll(programs.data)
            containerErrors.add(programs.error != null)

            val podcasts = podcastsFlow.await()
            favoriteItems.addAll(podcasts.data)
            containerErrors.add(podcasts.error != null)

            // An error takes precedence over emptiness: one failed playlist with three loaded
            // programs gives ERROR, yet the three programs are still published below.
            dataState.value = when {
                containerErrors.any { containerError -> containerError } -> DataState.ERROR
                favoriteItems.isEmpty() -> DataState.EMPTY
                else -> DataState.SUCCESS
            }

            // Keep the items in the order in which the favorites were stored
            val favoritesOrder = newFavorites.withIndex().associate { it.value to it.index }
            // Items whose favoriteId is not among the stored strings get a null key and sort
            // first; every selection flag is reset to false.
            this@FavoriteListViewModel.favorites.value = favoriteItems
                .sortedBy { favoritesOrder[it.favoriteId] }
                .map { Pair(it, false) }
        }
    }

    fun moveFavorite(
        from: Int,
        to: Int,
    ) {
        // For [A,B,C], moving from 0 to 2 gives [B,C,A]; an index out of range throws.
        val favoritesList = favorites.value?.toMutableList() ?: return
        val favoriteItem = favoritesList[from]
        favoritesList.removeAt(from)
        favoritesList.add(to, favoriteItem)
        favorites.value = favoritesList
    }

    fun removeFromFavorites(favoriteItem: FavoriteItem) {
        val newFavorites = favorites.value?.toMutableList() ?: return
        // Removes every pair holding an equal item, whether or not it is selected.
        newFavorites.removeIf { it.first == favoriteItem }
        favorites.value = newFavorites
    }

    fun removeSelectedFavorites() {
        // The derived LiveData is only recomputed while observed; with no value the method returns
        // without changes.
        val selectedFavoriteItems = selectedFavoritesLiveData.value ?: return
        val newFavorites = favorites.value?.toMutableList() ?: return
        newFavorites.removeIf { selectedFavoriteItems.contains(it.first) }
        favorites.value = newFavorites
    }

    fun removeAllFavorites() {
        viewModelScope.launch {
            favorites.value = emptyList()
        }
    }

    fun trackPrimaryAction() {
        trackPageLoad.trackPageView(PageTracking.FavoritesEdit)
    }

    fun setItemSelected(index: Int, selected: Boolean) {
        val favoritesList = favorites.value?.toMutableList() ?: return
        // Replaces only the flag and keeps the item; the new list triggers the selected-items
        // mapping.
        favoritesList[index] = Pair(favoritesList[index].first, selected)
        favorites.value = favoritesList
    }

    fun trackSecondaryAction() {
        trackPageLoad.trackPageView(PageTracking.FavoritesIndex)
    }

    /**
     * Only ever sets EMPTY; a non-empty list leaves the current state unchanged.
     */
    fun updateEmptyState() {
        if (this.favorites.value.orEmpty().isEmpty()) {
            dataState.value = DataState.EMPTY
        }
    }

    fun loadFavorites() {
        viewModelScope.launch {
            // collectLatest cancels the previous collector block on each new set of ids, but that
            // block only starts a separate job, so the cancellation that matters is through
            // favoritesLoadJob. Each call to this method adds another collector.
            getObservableFavorites().collectLatest { onFavoritesChanged(it) }
        }
    }

    fun getConnectivityLiveData() = connectivityLiveData

    fun getFavoritesState() = favorites

    fun getSelectedFavoritesLiveData() = selectedFavoritesLiveData

    fun getDataState() = dataState
}
