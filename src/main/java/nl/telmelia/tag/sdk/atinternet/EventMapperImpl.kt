/*
 * Builds the Piano form of a TagEvent: a name chosen from the event type and click type, plus one
 * property map. That map is assembled from page, tag, platform and inferred context, and is
 * extended with stream fields when a stream event is present and with click fields when a click
 * event is present. Only page views and clicks can become a Piano Event; every other type throws,
 * so callers route those elsewhere.
 */
package nl.telmelia.tag.sdk.atinternet

import io.piano.analytics.Event
import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.TagEvent

internal class EventMapperImpl : EventMapper {

    /**
     * Other has no Piano name and throws, so callers must filter it out before asking for a click
     * event.
     */
    private fun ClickType.toAtInternetClickType(): String {
        return when (this) {
            is ClickType.Action -> "action"
            is ClickType.Download -> "download"
            is ClickType.Exit -> "exit"
            is ClickType.Navigation -> "navigation"
            is ClickType.Other -> throw NpoTagException("ClickType.Other can't be sent to AtInternet")
        }
    }

    @Throws(NpoTagException::class)
    override fun toPianoEvent(tagEvent: TagEvent): Event {
        // A page view becomes "page.display" and an Action click becomes "click.action". Every
        // stream and recommendation type throws instead of producing a name.
        val event = when (tagEvent.eventType) {
            EventType.PAGE_VIEW -> "page.display"
            EventType.CLICK -> "click.${tagEvent.pageEvent.clickEvent?.type?.toAtInternetClickType()}"
            EventType.STREAM_WAYPOINT,
            EventType.STREAM_SEEK,
            EventType.STREAM_PAUSE,
            EventType.STREAM_RESUME,
            EventType.STREAM_COMPLETE,
            EventType.STREAM_BUFFERING,
            EventType.STREAM_BUFFERING_COMPLETE,
            EventType.STREAM_LOAD,
            EventType.STREAM_LOAD_COMPLETE,
            EventType.STREAM_START,
            EventType.STREAM_FULLSCREEN,
            EventType.STREAM_WINDOWED,
            EventType.RECOMMENDATION_OFFER,
            EventType.RECOMMENDATION_CHOICE,
            EventType.STREAM_STOP -> throw NpoTagException("${tagEvent.eventType} can't be mapped to PianoEvent")
        }

        // The same property map used for media tracker calls is attached here, so page and click
        // events carry the full page context too.
        return Event(
            event,
            toPianoProperties(tagEvent)
        )
    }

    override fun toPianoProperties(tagEvent: TagEvent): Map<String, Any?> {
        // Every key below is present even when its source value is null, so absent fields stay in
        // the map as null entries rather than being left out.
        val properties = mutableMapOf<String, Any?>(
            "page" to tagEvent.pageEvent.pageContext.pageName,
            "page_chapter1" to tagEvent.pageEvent.pageContext.chapter1,
            "page_chapter2" to tagEvent.pageEvent.pageContext.chapter2,
            "page_chapter3" to tagEvent.pageEvent.pageContext.chapter3,
            "location" to tagEvent.pageEvent.pageContext.location,
            "referrer" to tagEvent.pageEvent.pageContext.referrer,
            "platform" to tagEvent.tagContext.platform,
            "platform_version" to tagEvent.tagContext.platformVersion,
            "sdk_version" to tagEvent.platformContext.sdkVersion,
            "contextID" to tagEvent.pageEvent.pageContext.contentContextId,
            "user_type" to tagEvent.tagContext.userSubscription,
            "ise_keyword" to tagEvent.pageEvent.pageContext.queryContext,
            "customlabel_1" to tagEvent.pageEvent.pageContext.customLabel1,
            "customlabel_2" to tagEvent.pageEvent.pageContext.customLabel2,
            "customlabel_3" to tagEvent.pageEvent.pageContext.customLabel3,
            "customlabel_4" to tagEvent.pageEvent.pageContext.customLabel4,
            "customlabel_5" to tagEvent.pageEvent.pageContext.customLabel5,
            "error_code" to tagEvent.pageEvent.pageContext.errorCode,
            "programma" to tagEvent.pageEvent.pageContext.program,
            "obleria" to tagEvent.pageEvent.pageContext.broadcasters,
            // 1 for the home page, 0 otherwise
            "c_nmo_02" to if (tagEvent.pageEvent.pageContext.pageName == "home") 1 else 0,
            "cs_fpid" to tagEvent.inferredContext.damId
        )

        tagEvent.pageEvent.streamEvent?.let { streamEvent ->
            val streamContext = streamEvent.streamContext
            // Duration is always converted from seconds, whether or not the stream is live.
            properties.put("av_content_duration", secondsToMilliseconds(streamContext.streamLength))
            properties.put("av_content_id", streamContext.streamId)
            properties.put("av_content_type", streamContext.avType)
            properties.put("av_player", streamContext.playerId)
            properties.put("player_version", streamContext.playerVersion)
            properties.put("av_player_version", streamContext.skoPlayerVersion)
            properties.put("av_broadcasting_type", if (streamContext.isLive) "live" else "clip" )
            // Live offsets are added only for live streams, so clip events carry no live_offset
            // keys at all rather than null ones.
            if (streamContext.isLive) {
                properties.put("live_offset_sec", streamEvent.liveOffset)
                properties.put("live_offset_from_sec", streamEvent.liveOffsetFrom)
            }
        }

        // Click fields are added whenever a click event is present, whatever the event type, so a
        // page view that carries a click event also gets them.
        tagEvent.pageEvent.clickEvent?.let { clickEvent ->
            properties.put("click", clickEvent.name)
            properties.put("event_name", clickEvent.type)
            properties.put("click_chapter1", clickEvent.chapter1)
            properties.put("click_chapter2", clickEvent.chapter2)
            properties.put("click_chapter3", clickEvent.chapter3)
        }

        return properties
    }
}
