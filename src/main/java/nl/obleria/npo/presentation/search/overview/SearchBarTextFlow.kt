/*
 * Wraps an upstream flow so that each value passes through SearchBarTextFlowCollector, which casts
 * it to CharSequence? before forwarding it.
 */
package nl.obleria.npo.presentation.search.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchBarTextFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SearchBarTextFlowCollector(collector))
    }
}
