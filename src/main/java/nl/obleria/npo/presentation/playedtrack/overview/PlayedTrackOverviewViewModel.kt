/*
 * Backs the played-tracks overview screen, keeping the selected day as epoch milliseconds in
 * timestamp and deriving a today/yesterday/date label from it. Each call to retrievePlayedTracks
 * posts a new paging source factory for that day, and playedTracks switches to a fresh Pager built
 * from it. From init, a background loop polls the now-playing track every 8 seconds and exposes it
 * only until its end time passes. Connectivity is exposed from ConnectivityMonitor, and page views
 * and clicks are sent to the trackers under one fixed page context.
 */
package nl.obleria.npo.presentation.playedtrack.overview

import android.content.Context
import analytics.AnalyticsEvent
import analytics.PageTracking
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
import usecase.GetBuildFlavorChannelSlug
import app.fullscreen.ConnectivityMonitor
import app.format.DateFormats
import java.time.Instant
import java.time.ZonedDateTime
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.PlayedTrack
import app.nowplaying.NowPlayingUseCase
import app.playedtracks.PlayedTracksLoader
import app.classical4.FeatureFlags
import app.resources.StringIds
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker

class PlayedTrackOverviewViewModel(
    val context: Context,
    private val getPlayedTracksUseCase: PlayedTracksLoader,
    private val nowPlayingUseCase: NowPlayingUseCase,
    private val getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker
) : ViewModel() {

    val connectivity: LiveData<ConnectivityState> = connectivityHelper.state.asLiveData()
    /**
     * Reads the monitor anew on each access, unlike connectivity, which follows its state flow.
     */
    val connected: Boolean get() = connectivityHelper.isConnected()

    /**
     * Reassigned by retrievePlayedTracks to the zoned time of the current timestamp.
     */
    var currentTime = ZonedDateTime.now(DateFormats.zone)
    /**
     * Multiplying whole epoch seconds by 1000 drops the sub-second part of now.
     */
    val timestamp = MutableLiveData(ZonedDateTime.now(DateFormats.zone).toEpochSecond() * 1000)

    /**
     * Compares short ISO day strings in DateFormats.zone: if now falls on day D, a timestamp on D
     * gives the today string, one on D minus 1 the yesterday string, and anything else the long
     * date format.
     */
    val epochAsDateString = timestamp.map {
        val today = ZonedDateTime.now(DateFormats.zone)
        val date = Instant.ofEpochMilli(it).atZone(DateFormats.zone)

        val dateString = date.formatDate()
        // Today is taken when a timestamp is emitted, so a label shown across midnight is only
        // recomputed when timestamp changes.
        val isToday = today.formatDate() == dateString
        val isYesterday = today.minusDays(1).formatDate() == dateString

        when {
            isToday -> context.getString(StringIds.today)
            isYesterday -> context.getString(StringIds.yesterday)
            else -> ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), DateFormats.zone)
                .format(DateFormats.longDateFormatter)
        }
    }

    /**
     * init replaces this first source factory with one whose date is formatted by shortIsoDateFormatter.
     */
    private val pagingSource = MutableLiveData<() -> PlayedTrackOverviewPagingSource>({
        // Built for the current day, before any timestamp has been applied.
        PlayedTrackOverviewPagingSource(
            getPlayedTracksUseCase,
            getBuildFlavorChannelSlug,
            ZonedDateTime.now(DateFormats.zone).formatDate()
        )
    })

    /**
     * Each source factory posted here gets its own Pager, cached in viewModelScope so collectors
     * share one stream. The factory makes a new source each time the Pager asks, as paging requires.
     */
    val playedTracks: LiveData<PagingData<PlayedTrack>> =
        pagingSource.switchMap { sourceFactory ->
            Pager(config = createPagingConfig(), pagingSourceFactory = sourceFactory).liveData.cachedIn(
                viewModelScope
            )
        }

    /**
     * Null whenever no current track is known or its end time has already passed.
     */
    val nowPlayingItem = MutableLiveData<PlayedTrack?>()

    private val pageContext by lazy {
        PageTracking.PlayedTracksIndex
    }

    /**
     * retrievePlayedTracks swaps in a factory for the timestamp's day, then the now-playing
     * polling starts.
     */
    init {
        retrievePlayedTracks()
        getNowPlayingItem()
    }

    fun onLoadPage() {
        trackPageLoad.trackPageView(pageContext)
    }

    fun setTimestamp(newTimestamp : Long) {
        // The value is set synchronously, so this must run on the main thread, and the coroutine
        // started next reads the new day.
        timestamp.value = newTimestamp
        retrievePlayedTracks()
    }

    fun onNowPlayingClick() {
        trackClick.trackClick(
            pageContext, analytics.AnalyticsEvent.PlayedTracksFilteringEvent(
                getNowPlayingTimeLabel()
            )
        )
    }

    fun onTrackClick(title: String) {
        trackClick.trackClick(
            pageContext, analytics.AnalyticsEvent.PlayedTracksSongInfoEvent(title)
        )
    }

    private fun updatePagingSource(date: String) {
        // A new factory makes switchMap drop the old Pager and build a new one; several posts
        // before the main thread runs keep only the last.
        pagingSource.postValue {
            PlayedTrackOverviewPagingSource(
                getPlayedTracksUseCase, getBuildFlavorChannelSlug, date
            )
        }
    }

    private fun ZonedDateTime.formatDate() = format(DateFormats.shortIsoDateFormatter)

    /**
     * With a page size of 20, the next page is requested once the list scrolls within 5 items of
     * the loaded end.
     */
    private fun createPagingConfig() = PagingConfig(
        pageSize = 20,
        prefetchDistance = 5,
    )

    /**
     * Same day logic as epochAsDateString, but older days use the short ISO format rather than the
     * long one; a null timestamp yields an empty string.
     */
    private fun getNowPlayingTimeLabel(): String {
        val label = timestamp.value?.let {
            val today = ZonedDateTime.now(DateFormats.zone)
            val dateString = Instant.ofEpochMilli(it).atZone(DateFormats.zone).formatDate()
            val isToday = today.formatDate() == dateString
            val isYesterday = today.minusDays(1).formatDate() == dateString
            when {
                isToday -> context.getString(StringIds.today)
                isYesterday -> context.getString(StringIds.yesterday)
                else -> ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), DateFormats.zone).formatDate()
            }
        }
        return label ?: ""
    }

    private fun getNowPlayingItem() {
        // Runs off the main thread, hence postValue; the loop stops when viewModelScope is
        // cancelled as the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            // Poll the current track every 8 seconds and expose it only while it is still playing.
            while (isActive) {
                val current = nowPlayingUseCase.loadNowPlaying(
                    getBuildFlavorChannelSlug(), FeatureFlags.isEnabled()
                )
                val time = ZonedDateTime.now(DateFormats.zone)
                // A null track or null until counts as not playing; for example, until 12:03:00
                // checked at 12:02:55 shows the track, and the poll at 12:03:03 clears it.
                val result =
                    current.second?.until?.isAfter(time)
                        ?.let { it } ?: false

                nowPlayingItem.postValue(
                    if (result) {
                        current.second
                    } else {
                        null
                    }
                )

                delay(8.seconds)
            }
        }
    }

    fun retrievePlayedTracks() {
        viewModelScope.launch {
            // With no timestamp, no new paging source is posted.
            val epochMillis = timestamp.value ?: return@launch
            currentTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), DateFormats.zone)
            // The day string handed to the paging source is the short ISO format of the selected
            // moment in DateFormats.zone.
            updatePagingSource(currentTime.formatDate())
        }
    }
}
