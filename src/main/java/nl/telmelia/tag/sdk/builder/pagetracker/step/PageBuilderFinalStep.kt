package nl.telmelia.tag.sdk.builder.pagetracker.step

import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.builder.pagetracker.PageTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.pagetracker.PageTrackerFactory
import nl.telmelia.tag.sdk.tracker.PageTracker

/**
 * Immutable step of the page tracker builder. Every with method returns a new step with a copied
 * context, so an earlier step can be kept and reused as a base for several pages.
 */
class PageBuilderFinalStep(
    private val pageContext: PageTrackerBuilderContext,
    private val factory: PageTrackerFactory,
    private val logger: Logger
) {
    /**
     * Builds a PageTracker instance using the current configuration.
     *
     * @return an instance of PageTracker.
     */
    fun build(): PageTracker {
        // Hands the current context to the factory on every call. Later with calls on this step do
        // not affect it, since they return new steps.
        return factory.create(pageContext)
    }

    /**
     * Sets the broadcasters for the page tracking configuration.
     *
     * @param broadcasters a string representing the broadcasters involved in the page tracking.
     * @return an updated instance of [PageBuilderFinalStep] with the specified broadcasters included.
     */
    fun withBroadcasters(broadcasters: String): PageBuilderFinalStep {
        // Blank input is only logged as an error and never rejected. The blank value is still
        // stored and passed on, and this holds for every with method here.
        if (broadcasters.isBlank()) {
            logger.e("Broadcasters should not be empty")
        }
        // Calling the same with method twice keeps only the last value.
        return PageBuilderFinalStep(pageContext.copy(broadcasters = broadcasters), factory, logger)
    }

    /**
     * Configures and returns a new instance of `PageBuilderFinalStep` with specified chapter data.
     *
     * @param chapter1 The primary chapter identifier; should not be blank.
     * @param chapter2 The secondary chapter identifier, which may be null; if provided, should not be blank.
     * @param chapter3 The tertiary chapter identifier, which may be null; if provided, should not be blank.
     * @return A new `PageBuilderFinalStep` instance with updated chapter information.
     */
    fun withChapters(chapter1: String, chapter2: String?, chapter3: String?): PageBuilderFinalStep {
        // Chapter1 is non-null by type, so only blankness can be checked.
        if (chapter1.isBlank()) {
            logger.e("Chapter1 should not be empty")
        }
        // A null chapter is allowed and leaves it unset. Only a non-null blank chapter is logged.
        if (chapter2 != null && chapter2.isBlank()) {
            logger.e("Chapter2 should not be empty")
        }
        if (chapter3 != null && chapter3.isBlank()) {
            logger.e("Chapter3 should not be empty")
        }

        // All three chapters are replaced together, so a null here clears a chapter set by an
        // earlier withChapters call.
        return PageBuilderFinalStep(
            pageContext.copy(chapter1 = chapter1, chapter2 = chapter2, chapter3 = chapter3),
            factory,
            logger
        )
    }

    /**
     * Adds a condition to the page tracking configuration.
     *
     * @param condition a string representing the condition to be set.
     * @return an updated instance of [PageBuilderFinalStep] with the specified condition included.
     */
    fun withCondition(condition: String): PageBuilderFinalStep {
        if (condition.isBlank()) {
            logger.e("Condition should not be empty")
        }
        return PageBuilderFinalStep(pageContext.copy(condition = condition), factory, logger)
    }

    /**
     * Sets the content context ID in the page tracking configuration.
     *
     * @param contentContextId An identifier for the content context.
     * @return An updated instance of [PageBuilderFinalStep] with the specified content context ID included.
     */
    fun withContentContextId(contentContextId: String): PageBuilderFinalStep {
        if (contentContextId.isBlank()) {
            logger.e("ContentContextId should not be empty")
        }
        return PageBuilderFinalStep(pageContext.copy(contentContextId = contentContextId), factory, logger)
    }

    /**
     * Adds custom labels to the page tracking configuration.
     *
     * @param customLabel1 The first custom label, should not be blank.
     * @param customLabel2 The second custom label, should not be blank if provided.
     * @param customLabel3 The third custom label, should not be blank if provided.
     * @param customLabel4 The fourth custom label, should not be blank if provided.
     * @param customLabel5 The fifth custom label, should not be blank if provided.
     * @return A new instance of [PageBuilderFinalStep] with the specified custom labels included.
     */
    fun withCustomLabels(
        customLabel1: String,
        customLabel2: String?,
        customLabel3: String?,
        customLabel4: String?,
        customLabel5: String?
    ): PageBuilderFinalStep {
        // Same rule as chapters: label 1 is required, labels 2 to 5 may be null, and blank values
        // are logged but kept.
        if (customLabel1.isBlank()) {
            logger.e("CustomLabel1 should not be empty")
        }
        if (customLabel2 != null && customLabel2.isBlank()) {
            logger.e("CustomLabel2 should not be empty")
        }
        if (customLabel3 != null && customLabel3.isBlank()) {
            logger.e("CustomLabel3 should not be empty")
        }
        if (customLabel4 != null && customLabel4.isBlank()) {
            logger.e("CustomLabel4 should not be empty")
        }
        if (customLabel5 != null && customLabel5.isBlank()) {
            logger.e("CustomLabel5 should not be empty")
        }
        // All five labels are overwritten at once, so passing null drops any label set by a
        // previous call.
        return PageBuilderFinalStep(
            pageContext.copy(
                customLabel1 = customLabel1,
                customLabel2 = customLabel2,
                customLabel3 = customLabel3,
                customLabel4 = customLabel4,
                customLabel5 = customLabel5
            ),
            factory,
            logger
        )
    }

    /**
     * Sets the error code for the page tracking configuration.
     *
     * @param errorCode A string representing the error code.
     * @return An updated instance of [PageBuilderFinalStep] with the specified error code included.
     */
    fun withErrorCode(errorCode: String): PageBuilderFinalStep {
        if (errorCode.isBlank()) {
            logger.e("ErrorCode should not be empty")
        }
        return PageBuilderFinalStep(pageContext.copy(errorCode = errorCode), factory, logger)
    }

    /**
     * Sets the location for the page tracking configuration.
     *
     * @param location A string representing the location to be set.
     * @return An updated instance of [PageBuilderFinalStep] with the specified location included.
     */
    fun withLocation(location: String): PageBuilderFinalStep {
        if (location.isBlank()) {
            logger.e("Location should not be empty")
        }
        return PageBuilderFinalStep(pageContext.copy(location = location), factory, logger)
    }

    /**
     * Sets the program for the page tracking configuration.
     *
     * @param program A string representing the program to be set.
     * @return An updated instance of [PageBuilderFinalStep] with the specified program included.
     */
    fun withProgram(program: String): PageBuilderFinalStep {
        if (program.isBlank()) {
            logger.e("Program should not be empty")
        }
        return PageBuilderFinalStep(pageContext.copy(program = program), factory, logger)
    }

    /**
     * Sets the query context for the page tracking configuration.
     *
     * @param queryContext A string representing the query context to be set.
     * @return An updated instance of [PageBuilderFinalStep] with the specified query context included.
     */
    fun withQueryContext(queryContext: String): PageBuilderFinalStep {
        if (queryContext.isBlank()) {
            logger.e("QueryContext should not be empty")
        }
        return PageBuilderFinalStep(pageContext.copy(queryContext = queryContext), factory, logger)
    }

    /**
     * Sets the referrer in the page tracking configuration.
     *
     * @param referrer A string representing the referrer.
     * @return An updated instance of [PageBuilderFinalStep] with the specified referrer included.
     */
    fun withReferrer(referrer: String): PageBuilderFinalStep {
        if (referrer.isBlank()) {
            logger.e("Referrer should not be empty")
        }
        return PageBuilderFinalStep(pageContext.copy(referrer = referrer), factory, logger)
    }
}
