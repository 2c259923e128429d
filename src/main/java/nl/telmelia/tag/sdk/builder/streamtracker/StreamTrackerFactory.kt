/*
 * Builds a StreamTracker from a StreamTrackerBuilderContext through one create method.
 */
package nl.telmelia.tag.sdk.builder.streamtracker

import nl.telmelia.tag.sdk.tracker.StreamTracker

interface StreamTrackerFactory {
    fun create(builderContext: StreamTrackerBuilderContext): StreamTracker
}
