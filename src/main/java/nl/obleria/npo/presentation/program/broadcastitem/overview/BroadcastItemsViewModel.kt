/*
 * Shows a paged list of broadcast items, filtered by an optional date and an optional program
 * filter, and keeps the list of program filters available for that date. Two state flows hold the
 * selection. Combining them rebuilds a paging source, which is pushed into a LiveData; switchMap
 * then turns it into a fresh Pager stream. Each rebuild also restarts a job that loads filters for
 * the selected date. Tracking methods report page views and clicks under one page context.
 */
package nl.obleria.npo.presentation.program.broadcastitem.overview

import analytics.AnalyticsEvent
import analytics.PageTracking
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.liveData
import domain.broadcast.GetBroadcastItemByTimeUseCase
import domain.broadcast.GetBroadcastItemIdsUseCase
import app.fullscreen.ConnectivityMonitor
import app.format.DateFormats
import java.time.Instant
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.BroadcastItemDrasaRia
import nl.obleria.npo.domain.model.Episode
import app.resources.StringIds
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker

@Suppress("LongParameterList")
class BroadcastItemsViewModel(
    val context: Context,
    private val getBroadcastItems: GetBroadcastItemByTimeUseCase,
    private val getDrasaRiaForBroadcastItems: GetBroadcastItemIdsUseCase,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker,
) : ViewModel() {
    val connectivityLiveData = connectivityHelper.state.asLiveData()
    val isConnected = connectivityHelper.isConnected()
    /**
     * Built from the localized all-items text with null and -1. It is the starting selection, so
     * the first query has no program slug, and it always heads programFilters.
     */
    private val selectedDrasaRia = BroadcastItemDrasaRia(
        context.getString(StringIds.all_items),
        null,
        -1
    )
    /**
     * A starting source with no date and no program; the init collector replaces it at once,
     * because both state flows already hold values and combine emits right away.
     */
    private val pagingSourceLiveData = MutableLiveData(
        BroadcastItemsPagingSource(getBroadcastItemsUseCase = getBroadcastItems, date = null, program = null)
    )
    val programFilters = MutableLiveData<List<BroadcastItemDrasaRia>>()

    val selectedDrasaRiaFlow = MutableStateFlow(selectedDrasaRia)
    val selectedDateFlow = MutableStateFlow<ZonedDateTime?>(null)

    /**
     * Dates are compared as short ISO day strings in DateFormats.zone, so the time of day is
     * ignored. A selection on today's day gives the today text, one day back gives yesterday, and
     * any other day gives, for example, "05 March".
     */
    val dateLabel = selectedDateFlow.map {
        when (it) {
            null -> context.getString(StringIds.all_dates)
            else -> {
                val now = ZonedDateTime.now(DateFormats.zone)
                val currentDate = now.formatDate() == it.formatDate()
                val yesterdayDate = now.minusDays(1).formatDate() == it.formatDate()
                when {
                    currentDate -> context.getString(StringIds.today)
                    yesterdayDate -> context.getString(StringIds.yesterday)
                    else -> DateTimeFormatter.ofPattern("dd MMMM").format(it)
                }
            }
        }
    }.asLiveData()

    /**
     * Every new paging source produces a new Pager. cachedIn keeps the loaded pages in
     * viewModelScope, so observers that attach later reuse them.
     */
    val pagingData = pagingSourceLiveData.switchMap { pagingSource ->
        Pager(createPagingConfig()) { pagingSource }.liveData.cachedIn(viewModelScope)
    }

    private val filters by lazy {
        combine(
            selectedDrasaRiaFlow,
            selectedDateFlow,
        ) { drasaRia, date -> date to drasaRia }
    }

    private val pageContext by lazy { PageTracking.BroadcastItemsIndex }

    init {
        viewModelScope.launch {
            // The pair arrives as date first, then filter, matching the order in the combine
            // lambda above.
            filters.collectLatest { (date, filter) ->
                refreshPagingSource(date = date?.formatDate(), program = filter?.slug)
            }
        }
    }

    /**
     * Rebuilds from the current flow values without changing the filters, so the same query is
     * loaded again.
     */
    fun refreshBroadcastItems() {
        refreshPagingSource(
            date = selectedDateFlow.value?.formatDate(),
            program = selectedDrasaRiaFlow.value?.slug
        )
    }

    /**
     * Sets LiveData.value directly, so callers must run on the main thread; the collector and the
     * public refresh both meet this.
     */
    private fun refreshPagingSource(date: String?, program: String?) {
        getDrasaRia()
        pagingSourceLiveData.value =
            BroadcastItemsPagingSource(
                getBroadcastItemsUseCase = getBroadcastItems,
                date = date,
                program = program
            )
    }

    /**
     * Day-level key used both in queries and for the today and yesterday checks.
     */
    private fun ZonedDateTime.formatDate(): String {
        return format(DateFormats.shortIsoDateFormatter)
    }

    private fun createPagingConfig(): PagingConfig {
        // Loads 20 items per page and requests the next page when 5 items from the end.
        return PagingConfig(pageSize = 20, prefetchDistance = 5)
    }

    fun trackPageView() {
        trackPageLoad.trackPageView(pageContext)
    }

    fun trackEpisodeClick(item: Episode) {
        trackClick.trackClick(
            pageContext,
            AnalyticsEvent.BroadcastItemPauseEvent(
                title = item.title,
                parentTitle = item.parentName.orEmpty(),
            )
        )
    }

    fun trackEpisodeAction(item: Episode) {
        trackClick.trackClick(
            pageContext,
            AnalyticsEvent.BroadcastItemPlayEvent(
                title = item.title,
                parentTitle = item.parentName.orEmpty(),
            )
        )
    }

    fun trackClearFilters() {
        trackClick.trackClick(pageContext, AnalyticsEvent.ClearDateFilterEvent)
    }

    fun trackDateLabelClick() {
        trackClick.trackClick(
            pageContext,
            AnalyticsEvent.BroadcastItemsTitleEvent(title = computeDateLabel())
        )
    }

    /**
     * Reports the slug if present, else the name, else an empty string.
     */
    fun trackDrasaRiaClick() {
        trackClick.trackClick(
            pageContext,
            AnalyticsEvent.BroadcastItemDrasaRiaEvent(
                title = selectedDrasaRiaFlow.value?.slug
                    ?: selectedDrasaRiaFlow.value?.name
                    ?: ""
            )
        )
    }

    /**
     * Matches dateLabel, except that other days fall back to the short ISO string rather than "dd
     * MMMM".
     */
    private fun computeDateLabel() = selectedDateFlow.value?.let {
        val now = ZonedDateTime.now(DateFormats.zone)
        val currentDate = now.formatDate() == it.formatDate()
        val yesterdayDate = now.minusDays(1).formatDate() == it.formatDate()
        when {
            currentDate -> context.getString(StringIds.today)
            yesterdayDate -> context.getString(StringIds.yesterday)
            else -> it.formatDate()
        }
    } ?: context.getString(StringIds.all_dates)

    /**
     * Kept so that each refresh cancels a pending filter load, which stops an older date's list
     * from being posted after a newer one.
     */
    private var drasaRiaJob: Job? = null

    private fun getDrasaRia() {
        drasaRiaJob?.cancel()
        drasaRiaJob = viewModelScope.launch {
            // Reads the date flow's current value, not the date passed to refreshPagingSource.
            val filters = getDrasaRiaForBroadcastItems(selectedDateFlow.value?.formatDate())

            programFilters.postValue(listOf(selectedDrasaRia) + filters)
        }
    }

    /**
     * A null value clears the date filter. Milliseconds are turned into a day in DateFormats.zone,
     * so the day shown depends on that zone.
     */
    fun updateSelectedDateFilter(dateInMillis: Long?) {
        viewModelScope.launch {
            selectedDateFlow.emit(
                dateInMillis
                    ?.let { Instant.ofEpochMilli(it).atZone(DateFormats.zone) }
            )
        }
    }

    /**
     * StateFlow drops a value equal to the current one, so reselecting the same filter triggers no
     * rebuild.
     */
    fun updateSelectedDrasaRia(program: BroadcastItemDrasaRia) {
        viewModelScope.launch {
            selectedDrasaRiaFlow.emit(program)
        }
    }
}
