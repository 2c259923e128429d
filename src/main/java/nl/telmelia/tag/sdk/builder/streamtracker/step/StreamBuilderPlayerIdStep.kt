/*
 * Third step: it stores the player id in a copy of the context and moves on to the AV type step.
 */
package nl.telmelia.tag.sdk.builder.streamtracker.step

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerFactory

public class StreamBuilderPlayerIdStep(
    private val builderContext: StreamTrackerBuilderContext,
    private val factory: StreamTrackerFactory,
    private val logger: Logger
) {
    public fun withPlayerId(id: String): StreamBuilderPlayerTypeStep {
        // isBlank is true for "" and for whitespace only, such as "  ". The error is logged, but
        // the blank id is still stored and the chain continues.
        if (id.isBlank()) {
            logger.e("PlayerId  should not be empty")
        }

        return StreamBuilderPlayerTypeStep(builderContext.copy(playerId = id), factory, logger)
    }
}
