/*
 * Copies a tapped recent query into the search input and tracks it as a title view.
 */
package nl.obleria.npo.presentation.search.overview

import nl.obleria.npo.domain.model.SearchedQuery

internal class RecentSearchQueryClickHandler(
    private val fragment: SearchResultOverviewFragment,
) : (SearchedQuery) -> Unit {
    override fun invoke(searchQuery: SearchedQuery) = fillSearchQuery(searchQuery)

    private fun fillSearchQuery(searchQuery: SearchedQuery) {
        with(searchQuery.query) {
            fragment.binding.searchInput.setText(this)
            // Moves the cursor after the last character, for example to position 4 for the query
            // "jazz".
            fragment.binding.searchInput.setSelection(length)
            fragment.searchResultOverviewViewModel.trackTitleView(this)
        }
    }
}
