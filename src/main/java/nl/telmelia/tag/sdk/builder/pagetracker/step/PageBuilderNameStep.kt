package nl.telmelia.tag.sdk.builder.pagetracker.step

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.builder.pagetracker.PageTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.pagetracker.PageTrackerFactory

/**
 * A builder step class for creating pages by setting a page name.
 *
 * @property factory An implementation of [PageTrackerFactory] used to construct page tracker instances.
 * @property logger An implementation of [Logger] used for logging messages during page creation.
 */
class PageBuilderNameStep(
    private val factory: PageTrackerFactory,
    private val logger: Logger
) {
    /**
     * Sets the page name for the page creation configuration.
     *
     * @param pageName A string representing the page name.
     * @return An instance of [PageBuilderFinalStep] containing the updated configuration including the page name.
     */
    fun withPageName(pageName: String): PageBuilderFinalStep {
        // A blank page name is logged but not rejected, so the builder still continues with it.
        if (pageName.isBlank()) {
            logger.e("PageName should not be empty")
        }
        // Starts a fresh context with only the page name. Other fields keep their defaults until
        // set in the final step.
        return PageBuilderFinalStep(
            PageTrackerBuilderContext(pageName),
            factory,
            logger
        )
    }
}
