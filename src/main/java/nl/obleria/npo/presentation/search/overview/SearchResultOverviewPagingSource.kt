/*
 * Pages through search results for a fixed query and filter list, numbering pages from 1. Each
 * load fetches one page and turns a network error into LoadResult.Error. Otherwise it appends the
 * page to an accumulated list, replaces the filter types and total count, and returns the page.
 * Those values are exposed as LiveData for observers outside the pager.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import logging.Logger
import app.extensions.NetworkErrorChecker
import retrofit2.HttpException
import app.search.SearchPagedResults
import nl.obleria.npo.domain.model.SearchResult
import nl.obleria.npo.domain.model.SearchResultType

class SearchResultOverviewPagingSource(
        val query: String,
        val currentFilters: List<SearchResultType>,
        private val getSearchResults: SearchPagedResults
): PagingSource<Int, SearchResult>() {

    /**
     * Grows with each loaded page, so observers see every result this source has loaded, in load
     * order.
     */
    private val _searchResults = MutableStateFlow<List<SearchResult>>(emptyList())
    val searchResultsLiveData: LiveData<List<SearchResult>> = _searchResults.asLiveData()

    /**
     * Null until the first successful load; filterNotNull keeps observers from receiving anything
     * before then.
     */
    private val _filterTypes = MutableStateFlow<List<SearchResultType>?>(null)
    val filterTypesLiveData: LiveData<List<SearchResultType>> = _filterTypes.filterNotNull().asLiveData()

    /**
     * -1 until a page has loaded.
     */
    private val _totalResults = MutableStateFlow(-1)
    val totalResultsLiveData = _totalResults.asLiveData()

    /**
     * Refresh always restarts from page 1, whatever the scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, SearchResult>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchResult> {
        try {
            val pageNr = params.key ?: 1

            val searchData = getSearchResults(query, currentFilters, pageNr)

            val data = searchData.data
            val result = data.results
            // Example: a non-empty page 3 gives nextKey 4, while an empty page 3 gives null and
            // ends appending.
            val nextKey = if (result.isNotEmpty()) pageNr + 1 else null

            Logger.log("page: $pageNr --> search items: ${result.take(3)} \n")

            if (NetworkErrorChecker.isNetworkError(searchData.error)) {
                return LoadResult.Error(Exception("Encountered network error"))
            }

            // Runs only after the error check, so a failed page leaves the list, filters and total
            // unchanged.
            _searchResults.value += result
            _filterTypes.value = data.filterTypes.toList()
            _totalResults.value = data.totalResults

            return LoadResult.Page(data = data.results, prevKey = null, nextKey = nextKey)
        } catch (e: IOException) {
            Logger.logError(e)
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            Logger.logError(e)
            return LoadResult.Error(e)
        }
    }
}
