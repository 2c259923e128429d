/*
 * Seventh step: it stores the live flag in a copy of the context and returns the final step.
 */
package nl.telmelia.tag.sdk.builder.streamtracker.step

import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerFactory

public class StreamBuilderPlayerIsLiveStep(
    private val builderContext: StreamTrackerBuilderContext,
    private val factory: StreamTrackerFactory
) {
    /**
     * Neither this step nor the final step takes a logger, because nothing after this point is
     * checked.
     */
    public fun withLiveStream(isLive: Boolean): StreamBuilderFinalStep {
        return StreamBuilderFinalStep(builderContext.copy(isLive = isLive), factory)
    }
}
