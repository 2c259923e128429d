/*
 * Loads numbered pages of concerts for the overview list through SearchClassical. The sort order,
 * direction and optional program filter are fixed at construction, so a different query needs a
 * new instance. Keys are page numbers starting at 1, and paging only moves forward because the
 * previous key is always null.
 */
package nl.obleria.npo.presentation.classical.concert.overview

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.classical.SearchClassical
import app.extensions.NetworkErrorChecker
import logging.Logger2
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.Program
import retrofit2.HttpException
import java.io.IOException

public class ClassicalConcertOverviewPagingSource(
    private val orderBy: String,
    private val orderDirection: String,
    private val program: Program?,
    private val getClassicalConcerts: SearchClassical
) : PagingSource<Int, ClassicalConcert>() {

    // A refresh always starts again from the first page
    override fun getRefreshKey(state: PagingState<Int, ClassicalConcert>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ClassicalConcert> {
        return try {
            // The first load has no key, so it requests page 1.
            val currentPage = params.key ?: 1
            val concerts = getClassicalConcerts.invoke(
                orderBy = orderBy,
                orderDirection = orderDirection,
                programSlug = program?.slug,
                page = currentPage
            )
            // An empty page ends paging. For example, if page 3 returns items, the next key is 4;
            // if it returns nothing, the next key is null and no further pages load.
            val nextPage =  if (concerts.data.isNotEmpty()) currentPage + 1 else null

            // An error reported in the result's error field becomes a LoadResult.Error even when
            // data came back.
            return if (NetworkErrorChecker.hasError(concerts.error)) {
                LoadResult.Error(Exception("Encountered network error"))
            } else {
                LoadResult.Page(concerts.data, null, nextPage)
            }

        } catch (ex: IOException) {
            // IO and HTTP failures are logged and returned as errors for the Paging library to
            // show. Other exceptions are not caught here.
            Logger2.d(ex)
            LoadResult.Error(ex)
        } catch (ex: HttpException) {
            Logger2.d(ex)
            LoadResult.Error(ex)
        }
    }
}
