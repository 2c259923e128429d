/*
 * Throttles stream waypoint events per stream and passes every other event straight to the action.
 * Each stream id gets its own StreamTimer, created on first use. Start, resume and
 * buffering-complete events may restart a stream's timer, pause and buffering stop it, and
 * complete or stop reset it. A waypoint runs only once enough running time has passed since the
 * last registered waypoint, so paused time does not count.
 */
package nl.telmelia.tag.sdk.throttler

import kotlin.time.Duration.Companion.seconds
import nl.telmelia.tag.sdk.internal.utils.TimeProvider
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.TagEvent
import nl.telmelia.tag.sdk.requireStreamEvent
import nl.telmelia.tag.sdk.throttler.utils.StreamTimer

/**
 * An implementation of the [EventThrottler].
 */
public class EventThrottlerImpl(
    private val timeProvider: TimeProvider,
    private val config: ThrottlerConfig,
) : EventThrottler {
    /**
     * Keyed by stream id; entries are added on first use and afterwards only reset.
     */
    private val streamTimers: MutableMap<String, StreamTimer> = mutableMapOf()

    private fun getStreamTimerFor(tagEvent: TagEvent): StreamTimer {
        // Get streamId from stream context
        val streamId = tagEvent.requireStreamEvent().streamContext.streamId
        return streamTimers.getOrElse(streamId) {
            val newTimer = StreamTimer(timeProvider = timeProvider)
            streamTimers[streamId] = newTimer
            newTimer
        }
    }

    private fun isFirstWaypoint(tagEvent: TagEvent): Boolean = getStreamTimerFor(tagEvent).timeSinceLastEvent == null

    override fun throttleIfNecessary(
        event: TagEvent,
        action: (TagEvent) -> Unit,
    ): Unit =
        when (event.eventType) {
            EventType.STREAM_WAYPOINT -> {
                val timer = getStreamTimerFor(event)
                // With firstPeriod 60s, a last waypoint at 30s running time uses
                // firstPeriodInterval, while one at 70s uses defaultEventInterval; with no
                // waypoint yet, the current running time decides.
                val eventInterval =
                    if ((timer.lastEventRunningTime ?: timer.runningTime) <= config.firstPeriod) {
                        config.firstPeriodInterval
                    } else {
                        config.defaultEventInterval
                    }
                when {
                    // The first waypoint of a stream, or the first after a reset, only starts the
                    // timer and becomes the reference, and the action is not called.
                    isFirstWaypoint(event) -> {
                        timer.start()
                        timer.registerEvent()
                    }
                    timer.elapsedSinceLastEvent >= eventInterval -> {
                        timer.registerEvent()
                        action(event)
                    }
                    else -> Unit
                }
            }
            EventType.STREAM_START, EventType.STREAM_RESUME, EventType.STREAM_BUFFERING_COMPLETE -> {
                val timer = getStreamTimerFor(event)
                // A fresh or reset timer stays stopped here, so its clock starts at the first
                // waypoint.
                if (timer.runningTime > 0.seconds) {
                    timer.start()
                }
                action(event)
            }
            EventType.STREAM_PAUSE, EventType.STREAM_BUFFERING -> {
                val timer = getStreamTimerFor(event)
                timer.stop()
                action(event)
            }
            EventType.STREAM_COMPLETE, EventType.STREAM_STOP -> {
                val timer = getStreamTimerFor(event)
                timer.reset()
                action(event)
            }
            else -> action(event)
        }
}
