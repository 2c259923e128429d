package nl.telmelia.tag.sdk.builder.streamtracker

import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.internal.domain.StreamEventDispatcher
import nl.telmelia.tag.sdk.internal.domain.model.StreamContext
import nl.telmelia.tag.sdk.internal.domain.tracker.StreamTrackerImpl
import nl.telmelia.tag.sdk.tracker.StreamTracker

/**
 * Instantiation of [StreamTracker]-objects.
 *
 * @property eventDispatcher The object that will handle the eventual posting of events.
 */
internal class StreamTrackerFactoryImpl(private val eventDispatcher: StreamEventDispatcher) : StreamTrackerFactory {

    /** Transforms the [context] from builder-object [StreamTrackerBuilderContext] to object-type [StreamContext].
     *
     * @throws NpoTagException In case not all properties have been filled into the [StreamTrackerBuilderContext].
     * @return The object a [StreamTracker] requires.
     */
    private fun toStreamContext(context: StreamTrackerBuilderContext): StreamContext {
        // Arguments are checked in order, so only the first null field (streamId first, isLive
        // last) is reported. streamLength is never checked, and isLive = false is accepted.
        return StreamContext(
            context.streamLength,
            context.streamId ?: throw NpoTagException("StreamId can't be null in StreamTrackerBuilderContext"),
            context.playerId ?: throw NpoTagException("PlayerId can't be null in StreamTrackerBuilderContext"),
            context.avType ?: throw NpoTagException("AvType can't be null in StreamTrackerBuilderContext"),
            context.playerVersion
                ?: throw NpoTagException("PlayerVersion can't be null in StreamTrackerBuilderContext"),
            context.skoPlayerVersion
                ?: throw NpoTagException("SkoPlayerVersion can't be null in StreamTrackerBuilderContext"),
            context.isLive ?: throw NpoTagException("IsLive can't be null in StreamTrackerBuilderContext")
        )
    }

    /**
     * Creates a [StreamTracker]-object that can start tracking events.
     *
     * @param builderContext The data collected by the builder.
     * @return The created tracker.
     */
    override fun create(builderContext: StreamTrackerBuilderContext): StreamTracker {
        // Conversion runs before the tracker is made. A missing field throws NpoTagException here,
        // and no tracker or dispatcher use happens.
        return StreamTrackerImpl(toStreamContext(builderContext), eventDispatcher)
    }
}
