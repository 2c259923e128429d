/*
 * Last step of the stream tracker builder chain: it turns the collected context into a tracker.
 */
package nl.telmelia.tag.sdk.builder.streamtracker.step

import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerFactory
import nl.telmelia.tag.sdk.tracker.StreamTracker

public class StreamBuilderFinalStep(
    private val builderContext: StreamTrackerBuilderContext,
    private val factory: StreamTrackerFactory
) {
    /**
     * Each call passes the same context to factory.create again, so calling build twice asks the
     * factory for a second tracker.
     */
    public fun build(): StreamTracker {
        return factory.create(builderContext)
    }
}
