/*
 * Removes a recent search query through the view model straight away. It then shows a styled
 * snackbar, anchored to the related list, that names the query and offers undo. Undo inserts the
 * same query object again.
 */
package nl.obleria.npo.presentation.search.overview

import android.view.View
import com.google.android.material.snackbar.Snackbar
import app.extensions.styleSnackbarIcon
import nl.obleria.npo.domain.model.SearchedQuery
import app.resources.ColorIds
import app.resources.DrawableResIds
import app.resources.LayoutIds
import app.resources.StringIds

internal class RecentSearchQueryRemoveHandler(
    private val fragment: SearchResultOverviewFragment,
) : (SearchedQuery) -> Unit {
    override fun invoke(searchQuery: SearchedQuery) {
        onRecentQueryRemoved(searchQuery)
    }

    /**
     * Remove an item from the list of recent searches.
     * Allow to undo the action, which will result in a reinsertion.
     */
    private fun onRecentQueryRemoved(searchQuery: SearchedQuery) {
        // The deletion happens before the snackbar appears, so the query stays removed if undo is
        // never pressed.
        fragment.searchResultOverviewViewModel.deleteQuery(searchQuery)
        val snackbar =
            Snackbar.make(
                fragment.binding.relatedList,
                fragment.getString(StringIds.searchQueryRemoved, searchQuery.query),
                fragment.resources.getInteger(LayoutIds.snackbarDuration),
            )
        snackbar
            .styleSnackbarIcon(
                fragment.requireContext(),
                DrawableResIds.ic_snackbar_removed,
                ColorIds.snackbarAction,
            ).setAction(fragment.getString(StringIds.undo)) {
                restoreRecentQuery(fragment, searchQuery, it)
            }.show()
    }

    private fun restoreRecentQuery(
        fragment: SearchResultOverviewFragment,
        searchQuery: SearchedQuery,
        view: View,
    ) {
        // The query object captured when the snackbar was built is inserted again, so undo
        // restores exactly the entry that was deleted.
        fragment.searchResultOverviewViewModel.insertQuery(searchQuery)
    }
}
