/*
 * Backs a program detail screen by loading one program by id and exposing it, its load state, its
 * favorite status and its broadcast availability as LiveData, while also sending click and
 * page-view analytics. Loading goes from loadProgramById to onProgramLoaded, which stores the
 * program and, when it has a slug, starts two independent checks whose Boolean results combine
 * into canSwipe. Every tracking call builds its page info from the program held at that moment, so
 * calls made before a program arrives report empty titles.
 */
package nl.obleria.npo.presentation.program.detail

import analytics.AnalyticsEvent
import analytics.PageTracking
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import domain.broadcast.GetBroadcastItemCountUseCase as HasBroadcastItemsUseCase
import broadcasts.HasBroadcastsUseCase
import app.fullscreen.ConnectivityMonitor
import app.extensions.NetworkErrorChecker.hasError
import favorites.GetObservableFavorites
import favorites.AddOrRemoveItemFromFavorites as ToggleFavoriteUseCase
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.FavoriteItem
import nl.obleria.npo.domain.model.Program
import offline.usecases.OfflineSyncStarter
import domain.program.GetProgramsUseCase
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker

class ProgramDetailViewModel(
    getObservableFavorites: GetObservableFavorites,
    private val getProgramsByIdsUseCase: GetProgramsUseCase,
    private val hasBroadcastsUseCase: HasBroadcastsUseCase,
    private val hasBroadcastItemsUseCase: HasBroadcastItemsUseCase,
    private val addOrRemoveItemFromFavorites: ToggleFavoriteUseCase,
    private val releaseAllOfflineContent: OfflineSyncStarter,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker,
) : ViewModel() {

    val dataState = MutableLiveData(DataState.INITIAL)

    val connectivityLiveData = connectivityHelper.state.asLiveData()

    // Connectivity as the monitor reports it now
    val isConnected get() = connectivityHelper.isConnected()

    val program = MutableLiveData<Program>()
    val hasBroadcasts = MutableLiveData(false)
    val hasBroadcastItems = MutableLiveData(false)

    /**
     * True only while both flags are true, for example hasBroadcasts true and hasBroadcastItems
     * false gives false. It re-evaluates when either flag changes.
     */
    val canSwipe by lazy {
        hasBroadcasts.switchMap {
            hasBroadcastItems.map { item ->
                it && item
            }
        }
    }

    /**
     * Recomputes whenever the favorites stream emits or program changes. It stays unset until a
     * program has been set.
     */
    val isFavorite = getObservableFavorites().asLiveData().switchMap { favorites ->
        program.map { item ->
            favorites.any { it == item.favoriteId }
        }
    }

    /**
     * When slug is null, no check runs and both flags keep their previous values, which start as
     * false. The two checks run separately and may finish in either order.
     */
    fun onProgramLoaded(program: Program) {
        this.program.value = program
        program.slug?.let {
            checkHasBroadcasts(it)
            checkHasBroadcastItems(it)
        }
    }

    fun toggleFavorite(item: FavoriteItem) {
        addOrRemoveItemFromFavorites(item)
    }

    fun trackFavoriteClick() {
        trackClick.trackClick(
            createProgramInfo(),
            AnalyticsEvent.ProgramsFavoriteEvent(title = program.value?.name.orEmpty()),
        )
    }

    fun trackReadMoreClick() {
        trackClick.trackClick(
            createProgramInfo(),
            AnalyticsEvent.ProgramsReadMoreEvent(title = program.value?.name.orEmpty()),
        )
    }

    fun trackShareClick() {
        trackClick.trackClick(
            createProgramInfo(),
            AnalyticsEvent.ProgramsShareEvent(title = program.value?.name.orEmpty()),
        )
    }

    /**
     * The tapped title is sent alongside the program's own name, which is empty when no program is
     * loaded.
     */
    fun trackTitledProgramEvent(title: String) {
        trackClick.trackClick(
            createProgramInfo(),
            AnalyticsEvent.ProgramsSortByTitleEvent(title = title, programTitle = program.value?.name.orEmpty()),
        )
    }

    /**
     * subItem joins broadcaster names with "_|_", so ["A","B"] gives "A_|_B". It is null when
     * there is no program or no broadcaster list.
     */
    fun createProgramInfo() = PageTracking.ProgramsPage(
        title = program.value?.name.orEmpty(),
        subItem = program.value?.coreBroadcasters?.map { it.name }?.joinToString(separator = "_|_"),
        extra = program.value?.mid,
    )

    /**
     * The " / " join turns ["A","B"] into "A / B". A null list gives "-", but an empty list gives
     * an empty string.
     */
    fun getBroadcasterNames() = program.value?.coreBroadcasters?.map { it.name }?.joinToString(separator = " / ") ?: "-"

    fun loadProgramById(id: String) {
        dataState.value = DataState.LOADING

        viewModelScope.launch {
            val result = getProgramsByIdsUseCase(listOf(id))
            // Only the first result is used. The program is stored before dataState changes, so
            // observers see it by the time SUCCESS arrives.
            result.data.firstOrNull()?.let { program ->
                onProgramLoaded(program)
            }

            // The error check comes first, so an error yields ERROR even when data came back. No
            // error with no data yields EMPTY.
            dataState.value = when {
                hasError(result.error) -> DataState.ERROR
                result.data.isEmpty() -> DataState.EMPTY
                else -> DataState.SUCCESS
            }
        }
    }

    /**
     * The program's own photo URL is preferred, and the one under radioProgrammes is used only
     * when the first is missing.
     */
    fun getPhotoUrl(): String? {
        program.value?.radioPhotoAssets?.url?.let {
            return it
        }
        program.value?.radioProgrammes?.radioPhotoAssets?.url?.let {
            return it
        }

        return null
    }

    private fun checkHasBroadcastItems(id: String) {
        viewModelScope.launch {
            val databaseItems = hasBroadcastItemsUseCase(id)
            hasBroadcastItems.value = databaseItems.data
        }
    }

    private fun checkHasBroadcasts(id: String) {
        viewModelScope.launch {
            val result = hasBroadcastsUseCase(id)
            hasBroadcasts.value = result.data
        }
    }

    fun releaseOfflineContent() {
        releaseAllOfflineContent.startSync()
    }

    /**
     * Reports the page with the currently loaded program's info.
     */
    fun trackPageLoadEvent() {
        trackPageLoad.trackPageView(createProgramInfo())
    }
}
