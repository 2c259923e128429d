/*
 * Wraps a single search query string in its own value type.
 */
package nl.obleria.npo.domain.model

data class SearchedQuery(val query: String)
