/*
 * Sixth step: it stores the Sko player version in a copy of the context and moves on to the live
 * flag step.
 */
package nl.telmelia.tag.sdk.builder.streamtracker.step

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerFactory

public class StreamBuilderSkoPlayerVersionStep(
    private val builderContext: StreamTrackerBuilderContext,
    private val factory: StreamTrackerFactory,
    private val logger: Logger
) {
    public fun withSkoPlayerVersion(version: String): StreamBuilderPlayerIsLiveStep {
        // A blank version logs an error but is still copied into the context.
        if (version.isBlank()) {
            logger.e("SkoPlayerVersion should not be empty")
        }
        // The logger is dropped here because the live step's constructor takes only the context
        // and the factory.
        return StreamBuilderPlayerIsLiveStep(builderContext.copy(skoPlayerVersion = version), factory)
    }
}
