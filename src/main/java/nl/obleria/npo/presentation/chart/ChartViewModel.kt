/*
 * Backs a chart screen: it loads chart items, narrows them by a search term or to subscribed
 * tracks, inserts hour headers and exposes the results, loading state, page segments and search
 * term as LiveData. fetchChartItems fills chartItems, which feeds visibleList. visibleList
 * combines it with the search term, the subscribed-only flag and the current subscriptions, and
 * writes loadingState as a side effect. chartItemsWithHeaders adds headers off the main thread,
 * and the index lookups read its latest value. Subscribing to or unsubscribing from an item also
 * saves or cancels a timer set five minutes before the item's broadcast.
 */
package nl.obleria.npo.presentation.chart

import analytics.AnalyticsEvent
import analytics.PageTracking
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import chart.ChartCurrentUseCase
import chart.ChartItemAddUseCase
import chart.ChartItemDeleteUseCase
import chart.ChartItemRemoveUseCase
import chart.ChartListUseCase
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chart.ChartItemHeader
import chart2.resolveChartItem
import listing.ChartSegment
import nl.obleria.npo.domain.model.BaseChartItem
import nl.obleria.npo.domain.model.ChartItem
import nl.obleria.npo.domain.model.PlayedTrack
import nl.obleria.npo.domain.model.TimerEntry
import nl.obleria.npo.presentation.sleeptimer.TimerManager
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker

/**
 * getSubscribedChartItems is a plain constructor parameter, used only while the two combined flows
 * below are built.
 */
