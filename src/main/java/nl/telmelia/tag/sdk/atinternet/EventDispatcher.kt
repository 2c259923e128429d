/*
 * Routes each TagEvent by its event type. Page views and supported clicks become Piano events
 * through the mapper, while stream events become calls on the media tracker with properties from
 * the same mapper, and recommendation events are dropped. Stream positions pass through two
 * helpers that keep live positions as given and convert other positions from seconds. When a
 * branch lacks data it needs, it throws NpoTagException instead of sending a partial event.
 */
package nl.telmelia.tag.sdk.atinternet

import io.piano.analytics.PianoAnalytics
import media.PianoMediaTracker
import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.StreamEvent
import nl.telmelia.tag.sdk.model.TagEvent
import nl.telmelia.tag.sdk.requireStreamEvent

internal class EventDispatcher(
    private val pianoAnalytics: PianoAnalytics,
    private val pianoMediaTracker: PianoMediaTracker,
    private val eventMapper: EventMapper,
    private val logger: Logger
) {

    /**
     * Exceptions from the mapper or the tracker are not caught here and reach whoever calls
     * dispatch.
     */
    fun dispatch(event: TagEvent) {
        when (event.eventType) {
            EventType.PAGE_VIEW -> {
                pianoAnalytics.sendEvent(eventMapper.toPianoEvent(event))
            }
            EventType.CLICK -> {
                // A null click event or a null click type ends at the throw below. ClickType.Other
                // is logged and dropped, which also keeps it away from the mapper, whose
                // click-type conversion throws for Other.
                event.pageEvent.clickEvent?.type?.let { clickType ->
                    when (clickType) {
                        is ClickType.Action,
                        is ClickType.Download,
                        is ClickType.Exit,
                        is ClickType.Navigation -> {
                            pianoAnalytics.sendEvent(eventMapper.toPianoEvent(event))

                        }
                        is ClickType.Other -> logger.i("ClickEvent of type ${clickType.name} is not supported by ATInternet")
                    }
                } ?: throw NpoTagException("ClickEvent can't be null if eventType is ${EventType.CLICK.name}")
            }
            EventType.STREAM_WAYPOINT -> {
                pianoMediaTracker.waypoint(
                    cursorPosition = getCursorPosition(event.requireStreamEvent()),
                    properties = eventMapper.toPianoProperties(event)
                )

            }
            // Named arguments are evaluated in the order written, so a missing seekFrom throws
            // before the cursor position or properties are computed. Both positions follow the
            // same live or non-live rule.
            EventType.STREAM_SEEK -> {
                pianoMediaTracker.seek(
                    seekFromPosition = getSeekFromPosition(event.requireStreamEvent())
                        ?: throw NpoTagException("SeekFrom parameter it required for STREAM_SEEK event"),
                    seekToPosition = getCursorPosition(event.requireStreamEvent()),
                    properties = eventMapper.toPianoProperties(event)
                )
            }
            EventType.STREAM_PAUSE -> {
                pianoMediaTracker.pause(
                    cursorPosition = getCursorPosition(event.requireStreamEvent()),
                    properties = eventMapper.toPianoProperties(event)
                )
            }
            EventType.STREAM_RESUME -> {
                pianoMediaTracker.resume(
                    cursorPosition = getCursorPosition(event.requireStreamEvent()),
                    properties = eventMapper.toPianoProperties(event)
                )
            }
            EventType.STREAM_BUFFERING -> {
                pianoMediaTracker.buffering(
                    cursorPosition = getCursorPosition(event.requireStreamEvent()),
                    properties = eventMapper.toPianoProperties(event)
                )
            }
            // Buffering complete, load complete, fullscreen and windowed pass only properties,
            // with no cursor position.
            EventType.STREAM_BUFFERING_COMPLETE -> {
                pianoMediaTracker.bufferingComplete(
                    properties = eventMapper.toPianoProperties(event)
                )
            }
            EventType.STREAM_LOAD -> {
                pianoMediaTracker.buffering(
                    cursorPosition = getCursorPosition(event.requireStreamEvent()),
                    properties = eventMapper.toPianoProperties(event)
                )
            }
            EventType.STREAM_LOAD_COMPLETE -> {
                pianoMediaTracker.loadComplete(
                    properties = eventMapper.toPianoProperties(event)
                )
            }
            EventType.STREAM_FULLSCREEN -> {
                pianoMediaTracker.fullscreen(
                    properties = eventMapper.toPianoProperties(event)
                )
            }
            EventType.STREAM_WINDOWED -> {
                pianoMediaTracker.windowed(
                    properties = eventMapper.toPianoProperties(event)
                )
            }
            EventType.STREAM_START -> {
                pianoMediaTracker.start(
                    cursorPosition = getCursorPosition(event.requireStreamEvent()),
                    properties = eventMapper.toPianoProperties(event)
                )
            }
            // Complete and stop share one tracker call, so they are reported identically.
            EventType.STREAM_COMPLETE,
            EventType.STREAM_STOP -> {
                pianoMediaTracker.stop(
                    cursorPosition = getCursorPosition(event.requireStreamEvent()),
                    properties = eventMapper.toPianoProperties(event)
                )
            }
            // Recommendation events are accepted and ignored, so they never reach the mapper,
            // which would throw for them.
            EventType.RECOMMENDATION_OFFER -> Unit
            EventType.RECOMMENDATION_CHOICE -> Unit
        }
    }

    // Live positions are passed on as they are; other positions are seconds and get converted to milliseconds
    private fun getCursorPosition(streamEvent: StreamEvent): Int {
        return if (streamEvent.streamContext.isLive) {
            streamEvent.streamPosition.toInt()
        } else {
            secondsToMilliseconds(streamEvent.streamPosition)
        }
    }

    /**
     * Uses the same live or non-live rule as getCursorPosition. A missing seekFrom stays null, so
     * the seek branch can throw with its own message.
     */
    private fun getSeekFromPosition(streamEvent: StreamEvent): Int? {
        return if (streamEvent.streamContext.isLive) {
            streamEvent.seekFrom?.toInt()
        } else {
            streamEvent.seekFrom?.let { secondsToMilliseconds(it) }
        }
    }
}
