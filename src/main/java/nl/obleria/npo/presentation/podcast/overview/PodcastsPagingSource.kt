/*
 * Loads podcasts page by page for one category slug and sort order, calling the use case with a
 * 1-based page number and paging forward only. A network error reported in the response, or a
 * thrown IOException or HttpException, becomes LoadResult.Error so the Paging library can surface
 * it. Any other exception propagates.
 */
package nl.obleria.npo.presentation.podcast.overview

import androidx.paging.PagingSource
import androidx.paging.PagingState
import usecase.GetPodcastsForCategoryUseCase
import app.extensions.NetworkErrorChecker
import coil.network.HttpException
import logging.Logger2
import java.io.IOException
import nl.obleria.npo.domain.model.Podcast

class PodcastsPagingSource(
    private val getPodcastsForCategory: GetPodcastsForCategoryUseCase,
    private val categorySlug: String?,
    private val orderBy: String,
    private val orderDirection: String,
) : PagingSource<Int, Podcast>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Podcast> {
        return try {
            // The first load has no key, so it requests page 1.
            val pageNumber = params.key ?: STARTING_INDEX
            val response = getPodcastsForCategory(
                category = categorySlug,
                orderBy = orderBy,
                orderDirection = orderDirection,
                page = pageNumber
            )
            val podcasts = response.data

            return if (NetworkErrorChecker.isNetworkError(response.error)) {
                LoadResult.Error(Exception("Encountered network error"))
            } else {
                // An empty page ends paging. For example, page 1 with items gives nextKey 2, while
                // an empty page 3 gives null.
                val nextKey = if (podcasts.isNotEmpty()) {
                    pageNumber + 1
                } else {
                    null
                }

                LoadResult.Page(
                    data = podcasts,
                    prevKey = null, // Only paging forward.
                    nextKey = nextKey
                )
            }

        } catch (IOException: IOException) {
            Logger2.d(IOException)
            return LoadResult.Error(IOException)
        } catch (HTTPException: HttpException) {
            Logger2.d(HTTPException)
            return LoadResult.Error(HTTPException)
        }
    }

    /**
     * A refresh always restarts from page 1 rather than near the last visible item.
     */
    override fun getRefreshKey(state: PagingState<Int, Podcast>): Int? {
        return STARTING_INDEX
    }

    companion object {
        private const val STARTING_INDEX = 1
    }
}
