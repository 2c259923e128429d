/*
 * Defines the closed set of events a PlayerPageTracker receives through logEvent, in three sealed
 * groups. Button events carry the toggled state or nothing, while click and playback events carry
 * a position. Because every group is sealed, a when over AnalyticsEvent can be exhaustive without
 * an else branch, and adding a subclass makes such whens fail to compile until they handle it.
 */
package nl.telmelia.player.library.domain.analytics.model

sealed class AnalyticsEvent {
    // --------------------------------
    // Events logged at a button action
    sealed class ButtonEvent : AnalyticsEvent() {
        class PiPEvent(val isPiPEnabled: Boolean) : ButtonEvent()

        class FullscreenEvent(val goingFullscreen: Boolean) : ButtonEvent()

        class PlayPauseEvent(val isPlayPressed: Boolean) : ButtonEvent()

        class MuteUnmuteEvent(val isMuted: Boolean) : ButtonEvent()

        /**
         * Buttons with no state to report are objects, so every log of them uses the same
         * instance.
         */
        object GoBackToLiveEvent : ButtonEvent()

        object WatchFromStartEvent : ButtonEvent()

        object CastButtonEvent : ButtonEvent()

        object SettingsEvent : ButtonEvent()

        object PlayNextEvent : ButtonEvent()
    }

    // --------------------------------
    // Events logged at button interaction events
    sealed class ClickEvent(val position: Double) : AnalyticsEvent() {
        class FullscreenEvent(position: Double) : ClickEvent(position)

        class WindowedEvent(position: Double) : ClickEvent(position)
    }

    // --------------------------------
    // Events logged at playback events
    sealed class PlaybackEvent(val position: Double) : AnalyticsEvent() {
        class LoadEvent(position: Double) : PlaybackEvent(position)

        class LoadCompleteEvent(position: Double) : PlaybackEvent(position)

        class StartEvent(position: Double) : PlaybackEvent(position)

        class PauseEvent(position: Double) : PlaybackEvent(position)

        class ResumeEvent(position: Double) : PlaybackEvent(position)

        class BufferingEvent(position: Double) : PlaybackEvent(position)

        class BufferingCompleteEvent(position: Double) : PlaybackEvent(position)

        class StopEvent(position: Double) : PlaybackEvent(position)

        /**
         * The inherited position holds the seek target, so SeekingEvent(10.0, 42.0) has seekFrom
         * 10.0 and position 42.0.
         */
        class SeekingEvent(val seekFrom: Double, to: Double) : PlaybackEvent(to)

        class TimeEvent(position: Double) : PlaybackEvent(position)

        class CompleteEvent(position: Double) : PlaybackEvent(position)
    }
}
