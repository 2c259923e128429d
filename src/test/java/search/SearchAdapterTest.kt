/*
 * Feeds the adapter from a Pager whose source never ends: each key yields 25 results and the next
 * key, starting at page 1. Binding the last loaded row should make the adapter ask for more, so
 * the test waits for the count to go from 25 to 50.
 */
package search

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil
import nl.obleria.npo.domain.model.SearchItem
import nl.obleria.npo.domain.model.SearchResult
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The search result list: results come a page at a time. */
@RunWith(RobolectricTestRunner::class)
class SearchAdapterTest {
    @Test
    fun showingTheEndOfAPageOfResultsLoadsTheNextPage() {
        val adapter = SearchAdapter({}, {})
        val pages = Pager(PagingConfig(25, prefetchDistance = 5, initialLoadSize = 25)) {
            object : PagingSource<Int, SearchItem>() {
                override fun getRefreshKey(state: PagingState<Int, SearchItem>): Int? = null
                override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchItem> {
                    val page = params.key ?: 1
                    val results = List(25) { SearchResult("$page-$it", null, null, null, null, null, "$page-$it", null, null) }
                    // There is never a previous key and always a next one.
                    return LoadResult.Page(results, null, page + 1)
                }
            }
        }
        // A Main-dispatcher scope that collects pages into the adapter until it is cancelled at
        // the end.
        val screen = CoroutineScope(Dispatchers.Main)
        screen.launch { pages.flow.collectLatest(adapter::submitData) }
        awaitUntil { adapter.itemCount == 25 }
        // The theme wrapper gives the inflated item view the app's theme attributes.
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), nl.obleria.npo.R.style.AppTheme))
        // Position 24 is the last row of the first page and lies inside the prefetch distance of
        // 5, so binding it triggers the next load.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 2), 24)
        awaitUntil(5_000) { adapter.itemCount == 50 }
        screen.cancel()
    }
}
