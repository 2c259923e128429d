/*
 * Turns player callbacks into analytics events on a PlayerPageTracker and, while playback runs,
 * logs the current position once a second from a Timer. Construction resets the stream tracker,
 * initializes it from the stream configuration if it is not yet initialized, registers with the
 * PlaybackObserver and can start the timer. The playbackStarted flag decides whether onPlaying
 * logs a start or a resume, and whether a stop is still owed on destroy. release cancels the timer
 * and unregisters the listener; until then the timer thread keeps logging.
 */
package app.analytics

import app.player3.PlaybackObserver
import java.util.Timer
import java.util.TimerTask
import nl.telmelia.player.library.domain.analytics.model.AnalyticsEvent
import nl.telmelia.player.library.domain.analytics.model.PlayerPageTracker
import nl.telmelia.player.library.domain.analytics.model.StreamConfiguration
import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.domain.common.model.PlayerSource

/**
 * Passing playbackStarted as true makes the first onPlaying of this instance log a ResumeEvent
 * instead of a StartEvent.
 */
internal class AnalyticsPlayerListener(
    private val pageTracker: PlayerPageTracker,
    private val playerEventEmitter: PlaybackObserver,
    private var streamConfiguration: StreamConfiguration,
    private var playbackStarted: Boolean,
    startTimer: Boolean,
) : PlayerListener {
    /**
     * Null whenever no ticks are scheduled; each Timer has its own thread, so an old one must be
     * cancelled before it is replaced.
     */
    private var positionTimer: Timer? = null

    init {
        // The reset comes first so the initialization check below sees the tracker after the
        // reset.
        pageTracker.resetStreamTracker()
        ensureTrackerInitialized()
        playerEventEmitter.addListener(this)
        if (startTimer) startPositionTimer()
    }

    fun cancelPositionTimer() {
        positionTimer?.cancel()
        positionTimer = null
    }

    private fun ensureTrackerInitialized() {
        if (!pageTracker.isTrackerInitialized()) {
            pageTracker.initializeTracker(streamConfiguration)
        }
    }

    private fun startPositionTimer() {
        // Cancelling first keeps repeated onPlaying calls from stacking several timers that each
        // log TimeEvents.
        positionTimer?.cancel()

        positionTimer =
            Timer().apply {
                // The first tick comes 1000 ms after start, then every 1000 ms; the task runs on
                // the timer's thread and reads currentPosition from there.
                scheduleAtFixedRate(
                    object : TimerTask() {
                        override fun run() {
                            pageTracker.logEvent(
                                AnalyticsEvent.PlaybackEvent.TimeEvent(
                                    playerEventEmitter.currentPosition,
                                ),
                            )
                        }
                    },
                    1000L,
                    1000L,
                )
            }
    }

    fun logStopIfPlaying() {
        // Logs at most one stop: clearing the flag makes later calls do nothing until onPlaying
        // sets it again.
        if (playbackStarted) {
            pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.StopEvent(playerEventEmitter.currentPosition))
            playbackStarted = false
        }
    }

    fun release() {
        cancelPositionTimer()
        playerEventEmitter.removeListener(this)
    }

    override fun onDestroy(position: Double) {
        // The timer is cancelled before the stop is logged, so no further tick is scheduled after
        // the StopEvent.
        release()
        logStopIfPlaying()
    }

    override fun onPlaying(position: Double) {
        startPositionTimer()
        // Example: the first onPlaying logs StartEvent and sets the flag; after onPaused, the next
        // onPlaying logs ResumeEvent at its position.
        if (playbackStarted) {
            pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.ResumeEvent(position))
        } else {
            playbackStarted = true
            pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.StartEvent(position))
        }
    }

    override fun onPaused(position: Double) {
        // playbackStarted stays set, so resuming after a pause is logged as a resume.
        cancelPositionTimer()
        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.PauseEvent(position))
    }

    override fun onPlaybackFinished(position: Double) {
        cancelPositionTimer()
        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.CompleteEvent(position))
    }

    override fun onReady(position: Double) {
        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.LoadCompleteEvent(position))
    }

    override fun onInactive(position: Double) {
        cancelPositionTimer()
        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.StopEvent(position))
    }

    override fun onPlay(position: Double) {
        // No-op
    }

    override fun onSourceLoaded(
        position: Double,
        playerSource: PlayerSource,
    ) {
        // Values already in the configuration win. An infinite source duration counts as unknown:
        // with no configured length, a duration of 120.0 gives 120.0, while POSITIVE_INFINITY
        // falls back to fallBackDuration(isLive). isLiveStream always comes from the source.
        streamConfiguration =
            streamConfiguration.copy(
                streamLengthInSeconds =
                    streamConfiguration.streamLengthInSeconds
                        ?: playerSource.duration.takeIf { it != Double.POSITIVE_INFINITY }
                        ?: StreamConfiguration.fallBackDuration(playerSource.isLive),
                avType = streamConfiguration.avType ?: playerSource.avType,
                isLiveStream = playerSource.isLive,
            )

        // Initializes with the filled-in configuration only if the tracker is not initialized yet;
        // otherwise the updated configuration is just kept here.
        ensureTrackerInitialized()
    }

    override fun onFullScreenEntered(position: Double) {
        pageTracker.logEvent(AnalyticsEvent.ClickEvent.FullscreenEvent(position))
    }

    override fun onFullScreenExited(position: Double) {
        pageTracker.logEvent(AnalyticsEvent.ClickEvent.WindowedEvent(position))
    }

    override fun onSeek(
        fromPosition: Double,
        toPosition: Double,
    ) {
        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.SeekingEvent(fromPosition, toPosition))
    }

    override fun onStallStarted(position: Double) {
        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.BufferingEvent(position))
    }

    override fun onStallEnded(position: Double) {
        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.BufferingCompleteEvent(position))
    }

    override fun onTimeChanged(position: Double) {
        // No-op
    }

    override fun onCastStarted() {
        // No-op
    }

    override fun onCastStopped() {
        // No-op
    }

    override fun onCastTimeUpdated(time: Long) {
        // No-op
    }

    override fun onSourceLoad(position: Double) {
        // Pairs with onReady: LoadEvent when loading begins, LoadCompleteEvent when the player is
        // ready.
        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.LoadEvent(position))
    }

    override fun onSourceError(position: Double) {
        // No-op
    }
}
