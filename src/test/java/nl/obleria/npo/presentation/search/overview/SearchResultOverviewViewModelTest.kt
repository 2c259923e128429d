/*
 * Drives the search results view model against ScreenBackend's servers through a
 * SearchRepositoryImpl. Before any test runs, the init block subscribes to the paged results, the
 * filters and the totals, and sends each PagingData into a paging list. The tests read that list's
 * snapshot as the shown titles. Tests search, turn a filter on and off, load popular podcasts with
 * the servers down and then up again, or refresh the list, and each step waits with awaitUntil.
 * After each test the screen scope is cancelled and the backend closed.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.paging.LoadState
import app.search.ClearSearchHistoryUseCase
import app.search.DeleteSearchedQuery
import app.search.GetSearchHistory
import app.search.SaveSearchedQuery
import app.search.SearchPagedResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.obleria.npo.data.repository.SearchRepositoryImpl
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.SearchFilterType
import nl.obleria.npo.domain.model.SearchResult
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil
import nl.obleria.npo.presentation.ScreenBackend
import nl.obleria.npo.presentation.ScreenBackend.Companion.pagedList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.GetPodcastsForCategoryUseCase

@RunWith(RobolectricTestRunner::class)
class SearchResultOverviewViewModelTest {
    /**
     * One backend per test instance; the repository and the view model share its Apollo client,
     * channel, database and trackers.
     */
    private val backend = ScreenBackend()
    private val repository = SearchRepositoryImpl(
        backend.apollo, backend.channel, backend.database.getSubscriptionDao(), Dispatchers.IO
    )
    private val viewModel = SearchResultOverviewViewModel(
        GetPodcastsForCategoryUseCase(backend.podcasts),
        GetSearchHistory(repository),
        SearchPagedResults(repository),
        ClearSearchHistoryUseCase(repository),
        DeleteSearchedQuery(repository),
        SaveSearchedQuery(repository),
        backend.connectivity,
        backend.clicks,
        backend.pageViews
    )

    /** The result list as the screen's adapter receives it. */
    private val results = pagedList<SearchResult> { a, b -> a.id == b.id }
    /**
     * Main-thread scope for submitData, which suspends. stop cancels it, so no collection runs
     * past the test.
     */
    private val screen = CoroutineScope(Dispatchers.Main)

    init {
        viewModel.pagedSearchResults.observeForever { screen.launch { results.submitData(it) } }
        // Empty observers keep these LiveData active, so getFilters().value and totals get filled;
        // search waits on the filters' value.
        viewModel.getFilters().observeForever { }
        viewModel.totals.observeForever { }
    }

    @After
    fun stop() {
        // Stops the submitData collections first, then closes the backend.
        screen.cancel()
        backend.close()
    }

    /**
     * Titles of the items the list has loaded so far, in list order.
     */
    private fun shown() = results.snapshot().items.map { it.title }

    /**
     * Waits for the expected titles and also for a non-null filter list, so a test can read the
     * filters right after searching.
     */
    private fun search(query: String, expected: List<String>) {
        viewModel.search(query, emptyList())
        awaitUntil { shown() == expected && viewModel.getFilters().value != null }
    }

    @Test
    fun aFilterOfTheResultsSearchesThatTypeAloneAndIsShownSelected() {
        search("nieuw", listOf("De Ochtendshow", "Interview met de band van het jaar"))
        // One filter per result type, with PROGRAM listed before BROADCAST_ITEM.
        assertEquals(
            listOf(SearchFilterType.PROGRAM, SearchFilterType.BROADCAST_ITEM),
            viewModel.getFilters().value!!.map { it.type }
        )

        val fragments = viewModel.getFilters().value!!.single { it.type == SearchFilterType.BROADCAST_ITEM }
        // Turning on the broadcast-item filter searches that type alone, so only the interview
        // remains.
        viewModel.toggleFilter(fragments)
        awaitUntil { shown() == listOf("Interview met de band van het jaar") }
        // single requires exactly one selected filter, and it must be the broadcast-item filter.
        awaitUntil { viewModel.getFilters().value!!.single { it.selected }.type == SearchFilterType.BROADCAST_ITEM }

        // Toggling the selected filter again turns it off: both results return and no filter stays
        // selected.
        viewModel.toggleFilter(viewModel.getFilters().value!!.single { it.selected })
        awaitUntil { shown().size == 2 && viewModel.getFilters().value!!.none { it.selected } }
    }

    @Test
    fun popularPodcastsLoadAtOnceAndAFailedLoadIsAnErrorThatTheRetryClears() {
        // Popular podcasts load when the view model is created, with no call from the test; the
        // wait ends at the first state after INITIAL.
        awaitUntil { viewModel.getState().value != DataState.INITIAL }
        assertEquals(DataState.SUCCESS, viewModel.getState().value)
        assertEquals(listOf("Lachen op maandag", "Achter de hit"), viewModel.getPopularPodcasts().value!!.map { it.name })

        // Keeps the port, so the servers can start again at the address the client already uses.
        val port = java.net.URI(backend.servers.baseUrl()).port
        backend.servers.stop()
        viewModel.loadPopularPodcasts()
        awaitUntil { viewModel.getState().value == DataState.ERROR }

        // use stops these servers when the block ends. Loading again on the same port brings the
        // state back from ERROR to SUCCESS.
        stubs.servers.StandInServers.start(port).use {
            viewModel.loadPopularPodcasts()
            awaitUntil { viewModel.getState().value == DataState.SUCCESS }
        }
    }

    /** The list asks for its results again (a refresh): they load anew. */
    @Test
    fun aRefreshedListLoadsTheResultsAgain() {
        search("nieuw", listOf("De Ochtendshow", "Interview met de band van het jaar"))
        var loading = false
        var loads = 0
        // Added after the first search has settled, so only the refresh's Loading-to-NotLoading
        // change is counted.
        results.addLoadStateListener { if (loading && it.refresh is LoadState.NotLoading) loads++; loading = it.refresh is LoadState.Loading }

        results.refresh()
        awaitUntil { loads == 1 }
        assertEquals(listOf("De Ochtendshow", "Interview met de band van het jaar"), shown())
    }
}
