/*
 * Pairs a search filter type with whether it is selected, unselected by default.
 */
package nl.obleria.npo.domain.model

data class SearchResultType(val type: SearchFilterType, val selected: Boolean = false)
