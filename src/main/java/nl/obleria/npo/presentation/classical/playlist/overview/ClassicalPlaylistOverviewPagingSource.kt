/*
 * Loads classical playlists page by page for the paging library, numbering pages from 1. The sort
 * field and direction are passed unchanged to every fetch. Both network errors reported inside the
 * result and thrown IO or HTTP exceptions are returned as LoadResult.Error.
 */
package nl.obleria.npo.presentation.classical.playlist.overview

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.classical.GetClassicalArtist
import app.extensions.NetworkErrorChecker
import java.io.IOException
import logging.Logger2
import nl.obleria.npo.domain.model.ClassicalPlaylist
import retrofit2.HttpException

class ClassicalPlaylistOverviewPagingSource(
    private val orderBy: String,
    private val orderDirection: String,
    private val getClassicalPlaylists: GetClassicalArtist
) : PagingSource<Int, ClassicalPlaylist>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ClassicalPlaylist> {
        try {
            // A null key means the first load, which asks for page 1.
            val nextPage = params.key ?: 1
            val classicalArtists = getClassicalPlaylists(orderBy, orderDirection, page = nextPage)
            // An empty page ends paging: if page 3 comes back with no items, nextKey is null and
            // page 4 is never requested.
            val nextKey = if (classicalArtists.data.isNotEmpty()) nextPage + 1 else null
            return if (NetworkErrorChecker.isNetworkError(classicalArtists.error)) {
                LoadResult.Error(Exception("Encountered network error"))
            } else {
                // The previous key is null, so the list only pages forward.
                LoadResult.Page(classicalArtists.data, null, nextKey)
            }
        } catch (e: IOException) {
            Logger2.d(e)
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            Logger2.d(e)
            return LoadResult.Error(e)
        }
    }

    // A refresh always starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, ClassicalPlaylist>): Int? {
        return 1
    }
}
