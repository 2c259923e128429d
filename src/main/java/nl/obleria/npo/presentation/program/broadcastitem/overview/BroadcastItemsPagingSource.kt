/*
 * Loads broadcast items page by page for one date and program, asking the use case for one page
 * per load. Pages are numbered from 1 and the list only moves forward. An empty page marks the
 * end. Network errors reported by the use case, and IO or HTTP exceptions, become error results,
 * and a refresh always starts again at page 1.
 */
package nl.obleria.npo.presentation.program.broadcastitem.overview

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.extensions.NetworkErrorChecker
import domain.broadcast.GetBroadcastItemByTimeUseCase
import timber.log.Timber
import nl.obleria.npo.domain.model.Episode as BroadcastItem
import retrofit2.HttpException
import java.io.IOException

internal class BroadcastItemsPagingSource(
    private val getBroadcastItemsUseCase: GetBroadcastItemByTimeUseCase,
    private val date: String?,
    private val program: String?,
) : PagingSource<Int, BroadcastItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BroadcastItem> {
        return try {
            // The first load has no key, so it starts at page 1.
            val pageNr = params.key ?: 1

            val dataContainer = getBroadcastItemsUseCase.invoke(date, program, pageNr)

            val broadcastItems = dataContainer.data
            // An empty page ends the list: if page 3 comes back empty, nextKey is null and page 4
            // is never requested.
            val hasNextPage = broadcastItems.isNotEmpty()
            val nextKey = if (hasNextPage) {
                pageNr + 1
            } else {
                null
            }

            // Only the first few items are logged.
            Timber.d("page: $pageNr --> broadcastItems: ${broadcastItems.take(3)}")

            // A network error fails the whole load, even when items came back.
            if (NetworkErrorChecker.isNetworkError(dataContainer.error)) {
                LoadResult.Error(Exception("Encountered network error"))
            } else {
                // prevKey is always null because no earlier pages are ever loaded.
                LoadResult.Page(
                    data = broadcastItems,
                    prevKey = null,
                    nextKey = nextKey,
                )
            }
        } catch (exception: IOException) {
            // Only IO and HTTP exceptions are caught here; any other exception leaves load.
            Timber.e(exception)
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            Timber.e(exception)
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, BroadcastItem>): Int? {
        // A refresh ignores the scroll position and reloads from the first page.
        return 1
    }
}
