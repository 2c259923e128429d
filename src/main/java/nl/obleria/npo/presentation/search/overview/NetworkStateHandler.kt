/*
 * Reacts to connectivity updates on the search screen. When connected, it hides the season panel,
 * enables the search input and retries loading only if the last load ended in ERROR. Otherwise it
 * shows the panel, disables the input and shows the data error.
 */
package nl.obleria.npo.presentation.search.overview

import android.view.View
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.presentation.databinding.FragmentSearchBinding

internal class NetworkStateHandler(
    private val binding: FragmentSearchBinding,
    private val fragment: SearchResultOverviewFragment,
) : (ConnectivityState?) -> Unit {
    override fun invoke(state: ConnectivityState?) = onConnectivityChanged(state)

    private fun onConnectivityChanged(state: ConnectivityState?) {
        // A null state counts as disconnected, like any other value except CONNECTED.
        val connected = (state == ConnectivityState.CONNECTED)
        binding.seasonPanel.root.visibility = if (connected) View.GONE else View.VISIBLE
        binding.searchInput.isEnabled = connected
        if (connected) {
            if (fragment.searchResultOverviewViewModel.getState().value == DataState.ERROR) {
                fragment.retryLoading()
            }
        } else {
            fragment.showDataError()
        }
    }
}
