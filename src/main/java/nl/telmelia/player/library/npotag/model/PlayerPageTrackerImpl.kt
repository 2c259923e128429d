/*
 * Sends the player's analytics events to the tag SDK. Playback and click events go to a stream
 * tracker, which exists only after initializeTracker succeeds and until resetStreamTracker clears
 * it. Before that, the null-safe calls drop those events silently. Button events do not need the
 * stream tracker: they go straight to the page tracker as action clicks, labelled with chapter
 * names from the companion constants. Session data comes from the NpoTag instance.
 */
package nl.telmelia.player.library.npotag.model

import nl.telmelia.player.library.domain.analytics.model.AnalyticsEvent
import nl.telmelia.player.library.domain.analytics.model.PlayerPageTracker
import nl.telmelia.player.library.domain.analytics.model.StreamConfiguration
import nl.telmelia.player.library.domain.player.model.PlayerInfo
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.tracker.PageTracker
import nl.telmelia.tag.sdk.tracker.StreamTracker

class PlayerPageTrackerImpl(
    private val pageTracker: PageTracker,
    private val playerInfo: PlayerInfo,
    private val npoTag: NpoTag
) : PlayerPageTracker {
    /**
     * Null until initializeTracker builds a tracker, and null again after resetStreamTracker;
     * isTrackerInitialized reports exactly this state.
     */
    private var streamTracker: StreamTracker? = null

    /**
     * Delegates to NpoTag and returns the serialized session string unchanged.
     */
    override suspend fun getSessionData(): String {
        return npoTag.getSerializedSessionInfo()
    }

    override fun initializeTracker(streamConfiguration: StreamConfiguration) {
        // The method returns early without touching streamTracker if the live flag is missing, if
        // a non-live stream has no length, or if the AV type is missing, so any tracker built
        // earlier stays in place.
        val isLiveStream = streamConfiguration.isLiveStream ?: return

        // Live streams always get -1.0 and ignore streamLengthInSeconds; an on-demand stream with
        // a length of 600 seconds passes 600 through.
        val streamLength = if (isLiveStream) {
            -1.0
        } else {
            streamConfiguration.streamLengthInSeconds ?: return
        }

        val avType = streamConfiguration.avType?.toString() ?: return

        // Each successful call replaces the previous tracker with a new one, built from the stream
        // fields and the player identifiers.
        streamTracker =
            pageTracker.streamTrackerBuilder()
                .withStreamLength(streamLength)
                .withStreamId(streamConfiguration.streamId)
                .withPlayerId(playerInfo.playerId)
                .withAVType(avType)
                .withPlayerVersion(playerInfo.playerVersion)
                .withSkoPlayerVersion(playerInfo.skoPlayerVersion)
                .withLiveStream(isLiveStream)
                .build()
    }

    override fun isTrackerInitialized(): Boolean {
        return streamTracker != null
    }

    /**
     * Routes each event by family: playback and click events need an initialized stream tracker,
     * but button events do not.
     */
    override fun logEvent(analyticsEvent: AnalyticsEvent) {
        when (analyticsEvent) {
            is AnalyticsEvent.PlaybackEvent ->
                logPlaybackEvent(analyticsEvent)

            is AnalyticsEvent.ClickEvent ->
                logClickEvent(analyticsEvent)

            is AnalyticsEvent.ButtonEvent ->
                logButtonEvent(analyticsEvent)
        }
    }

    override fun resetStreamTracker() {
        streamTracker = null
    }

    /**
     * Maps each button event to a type string and a chapter3 category, and chapter2 is always
     * settings. For example, MuteUnmuteEvent with isMuted true logs type "volume-mute" under
     * settings and playback.
     */
    private fun logButtonEvent(event: AnalyticsEvent.ButtonEvent) {
        when (event) {
            is AnalyticsEvent.ButtonEvent.SettingsEvent ->
                logPageClick(CHAPTER2_SETTINGS, CHAPTER2_SETTINGS, CHAPTER3_BUTTON)

            is AnalyticsEvent.ButtonEvent.MuteUnmuteEvent ->
                logPageClick(
                    "volume-${if (event.isMuted) "mute" else "unmute"}",
                    CHAPTER2_SETTINGS,
                    CHAPTER3_PLAYBACK
                )

            is AnalyticsEvent.ButtonEvent.FullscreenEvent ->
                logPageClick(
                    "fullscreen-${if (event.goingFullscreen) "enabled" else "disabled"}",
                    CHAPTER2_SETTINGS,
                    CHAPTER3_PLAYBACK
                )

            is AnalyticsEvent.ButtonEvent.PlayPauseEvent ->
                logPageClick(
                    "playback-${if (event.isPlayPressed) "play" else "pause"}",
                    CHAPTER2_SETTINGS,
                    CHAPTER3_PLAYBACK
                )

            is AnalyticsEvent.ButtonEvent.PiPEvent ->
                logPageClick(
                    "screen-${if (event.isPiPEnabled) "detach" else "attach"}",
                    CHAPTER2_SETTINGS,
                    CHAPTER3_SCREEN
                )

            // Events that carry no state use fixed type strings.
            AnalyticsEvent.ButtonEvent.CastButtonEvent ->
                logPageClick("chromecast", CHAPTER2_SETTINGS, CHAPTER3_SCREEN)

            AnalyticsEvent.ButtonEvent.GoBackToLiveEvent ->
                logPageClick("live", CHAPTER2_SETTINGS, CHAPTER3_BUTTON)

            AnalyticsEvent.ButtonEvent.PlayNextEvent ->
                logPageClick("play-next", CHAPTER2_SETTINGS, CHAPTER3_BUTTON)

            AnalyticsEvent.ButtonEvent.WatchFromStartEvent ->
                logPageClick("watch-from-start", CHAPTER2_SETTINGS, CHAPTER3_BUTTON)
        }
    }

    /**
     * Both branches forward the event position; when there is no stream tracker, the call is
     * skipped without error.
     */
    private fun logClickEvent(event: AnalyticsEvent.ClickEvent) {
        when (event) {
            is AnalyticsEvent.ClickEvent.FullscreenEvent -> {
                streamTracker?.fullscreen(event.position)
            }

            is AnalyticsEvent.ClickEvent.WindowedEvent -> {
                streamTracker?.windowed(event.position)
            }
        }
    }

    /**
     * Each playback event maps one to one to the stream tracker method of the same kind and passes
     * the position; seeking also passes seekFrom as its start point.
     */
    private fun logPlaybackEvent(event: AnalyticsEvent.PlaybackEvent) {
        when (event) {
            is AnalyticsEvent.PlaybackEvent.SeekingEvent ->
                streamTracker?.seek(event.seekFrom, event.position)

            is AnalyticsEvent.PlaybackEvent.TimeEvent ->
                streamTracker?.time(event.position)

            is AnalyticsEvent.PlaybackEvent.BufferingCompleteEvent ->
                streamTracker?.bufferingComplete(event.position)

            is AnalyticsEvent.PlaybackEvent.BufferingEvent ->
                streamTracker?.buffering(event.position)

            is AnalyticsEvent.PlaybackEvent.CompleteEvent ->
                streamTracker?.complete(event.position)

            is AnalyticsEvent.PlaybackEvent.LoadCompleteEvent ->
                streamTracker?.loadComplete(event.position)

            is AnalyticsEvent.PlaybackEvent.LoadEvent ->
                streamTracker?.load(event.position)

            is AnalyticsEvent.PlaybackEvent.PauseEvent ->
                streamTracker?.pause(event.position)

            is AnalyticsEvent.PlaybackEvent.ResumeEvent ->
                streamTracker?.resume(event.position)

            is AnalyticsEvent.PlaybackEvent.StartEvent ->
                streamTracker?.start(event.position)

            is AnalyticsEvent.PlaybackEvent.StopEvent ->
                streamTracker?.stop(event.position)
        }
    }

    /**
     * Sends an action click through the page tracker, naming the player as "player_" followed by
     * playerId, so the id abc gives "player_abc".
     */
    private fun logPageClick(
        type: String,
        chapter2: String,
        chapter3: String
    ) {
        pageTracker.click(
            type,
            ClickType.Action(),
            "player_${playerInfo.playerId}",
            chapter2,
            chapter3
        )
    }

    /**
     * Chapter labels shared by the button clicks.
     */
    companion object {
        private const val CHAPTER2_SETTINGS = "settings"
        private const val CHAPTER3_SCREEN = "screen"
        private const val CHAPTER3_BUTTON = "button"
        private const val CHAPTER3_PLAYBACK = "playback"
    }
}
