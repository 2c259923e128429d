/*
 * Builds a PageTracker from a PageTrackerBuilderContext through one create method.
 */
package nl.telmelia.tag.sdk.builder.pagetracker

import nl.telmelia.tag.sdk.tracker.PageTracker

interface PageTrackerFactory {
    fun create(builderContext: PageTrackerBuilderContext): PageTracker
}
