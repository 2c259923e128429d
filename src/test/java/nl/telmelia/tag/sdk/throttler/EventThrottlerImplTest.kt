/*
 * Drives the throttler with a settable clock and records which events reach its callback, with
 * their second. Each test then compares the passed list against a worked timeline.
 */
package nl.telmelia.tag.sdk.throttler

import kotlin.time.Duration.Companion.seconds
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.domain.model.PageContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation
import nl.telmelia.tag.sdk.internal.domain.model.StreamContext
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.internal.utils.TimeProvider
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.StreamEvent
import nl.telmelia.tag.sdk.model.TagEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class EventThrottlerImplTest {
    /**
     * The time in seconds, set per event by send; TimeProvider reports it in milliseconds.
     */
    private var nowSeconds = 0L
    private val clock = object : TimeProvider {
        override fun getCurrentTimeMillis() = nowSeconds * 1000
        override fun timePassedSince(timestamp: Long) = getCurrentTimeMillis() - timestamp
    }

    /** The AT Internet plugin's rule: every 10 s of playing time in the first minute, then every minute. */
    private val throttler = EventThrottlerImpl(
        clock,
        ThrottlerConfig(firstPeriod = 60.seconds, firstPeriodInterval = 10.seconds, defaultEventInterval = 60.seconds)
    )
    /**
     * Each entry is the second and type of an event the throttler let through.
     */
    private val passed = mutableListOf<String>()

    private fun send(atSeconds: Long, type: EventType) {
        nowSeconds = atSeconds
        throttler.throttleIfNecessary(event(type)) { passed += "$atSeconds $type" }
    }

    @Test
    fun waypointsPassOncePerIntervalOfPlayingTimeAndLessOftenAfterTheFirstPeriod() {
        send(0, EventType.STREAM_START)
        // Waypoints come every 5 s from 0 to 200. The one at 0 is dropped, one passes every 10 s
        // up to 70, and after that only the ones at 130 and 190 pass, 60 s apart.
        for (second in 0L..200L step 5) send(second, EventType.STREAM_WAYPOINT)

        assertEquals(
            listOf("0 STREAM_START") + listOf(10, 20, 30, 40, 50, 60, 70, 130, 190).map { "$it STREAM_WAYPOINT" },
            passed
        )
    }

    @Test
    fun pausedTimeDoesNotCountAndAStopStartsTheTimingOver() {
        send(0, EventType.STREAM_START)
        // Dropped, because no playing time has passed since the start.
        send(0, EventType.STREAM_WAYPOINT)
        send(5, EventType.STREAM_PAUSE)
        send(100, EventType.STREAM_RESUME)
        // Playing time is 5 s before the pause plus 4 s after the resume, 9 s in all, so this one
        // is dropped. At 105 it reaches 10 s and passes.
        send(104, EventType.STREAM_WAYPOINT)
        send(105, EventType.STREAM_WAYPOINT)
        // A click passes whatever the stream timing.
        send(106, EventType.CLICK)
        send(110, EventType.STREAM_STOP)
        // The stop restarts the timing at 110. This waypoint, 1 s later, is dropped, while the one
        // at 121, 11 s later, passes.
        send(111, EventType.STREAM_WAYPOINT)
        send(121, EventType.STREAM_WAYPOINT)

        assertEquals(
            listOf(
                "0 STREAM_START", "5 STREAM_PAUSE", "100 STREAM_RESUME", "105 STREAM_WAYPOINT",
                "106 CLICK", "110 STREAM_STOP", "121 STREAM_WAYPOINT"
            ),
            passed
        )
    }

    /**
     * Every event shares one stream context; only the type changes.
     */
    private fun event(type: EventType) = TagEvent(
        type,
        InferredContext("event", null, "party", false, "session", false, 0L),
        PlatformContext(800, 480, 2f, ScreenOrientation.PORTRAIT, "agent", "2.0.4"),
        TagContext("Radio", 0, "app", "1", null, false),
        PageEvent(
            PageContext("player"),
            streamEvent = StreamEvent(StreamContext(600.0, "stream-1", "player", "audio", "1", "1", false), 0.0)
        )
    )
}
