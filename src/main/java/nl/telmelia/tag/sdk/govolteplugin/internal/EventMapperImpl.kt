/*
 * Converts an SDK TagEvent into the GovolteEvent payload that EventDispatcher submits.
 * toGovolteEvent fills the top-level identity fields from inferredContext and platformContext,
 * then toParameters builds the nested sections from pageEvent, tagContext and platformContext
 * through the private helpers. The stream, recommendation and click sections are null when the
 * source event lacks them. Enum values are turned into fixed strings by exhaustive when blocks.
 * The only state held is one shared date formatter, used for the client timestamp.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.ChaptersParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.ClickParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.CustomLabels
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.DestinationsParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.GovolteEvent
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.NpoParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.Parameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.RecommendationParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.ScreenParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.StreamParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.TopspinParameters
import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.model.EnvironmentType
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.RecommendationEvent
import nl.telmelia.tag.sdk.model.StreamEvent
import nl.telmelia.tag.sdk.model.TagEvent

/**
 * Maps the TagEvent to the GovolteEvent.
 **/
internal class EventMapperImpl : EventMapper {

    /**
     * Called by EventDispatcher inside with(eventMapper). The IDs and new-ID flags are copied from
     * inferredContext, the timestamp is formatted as UTC text by toRFC3339, and every nested
     * section is built by toParameters.
     */
    override fun TagEvent.toGovolteEvent(): GovolteEvent =
        GovolteEvent(
            eventType = eventType.toGovolteEvenType(),
            errorCode = pageEvent.pageContext.errorCode,
            eventId = inferredContext.eventId,
            isNewPartyId = inferredContext.isPartyIdNew,
            isNewSessionId = inferredContext.isSessionIdNew,
            clientTimestampIso = inferredContext.timestamp.toRFC3339(),
            sdkVersion = platformContext.sdkVersion,
            partyId = inferredContext.partyId,
            sessionId = inferredContext.sessionId,
            parameters = toParameters()
        )

    /**
     * The stream, recommendation and click sections may be null. The custom labels, screen,
     * topspin and npo objects are always created, even when all of their fields are null.
     */
    private fun TagEvent.toParameters(): Parameters =
        Parameters(
            referrer = pageEvent.pageContext.referrer,
            location = pageEvent.pageContext.location,
            condition = pageEvent.pageContext.condition,
            topspinParameters = toTopspinParameters(),
            npoParameters = tagContext.toNpoParameters(),
            customLabels = CustomLabels(
                label1 = pageEvent.pageContext.customLabel1,
                label2 = pageEvent.pageContext.customLabel2,
                label3 = pageEvent.pageContext.customLabel3,
                label4 = pageEvent.pageContext.customLabel4,
                label5 = pageEvent.pageContext.customLabel5
            ),
            stream = pageEvent.streamEvent?.toStreamParameters(),
            screen = ScreenParameters(
                height = platformContext.screenHeightPx,
                width = platformContext.screenWidthPx,
                pixelRatio = platformContext.screenPixelRatio,
                orientation = when (platformContext.screenOrientation) {
                    // The when lists both ScreenOrientation values with no else branch, so a new
                    // orientation constant stops this from compiling until it is mapped.
                    ScreenOrientation.PORTRAIT -> "portrait"
                    ScreenOrientation.LANDSCAPE -> "landscape"
                }
            ),
            recommendation = pageEvent.toRecommendation(),
            click = pageEvent.toClick()
        )

    /**
     * Copies the four user fields of the tag context one to one; none of them is checked or
     * required.
     */
    private fun TagContext.toNpoParameters() = NpoParameters(
        profileId = userProfile,
        pseudoId = userPseudoId,
        subscription = userSubscription,
        userId = userId
    )

    /**
     * avType is null when the page event carries no stream.
     */
    private fun TagEvent.toTopspinParameters() = TopspinParameters(
        avType = pageEvent.streamEvent?.streamContext?.avType,
        brand = tagContext.brand,
        brandId = tagContext.brandId,
        environment = tagContext.environment.toGovolteEnvironment(),
        broadcaster = pageEvent.pageContext.broadcasters,
        chapters = ChaptersParameters(
            chapter1 = pageEvent.pageContext.chapter1,
            chapter2 = pageEvent.pageContext.chapter2,
            chapter3 = pageEvent.pageContext.chapter3
        ),
        contentContextId = pageEvent.pageContext.contentContextId,
        nmoId = inferredContext.damId,
        pageName = pageEvent.pageContext.pageName,
        platformType = tagContext.platform,
        platformVersion = tagContext.platformVersion,
        program = pageEvent.pageContext.program
    )

