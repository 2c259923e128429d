/*
 * Holds the program guide's state for one selected day and reports user actions to analytics.
 * Broadcasts are loaded through the by-date use case, keyed by the selected day as a short ISO
 * string. The resulting list and a DataState are published through LiveData. A readable label for
 * the day is derived from selectedDateMillis. selectDate keeps selectedDateMillis and selectedDate
 * in step, resets the visible state and then fetches. Each fetch checks, once its result arrives,
 * that the day it asked for is still selected.
 */
package nl.obleria.npo.presentation.guide

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.PageTracking
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import broadcasts.GetBroadcastsByDateUseCase
import app.config.bridge.ConfigEnableBridge
import app.config.bridge.ConfigStateBridge
import app.format.DateFormats
import app.extensions.NetworkErrorChecker
import app.fullscreen.ConnectivityMonitor
import app.resources.StringIds
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Episode
import java.time.Instant
import java.time.ZonedDateTime

class GuideViewModel(
    val context: Context,
    val shouldRefreshData: ConfigStateBridge,
    private val updateShouldRefreshData: ConfigEnableBridge,
    private val getBroadcastsByDate: GetBroadcastsByDateUseCase,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker
) : ViewModel() {
    val broadcastsLiveData = MutableLiveData<List<Episode>>()
    val dataStateLiveData = MutableLiveData(DataState.INITIAL)
    /**
     * The monitor's state flow is exposed as LiveData, so it is only collected while something
     * observes it.
     */
    val connectivityLiveData = connectivityHelper.state.asLiveData()
    /**
     * Read from the monitor on each access.
     */
    val isConnected get() = connectivityHelper.isConnected()
    /**
     * It is only reassigned in selectDate, together with selectedDateMillis, because
     * fetchBroadcasts reads this field while the label reads the millis.
     */
    var selectedDate: ZonedDateTime
        private set

    // Selected day in epoch millis, starting at the current second
    val selectedDateMillis = MutableLiveData<Long>(ZonedDateTime.now(DateFormats.zone).toEpochSecond() * 1000)
    /**
     * It is recomputed on every change of selectedDateMillis. Today, yesterday and tomorrow are
     * judged against the clock at the moment of mapping, not at the moment of display.
     */
    val formattedDateLiveData: LiveData<String>

    var isFirstLoad = true

    private val pageContext: PageTracking by lazy { PageTracking.GuideIndex }

    init {
        // This must be assigned before the initial fetchBroadcasts call below, because that call
        // formats this value.
        selectedDate = ZonedDateTime.now(DateFormats.zone)

        // Days are compared as formatted day strings in DateFormats.zone, so the time of day is
        // ignored. For example, a millis value that falls at any hour of the day after now matches
        // plusDays(1) and yields the tomorrow string.
        formattedDateLiveData = selectedDateMillis.map { millis ->
            val today = ZonedDateTime.now(DateFormats.zone)
            val date = Instant.ofEpochMilli(millis).atZone(DateFormats.zone)
            val formatted = date.formatDate()

            val isToday = today.formatDate() == formatted
            val isYesterday = today.minusDays(1).formatDate() == formatted
            val isTomorrow = today.plusDays(1).formatDate() == formatted

            when {
                isToday -> context.getString(StringIds.today)
                isYesterday -> context.getString(StringIds.yesterday)
                isTomorrow -> context.getString(StringIds.tomorrow)
                else -> ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), DateFormats.zone)
                    .format(DateFormats.weekdayDateFormatter)
            }
        }

        // Initial fetch
        fetchBroadcasts()
    }

    private fun ZonedDateTime.formatDate(): String {
        return this.format(DateFormats.shortIsoDateFormatter)
    }

    /**
     * It follows the same today, yesterday and tomorrow rules as formattedDateLiveData. For any
     * other day it falls back to the short ISO date instead of the weekday format, and it returns
     * an empty string when selectedDateMillis holds no value.
     */
    private fun formatSelectedDate(): String {
        val today = ZonedDateTime.now(DateFormats.zone)

        return selectedDateMillis.value?.let { millis ->
            val date = Instant.ofEpochMilli(millis).atZone(DateFormats.zone)
            val formatted = date.formatDate()

            val isToday = today.formatDate() == formatted
            val isYesterday = today.minusDays(1).formatDate() == formatted
            val isTomorrow = today.plusDays(1).formatDate() == formatted

            when {
                isToday -> context.getString(StringIds.today)
                isYesterday -> context.getString(StringIds.yesterday)
                isTomorrow -> context.getString(StringIds.tomorrow)
                else -> ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), DateFormats.zone).formatDate()
            }
        } ?: ""
    }

    fun onBroadcastClicked(broadcast: Episode) {
        // A null parentName is sent as an empty string. The share, download and remind handlers
        // below follow the same pattern, each with its own event type.
        trackClick(
            pageContext,
            AnalyticsEvent.GuideBroadcastCardEvent(
                title = broadcast.title,
                parentTitle = broadcast.parentName.orEmpty()
            )
        )
    }

    fun onSelectedDateClicked() {
        trackClick(
            pageContext,
            AnalyticsEvent.GuideFilteringEvent(
                title = formatSelectedDate()
            )
        )
    }

    fun onBroadcastShareClicked(broadcast: Episode) {
        trackClick(
            pageContext,
            AnalyticsEvent.GuideOndemandAudioEvent(
                title = broadcast.title,
                parentTitle = broadcast.parentName.orEmpty()
            )
        )
    }

    fun onBroadcastDownloadClicked(broadcast: Episode) {
        trackClick(
            pageContext,
            AnalyticsEvent.GuideLiveAudioFromStartEvent(
                title = broadcast.title,
                parentTitle = broadcast.parentName.orEmpty()
            )
        )
    }

    fun onBroadcastRemindClicked(broadcast: Episode) {
        trackClick(
            pageContext,
            AnalyticsEvent.GuideLiveAudioEvent(
                title = broadcast.title,
                parentTitle = broadcast.parentName.orEmpty()
            )
        )
    }

    /**
     * Fetch broadcasts for the currently selected date.
     * Updates LiveData with new broadcasts and data state.
     * Called on init, when refreshing, or when date changes.
     */
    fun fetchBroadcasts() {
        // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val formattedDate = selectedDate.formatDate()

            val broadcastContainer = getBroadcastsByDate(formattedDate)
            // If selectDate picked another day while this request was waiting, the result belongs
            // to the old day and is dropped. Without this check, a slow older response could
            // replace the list for the newly chosen day.
            if (selectedDate.formatDate() != formattedDate) return@launch

            broadcastsLiveData.postValue(broadcastContainer.data)

            dataStateLiveData.value =
                when {
                    // An error takes precedence over an empty result, and the returned data is
                    // still published even when the state is ERROR.
                    NetworkErrorChecker.hasError(broadcastContainer.error) -> DataState.ERROR
                    broadcastContainer.data.isEmpty() -> DataState.EMPTY
                    else -> DataState.SUCCESS
                }
        }
    }

    /**
     * Refresh broadcasts for the currently selected date.
     * Also resets the shouldRefreshData flag.
     */
    fun refresh() {
        fetchBroadcasts()
        // The flag is cleared right after the fetch is launched, without waiting for it to finish.
        updateShouldRefreshData.setFlag(false)
    }

    fun onPageLoaded() {
        trackPageLoad(pageContext)
    }

    fun selectDate(millis: Long) {
        // The list and state are reset first, so the previous day's broadcasts never show under
        // the new date while loading.
        dataStateLiveData.value = DataState.LOADING
        broadcastsLiveData.value = emptyList()

        selectedDateMillis.value = millis
        // The millis value is converted in DateFormats.zone, the same zone the label uses, so the
        // fetched day and the displayed day agree.
        selectedDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), DateFormats.zone)

        // Fetch broadcasts for the selected date
        fetchBroadcasts()
    }
}
