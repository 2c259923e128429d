/*
 * Turns stream player actions into StreamEvents for one stream context and sends each to the
 * dispatcher with its own event type. Every single-position action goes through one helper, and
 * seek goes through a two-position variant. For live streams the helpers add absolute times, the
 * current epoch seconds plus the stream position, while non-live streams carry only the positions.
 */
package nl.telmelia.tag.sdk.internal.domain.tracker

import nl.telmelia.tag.sdk.internal.domain.StreamEventDispatcher
import nl.telmelia.tag.sdk.internal.domain.model.StreamContext
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.StreamEvent
import nl.telmelia.tag.sdk.tracker.StreamTracker

/**
 * Internal implementation of StreamTracker.
 *
 * @property streamContext Context for current tracker
 * @property streamEventDispatcher Dispatcher to send stream events
 */
internal class StreamTrackerImpl(
    private val streamContext: StreamContext,
    private val streamEventDispatcher: StreamEventDispatcher
) : StreamTracker {

    /**
     * Live example: now 1000.0 and position 12.5 give an absolute time of 1012.5, a null second
     * time and position 12.5; a non-live stream gets only the position.
     */
    private fun StreamContext.toStreamEvent(streamPosition: Double): StreamEvent {
        val live = isLive
        // Long millis divided by a Double yields fractional seconds, so sub-second precision is
        // kept.
        val now = System.currentTimeMillis() / MILLIS_IN_SECOND

        return if (live) {
            StreamEvent(this, now + streamPosition, null, streamPosition)
        } else {
            StreamEvent(this, streamPosition)
        }
    }

    /**
     * Both positions share one now value, so for a live seek the two absolute times differ by
     * exactly to minus from. Arguments are ordered target first, then origin.
     */
    private fun StreamContext.toStreamEvent(from: Double, to: Double): StreamEvent {
        val live = isLive
        val now = System.currentTimeMillis() / MILLIS_IN_SECOND

        return if (live) {
            // Example with now 1000.0, from 30.0 and to 90.0: absolute times 1090.0 and 1030.0,
            // then positions 90.0 and 30.0.
            StreamEvent(this, now + to, now + from, to, from)
        } else {
            StreamEvent(this, to, from)
        }
    }

    override fun buffering(position: Double) {
        streamEventDispatcher.dispatch(EventType.STREAM_BUFFERING, streamContext.toStreamEvent(position))
    }

    override fun bufferingComplete(position: Double) {
        streamEventDispatcher.dispatch(EventType.STREAM_BUFFERING_COMPLETE, streamContext.toStreamEvent(position))
    }

    override fun complete(position: Double) {
        streamEventDispatcher.dispatch(EventType.STREAM_COMPLETE, streamContext.toStreamEvent(position))
    }

    override fun fullscreen(position: Double) {
        streamEventDispatcher.dispatch(EventType.STREAM_FULLSCREEN, streamContext.toStreamEvent(position))
    }

    override fun load(position: Double) {
        streamEventDispatcher.dispatch(EventType.STREAM_LOAD, streamContext.toStreamEvent(position))
    }

    override fun loadComplete(position: Double) {
        streamEventDispatcher.dispatch(EventType.STREAM_LOAD_COMPLETE, streamContext.toStreamEvent(position))
    }

    override fun pause(position: Double) {
        streamEventDispatcher.dispatch(EventType.STREAM_PAUSE, streamContext.toStreamEvent(position))
    }

    override fun resume(position: Double) {
        streamEventDispatcher.dispatch(EventType.STREAM_RESUME, streamContext.toStreamEvent(position))
    }

    /**
     * Seek is the only action that uses the from-to helper.
     */
    override fun seek(from: Double, to: Double) {
        streamEventDispatcher.dispatch(EventType.STREAM_SEEK, streamContext.toStreamEvent(from, to))
    }

    override fun start(position: Double) {
        streamEventDispatcher.dispatch(EventType.STREAM_START, streamContext.toStreamEvent(position))
    }

    override fun stop(position: Double) {
        streamEventDispatcher.dispatch(EventType.STREAM_STOP, streamContext.toStreamEvent(position))
    }

    /**
     * The event type for time is STREAM_WAYPOINT.
     */
    override fun time(position: Double) {
        streamEventDispatcher.dispatch(EventType.STREAM_WAYPOINT, streamContext.toStreamEvent(position))
    }

    override fun windowed(position: Double) {
        streamEventDispatcher.dispatch(EventType.STREAM_WINDOWED, streamContext.toStreamEvent(position))
    }

    companion object {
        // Double keeps the epoch seconds exact; a Float rounds them to steps of 128 seconds
        private const val MILLIS_IN_SECOND = 1000.0
    }
}
