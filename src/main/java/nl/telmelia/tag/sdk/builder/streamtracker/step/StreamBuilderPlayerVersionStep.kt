/*
 * Fifth step: it stores the player version in a copy of the context and moves on to the Sko player
 * version step, passing the factory and logger along.
 */
package nl.telmelia.tag.sdk.builder.streamtracker.step

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerFactory

public class StreamBuilderPlayerVersionStep(
    private val builderContext: StreamTrackerBuilderContext,
    private val factory: StreamTrackerFactory,
    private val logger: Logger
) {
    public fun withPlayerVersion(version: String): StreamBuilderSkoPlayerVersionStep {
        // The check is only logged. A version such as " " is still stored, and the next step is
        // returned as usual.
        if (version.isBlank()) {
            logger.e("PlayerVersion should not be empty")
        }
        return StreamBuilderSkoPlayerVersionStep(builderContext.copy(playerVersion = version), factory, logger)
    }
}