    private fun PageEvent.toRecommendation(): RecommendationParameters? {
        // The section is left out only when both sources are absent. If just one is present, the
        // other's fields stay null. For example, a query "news" with no recommendation event gives
        // query "news" and null destinations, panel, panelFormat, position and offerId.
        if (this.pageContext.queryContext == null && this.recommendationEvent == null) {
            return null
        }
        return RecommendationParameters(
            query = this.pageContext.queryContext,
            destinations = recommendationEvent.toDestinations(),
            panel = recommendationEvent?.recommendationContext?.panelId,
            panelFormat = recommendationEvent?.recommendationContext?.panelFormat,
            position = recommendationEvent?.recommendationContext?.panelPosition,
            offerId = recommendationEvent?.recommendationContext?.offerId
        )
    }

    /**
     * Null when the page has no click event. Each click type maps to a fixed string, except Other,
     * which sends its own name.
     */
    private fun PageEvent.toClick(): ClickParameters? = this.clickEvent?.let { clickEvent ->
        ClickParameters(
            name = clickEvent.name,
            type = clickEvent.type.toGovolteClickType(),
            chapter1 = clickEvent.chapter1,
            chapter2 = clickEvent.chapter2,
            chapter3 = clickEvent.chapter3
        )
    }

    /**
     * A null receiver gives null, which toRecommendation relies on when only a query is present.
     */
    private fun RecommendationEvent?.toDestinations(): List<DestinationsParameters>? =
        this?.let {
            // Always a single-entry list built from the chosen offer; numberDisplayed comes from
            // the panel context, not the list size.
            listOf(
                DestinationsParameters(
                    numberDisplayed = this.recommendationContext.totalOffers,
                    contentId = this.targetId,
                    index = this.offerIndex,
                    recommender = this.recommender
                )
            )
        }

    /**
     * Flattens the shared stream context and the per-event position, seek and live-offset values
     * into one object; it is called only when the page event carries a stream.
     */
    private fun StreamEvent.toStreamParameters() =
        StreamParameters(
            playerId = this.streamContext.playerId,
            playerVersion = this.streamContext.playerVersion,
            skoPlayerVersion = this.streamContext.skoPlayerVersion,
            id = this.streamContext.streamId,
            position = this.streamPosition,
            seekFrom = this.seekFrom,
            length = this.streamContext.streamLength,
            liveOffset = this.liveOffset,
            liveOffsetFrom = this.liveOffsetFrom
        )

    /**
     * The pattern ends in a quoted literal Z, so the output is right only because the time zone is
     * set to UTC below. For example, 0L formats as 1970-01-01T00:00:00.000Z.
     */
    private val dateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    /**
     * The Long is read as milliseconds since the epoch, as Date(Long) expects.
     */
    private fun Long.toRFC3339() = dateFormat.format(Date(this))

    /**
     * The when has no else branch, so adding an EventType needs a mapping here. Page views become
     * contentView, stream events become camelCase stream names, and recommendation offers and
     * choices become offer and choice.
     */
    private fun EventType.toGovolteEvenType() = when (this) {
        EventType.PAGE_VIEW -> "contentView"
        EventType.CLICK -> "click"
        EventType.STREAM_WAYPOINT -> "streamWaypoint"
        EventType.STREAM_SEEK -> "streamSeek"
        EventType.STREAM_PAUSE -> "streamPause"
        EventType.STREAM_RESUME -> "streamResume"
        EventType.STREAM_COMPLETE -> "streamComplete"
        EventType.STREAM_BUFFERING -> "streamBuffering"
        EventType.STREAM_BUFFERING_COMPLETE -> "streamBufferingComplete"
        EventType.STREAM_LOAD -> "streamLoad"
        EventType.STREAM_LOAD_COMPLETE -> "streamLoadComplete"
        EventType.STREAM_START -> "streamStart"
        EventType.STREAM_FULLSCREEN -> "streamFullscreen"
        EventType.STREAM_WINDOWED -> "streamWindowed"
        EventType.STREAM_STOP -> "streamStop"

        EventType.RECOMMENDATION_OFFER -> "offer"
        EventType.RECOMMENDATION_CHOICE -> "choice"
    }

    /**
     * A missing environment stays null rather than getting a default value.
     */
    private fun EnvironmentType?.toGovolteEnvironment() = when (this) {
        EnvironmentType.PROD -> "prod"
        EnvironmentType.PREPROD -> "preprod"
        EnvironmentType.DEV -> "dev"
        null -> null
    }

    /**
     * The is checks cover every ClickType subtype without an else branch. Other is the only branch
     * whose output comes from the event, so Other named "share" is sent as share.
     */
    private fun ClickType.toGovolteClickType() = when (this) {
        is ClickType.Action -> "action"
        is ClickType.Download -> "download"
        is ClickType.Exit -> "exit"
        is ClickType.Navigation -> "navigation"
        is ClickType.Other -> this.name
    }


}
