package nl.obleria.npo.presentation.search.overview

import nl.obleria.npo.domain.model.SearchResultType

internal class SearchFilterClickHandler(
    private val fragment: SearchResultOverviewFragment,
) : (SearchResultType) -> Unit {
    override fun invoke(filter: SearchResultType) = onFilterSelected(filter)

    private fun onFilterSelected(filter: SearchResultType) {
        fragment.searchResultOverviewViewModel.toggleFilter(filter)
        // Track filter being selected, we need the type from the selected value
        if (!filter.selected) {
            fragment.searchResultOverviewViewModel.trackFilterSelected(filter.type)
        }
    }
}
