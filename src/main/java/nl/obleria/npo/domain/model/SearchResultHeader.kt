/*
 * SearchItem heading entry whose optional title defaults to null.
 */
package nl.obleria.npo.domain.model

data class SearchResultHeader(val title: String? = null) : SearchItem {
}