class ChartViewModel(
    getSubscribedChartItems: ChartCurrentUseCase,
    private val getChartItems: ChartListUseCase,
    private val isSubscribedToChartItem: ChartItemAddUseCase,
    private val subscribedToChartItem: ChartItemRemoveUseCase,
    private val unsubscribeFromChartItem: ChartItemDeleteUseCase,
    private val timerManager: TimerManager,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker,
) : ViewModel() {
    var searching = false

    /**
     * FOUND_ITEMS, NO_ITEMS and NO_FILTERED_ITEMS are set by visibleList; INITIAL_LOADING and
     * ERROR are set by fetchChartItems.
     */
    enum class LoadingAndSearchState {
        INITIAL_LOADING, SEARCHING, FOUND_ITEMS, NO_ITEMS, NO_FILTERED_ITEMS, ERROR
    }

    private val loadingState = MutableStateFlow(LoadingAndSearchState.INITIAL_LOADING)
    val loadingStateLiveData = loadingState.asLiveData()

    var initialized = true

    private val playedTrack = MutableStateFlow<PlayedTrack?>(null)
    private val chartItems = MutableStateFlow<List<ChartItem>>(emptyList())

    private val searchTerm = MutableStateFlow<String?>(null)
    val searchTermLiveData = searchTerm.asLiveData()

    private val showProgress = MutableStateFlow(false)
    val showProgressLiveData = showProgress.asLiveData()

    val pages: List<ChartSegment> = createPages()
    /**
     * Shows one segment per started block of 200 items, so 450 items give ceil(2.25) = 3 segments:
     * 1–200, 201–400 and 401–600.
     */
    val pagesLiveData = chartItems.map { pages.take(Math.ceil(it.size / 200.0).toInt()) }.asLiveData()

    /**
     * Starts on the 1–200 segment; filterNotNull hides the null that selectSegment writes briefly.
     */
    private val selectedSegment = MutableStateFlow<ChartSegment?>(pages[0])
    val selectedSegmentLiveData = selectedSegment.filterNotNull().asLiveData()

    /**
     * Recomputes whenever the items, term, flag or subscriptions change, and picks the mode in
     * this order: the subscribed-only flag wins over any search term, and a blank term shows every
     * item.
     */
    private val visibleList = combine(
        chartItems, searchTerm, showProgress, getSubscribedChartItems.getCurrentChart()
    ) { items, term, showProgress, subscribed ->
        if (showProgress) {
            // Only keep the items the user is subscribed to
            items.filter { subscribed.any { bookmark -> bookmark.trackId == it.trackId } }.also {
                // NO_FILTERED_ITEMS separates an empty subscribed-only view from an empty search
                // or chart.
                loadingState.value =
                    if (it.isEmpty()) LoadingAndSearchState.NO_FILTERED_ITEMS else LoadingAndSearchState.FOUND_ITEMS
            }
        } else if (term.isNullOrBlank()) {
            items.also {
                loadingState.value = if (it.isEmpty()) LoadingAndSearchState.NO_ITEMS else LoadingAndSearchState.FOUND_ITEMS
            }
        } else {
            // Matches are case-insensitive; an item whose artist and title are both null never
            // matches.
            items.filter { item ->
                item.artist?.contains(term, true) == true || item.title?.contains(term, true) == true
            }.also {
                loadingState.value = if (it.isEmpty()) LoadingAndSearchState.NO_ITEMS else LoadingAndSearchState.FOUND_ITEMS
            }
        }
    }

    /**
     * loadingState is only a trigger here and its value is ignored. Because visibleList is cold,
     * its state updates run only while this LiveData is observed.
     */
    val chartItemsWithHeaders = combine(
        visibleList, getSubscribedChartItems.getCurrentChart(), playedTrack, loadingState
    ) { items, subscribed, track, _ ->
        addHeadersToList(items, subscribed, track)
    }.flowOn(Dispatchers.Default).asLiveData()

    private fun scheduleBroadcastAlert(item: ChartItem) {
        // Items without a broadcast time get no alert.
        val broadcastTime = item.broadcastTime ?: return
        // The id is keyed on trackId, and the alert fires five minutes early: a broadcast at 20:00
        // gives an alert at 19:55.
        val timerEntry = TimerEntry(
            "subscribed_chart_item-${item.trackId}",
            TimerEntry.TimerType.CHART_ALERT,
            broadcastTime.minusMinutes(5),
            true
        )
        timerManager.saveTimer(timerEntry)
        timerManager.scheduleTimer(timerEntry)
    }

    private fun cancelBroadcastAlert(item: ChartItem) {
        val broadcastTime = item.broadcastTime ?: return
        // Built with the same id, type and time as in scheduleBroadcastAlert, so it describes the
        // same entry.
        val timerEntry = TimerEntry(
            "subscribed_chart_item-${item.trackId}",
            TimerEntry.TimerType.CHART_ALERT,
            broadcastTime.minusMinutes(5),
            true
        )
        timerManager.cancelTimer(timerEntry)
        timerManager.removeTimer(timerEntry)
    }

    private suspend fun addHeadersToList(
        list: List<ChartItem>,
        bookmarked: List<ChartItem>,
        track: PlayedTrack?,
    ): List<BaseChartItem> {
        return withContext(Dispatchers.Default) {
            buildList<BaseChartItem> {
                // For items at 14:05, 14:40 and 15:10 the output is header 14:00, item, item,
                // header 15:00, item. An item after one with no broadcast time always gets a
                // header, because the previous hour is null.
                list.forEachIndexed { index, item ->
                    val previous = list.getOrNull(index - 1)
                    val hour = item.broadcastTime?.truncatedTo(ChronoUnit.HOURS)
                    val previousHour = previous?.broadcastTime?.truncatedTo(ChronoUnit.HOURS)
                    // Insert an hour header whenever the broadcast hour changes
                    if (hour != null && previousHour != hour) {
                        add(ChartItemHeader(hour))
                    }
                    add(item.resolveChartItem(previous, bookmarked, track))
                }
            }
        }
    }

    /**
     * The index counts headers, so it is a position in chartItemsWithHeaders. It returns null when
     * no item matches or nothing has been emitted yet.
     */
    fun indexOfPosition(position: Int) =
        (chartItemsWithHeaders.value ?: emptyList()).indexOfFirst { it is ChartItem && it.position == position }
            .takeIf { it != -1 }

    fun indexOfFirstLive() =
        (chartItemsWithHeaders.value ?: emptyList()).indexOfFirst { it is ChartItem && it.isLive }.takeIf { it != -1 }

    /**
     * The steps 0, 200, …, 3000 give 16 segments, from 1–200 to 3001–3200.
     */
    private fun createPages() = (0..3000).step(200).map { value ->
        ChartSegment(
            value + 1,
            value + 200,
        )
    }

    private fun createChartPage(chart: String) = PageTracking.ChartPage(chart)

    /**
     * The callback runs in viewModelScope with the Boolean returned by addChartItem.
     */
    fun isSubscribedTo(item: ChartItem, isSubscribed: (Boolean) -> Unit) {
        viewModelScope.launch {
            isSubscribedToChartItem.addChartItem(item).also {
                isSubscribed(it)
            }

        }
    }

    fun setShowProgress(show: Boolean) {
        showProgress.value = show
    }

    fun trackChartPageLoad(chart: String) {
        trackPageLoad.trackPageView(createChartPage(chart))
    }

    fun setPlayedTrack(track: PlayedTrack?) {
        playedTrack.value = track
    }

    fun search(term: String) {
        this.searching = true
        searchTerm.value = term
    }

    fun selectSegment(segment: ChartSegment) {
        // Reset first so that selecting the same segment again is emitted anew
        selectedSegment.value = null
        selectedSegment.value = segment
    }

    fun subscribeToItem(item: ChartItem) {
        // Passes the item to the injected use case, then schedules its alert.
        subscribedToChartItem.removeChartItem(item)
        scheduleBroadcastAlert(item)
    }

    fun trackChartItemOpen() {
        // The chart title comes from the first loaded item, and an empty string is used when
        // nothing is loaded.
        val chartTitle = chartItems.value.firstOrNull()?.chartTitle
        trackClick.trackClick(
            createChartPage(chartTitle ?: ""),
            AnalyticsEvent.ChartFilterAllEvent(chartTitle ?: "")
        )
    }

    fun trackChartItemShare() {
        val chartTitle = chartItems.value.firstOrNull()?.chartTitle
        trackClick.trackClick(
            createChartPage(chartTitle ?: ""),
            AnalyticsEvent.ChartNotificationsEnabledEvent(chartTitle ?: "")
        )
    }

    fun trackFilterSelected(filterName: String?, filterValue: String?, chartTitle: String?) {
        trackClick.trackClick(
            createChartPage(chartTitle ?: ""),
            AnalyticsEvent.ChartTrackEvent(filterName ?: "", filterValue ?: "", chartTitle ?: "")
        )
    }

    fun trackSortSelected(sortName: String?, sortValue: String?, chartTitle: String?) {
        trackClick.trackClick(
            createChartPage(chartTitle ?: ""),
            AnalyticsEvent.NotificationTrackEvent(sortName ?: "", sortValue ?: "", chartTitle ?: "")
        )
    }

    fun unsubscribeFromItem(item: ChartItem) {
        unsubscribeFromChartItem.deleteChartItem(item)
        cancelBroadcastAlert(item)
    }

    fun fetchChartItems(chartId: String) {
        viewModelScope.launch {
            loadingState.value = LoadingAndSearchState.INITIAL_LOADING
            // Loads in two steps: the first 200 items are shown quickly, then the full list
            // replaces them.
            getChartItems.loadCharts(chartId, limit = 200).data.also {
                if (it.isEmpty()) {
                    loadingState.value = LoadingAndSearchState.ERROR
                } else {
                    chartItems.value = it
                    // An empty full list does not set ERROR; visibleList then reports NO_ITEMS.
                    chartItems.value = getChartItems.loadCharts(chartId, limit = null).data
                }
            }
        }
    }

}
