/*
 * Feeds news articles to the Paging library page by page, using page numbers that start at 1 as
 * keys. Paging only runs forward. Each load asks FetchNewsPageUseCase for the current flavor's
 * channel slug and page. A network error becomes LoadResult.Error, and an empty page ends paging.
 * getRefreshKey sends every refresh back to the first page.
 */
package nl.obleria.npo.presentation.newsarticle.overview

import androidx.paging.PagingSource
import androidx.paging.PagingState
import usecase.GetBuildFlavorChannelSlug
import java.io.IOException
import logging.Logger2
import app.extensions.NetworkErrorChecker
import app.news.usecase.FetchNewsPageUseCase
import nl.obleria.npo.domain.model.NewsArticle
import retrofit2.HttpException

class NewsArticleOverviewPagingSource(
    private val getNewsArticlesUseCase: FetchNewsPageUseCase,
    private val getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug
) : PagingSource<Int, NewsArticle>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewsArticle> {
        try {
            // A null key means the first load, so paging starts at page 1.
            val currentPageNum = params.key ?: 1

            // Fetch the newsarticles for the current page
            val fetchedNewsArticlesResult = getNewsArticlesUseCase(channelSlug = getBuildFlavorChannelSlug(), pageNum = currentPageNum)
            // An empty page ends paging. For example, if page 3 has items, nextKey is 4; if page 4
            // comes back empty, nextKey is null and no more loads happen.
            val hasMorePages = fetchedNewsArticlesResult.data.isNotEmpty()
            val nextPage = if (hasMorePages) currentPageNum + 1 else null

            // This check runs after nextPage is worked out, so a network error returns Error even
            // if data came back. Any other error yields a normal Page.
            if (NetworkErrorChecker.isNetworkError(fetchedNewsArticlesResult.error)) {
                return LoadResult.Error(Exception("Encountered network error"))
            }

            return LoadResult.Page(
                data = fetchedNewsArticlesResult.data,
                prevKey = null, // Only forward paging
                nextKey = nextPage
            )
        } catch (e: IOException) {
            // IOException and HttpException are logged and returned as errors. Other exceptions
            // leave load uncaught.
            Logger2.d(e)
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            Logger2.d(e)
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, NewsArticle>): Int {
        // Refresh ignores the anchor position and always reloads from page 1.
        return 1
    }
}
