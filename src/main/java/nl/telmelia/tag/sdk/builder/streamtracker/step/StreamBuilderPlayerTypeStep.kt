/*
 * Fourth step: it stores the AV type in a copy of the context and moves on to the player version
 * step, passing the factory and logger along.
 */
package nl.telmelia.tag.sdk.builder.streamtracker.step

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.streamtracker.StreamTrackerFactory

public class StreamBuilderPlayerTypeStep(
    private val builderContext: StreamTrackerBuilderContext,
    private val factory: StreamTrackerFactory,
    private val logger: Logger
) {
    public fun withAVType(type: String): StreamBuilderPlayerVersionStep {
        // A blank type, whether empty or only whitespace, logs an error but does not stop the
        // chain. The blank value is still copied into the context.
        if (type.isBlank()) {
            logger.e("AVType should not be empty")
        }
        return StreamBuilderPlayerVersionStep(builderContext.copy(avType = type), factory, logger)
    }
}
