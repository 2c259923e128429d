/*
 * Second builder step: it stores the stream id in a copy of the context, then moves on to the
 * player id step.
 */
package nl.telmelia.tag.sdk.builder.streamtracker.step

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerFactory

public class StreamBuilderIdStep(
    private val builderContext: StreamTrackerBuilderContext,
    private val factory: StreamTrackerFactory,
    private val logger: Logger
) {
    /**
     * The id is not checked here, while the later string steps check for blank values. The logger
     * is only passed on.
     */
    public fun withStreamId(id: String): StreamBuilderPlayerIdStep {
        return StreamBuilderPlayerIdStep(builderContext.copy(streamId = id), factory, logger)
    }
}
