/*
 * Forwards each value downstream as CharSequence?; a non-null value of any other type throws
 * ClassCastException at the cast.
 */
package nl.obleria.npo.presentation.search.overview

import kotlinx.coroutines.flow.FlowCollector

class SearchBarTextFlowCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    suspend override fun emit(text: Any?) {
        downstream.emit(text as CharSequence?)
    }
}
