/*
 * Starts the builder chain. It takes the stream length, builds a new context that holds only that
 * value, and passes it with the factory and logger to the id step.
 */
package nl.telmelia.tag.sdk.builder.streamtracker.step

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerFactory

public class StreamBuilderLengthStep(
    private val factory: StreamTrackerFactory,
    private val logger: Logger
) {
    public fun withStreamLength(streamLength: Double): StreamBuilderIdStep {
        // Zero and negative lengths, for example 0.0 or -5.0, only log an error. The chain goes on
        // with that value stored.
        if (streamLength <= 0) {
            logger.e("StreamLength should be greater than 0")
        }
        val builderContext = StreamTrackerBuilderContext(streamLength = streamLength)
        return StreamBuilderIdStep(builderContext, factory, logger)
    }
}
