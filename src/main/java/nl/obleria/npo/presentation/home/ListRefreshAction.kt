/*
 * When invoked, asks the home view model to fetch home content again.
 */
package nl.obleria.npo.presentation.home

internal class ListRefreshAction(
    private val fragment: HomeFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.homeViewModel.fetchHomeContent()
    }
}
