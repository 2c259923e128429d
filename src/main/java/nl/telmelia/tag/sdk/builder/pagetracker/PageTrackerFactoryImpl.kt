/*
 * Builds page trackers: create maps the builder input to a PageContext and pairs it with the
 * dispatcher, coroutine scope, id generator and logger that this factory holds, so all trackers
 * from one factory share those four objects.
 */
package nl.telmelia.tag.sdk.builder.pagetracker

import kotlinx.coroutines.CoroutineScope
import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.internal.domain.PageEventDispatcher
import nl.telmelia.tag.sdk.internal.domain.id.RandomIdGenerator
import nl.telmelia.tag.sdk.internal.domain.model.PageContext
import nl.telmelia.tag.sdk.internal.domain.tracker.PageTrackerImpl
import nl.telmelia.tag.sdk.tracker.PageTracker

internal class PageTrackerFactoryImpl(
    private val eventDispatcher: PageEventDispatcher,
    private val coroutineScope: CoroutineScope,
    private val randomIdGenerator: RandomIdGenerator,
    private val logger: Logger
) : PageTrackerFactory {

    /**
     * Each call yields a new PageTrackerImpl, so the same input given twice produces two trackers
     * with equal page contexts.
     */
    override fun create(builderContext: PageTrackerBuilderContext): PageTracker {

        return PageTrackerImpl(
            pageContext = builderContext.toPageContext(),
            eventDispatcher = eventDispatcher,
            coroutineScope = coroutineScope,
            randomIdGenerator = randomIdGenerator,
            logger = logger
        )
    }

    /**
     * Copies all seventeen fields one to one under the same names, nulls included; a field added
     * to the builder context is dropped unless it is also mapped here.
     */
    private fun PageTrackerBuilderContext.toPageContext(): PageContext {
        return PageContext(
            pageName = pageName,
            contentContextId = contentContextId,
            queryContext = queryContext,
            condition = condition,
            errorCode = errorCode,
            broadcasters = broadcasters,
            program =program,
            location = location,
            referrer = referrer,
            chapter1 = chapter1,
            chapter2 = chapter2,
            chapter3 =chapter3,
            customLabel1= customLabel1,
            customLabel2=customLabel2,
            customLabel3 = customLabel3,
            customLabel4 = customLabel4,
            customLabel5 = customLabel5,
        )
    }
}
