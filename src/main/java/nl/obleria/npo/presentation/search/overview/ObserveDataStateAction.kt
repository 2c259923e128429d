/*
 * A no-argument callback that asks the view model to load popular podcasts on each call.
 */
package nl.obleria.npo.presentation.search.overview

internal class ObserveDataStateAction(
    private val fragment: SearchResultOverviewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.searchResultOverviewViewModel.loadPopularPodcasts()
    }
}
