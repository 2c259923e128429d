/*
 * Kinds of tracked event: page views, clicks, stream playback states, and recommendation offers
 * and choices. Moshi serializes them by constant name, so renaming a constant changes the JSON.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class EventType {
    PAGE_VIEW,

    CLICK,

    STREAM_WAYPOINT,
    STREAM_SEEK,
    STREAM_PAUSE,
    STREAM_RESUME,
    STREAM_COMPLETE,
    STREAM_BUFFERING,
    STREAM_BUFFERING_COMPLETE,
    STREAM_LOAD,
    STREAM_LOAD_COMPLETE,
    STREAM_START,
    STREAM_FULLSCREEN,
    STREAM_WINDOWED,
    STREAM_STOP,

    RECOMMENDATION_OFFER,
    RECOMMENDATION_CHOICE
}
