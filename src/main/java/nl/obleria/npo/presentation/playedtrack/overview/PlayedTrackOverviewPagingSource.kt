/*
 * Loads the played tracks of one date page by page for the Paging library. Each load asks
 * PlayedTracksLoader for the page numbered by the key, passing the channel slug and the feature
 * flag. A response whose error counts as a network error becomes an error result. Otherwise the
 * items become a page whose next key is one higher, until a page comes back empty.
 */
package nl.obleria.npo.presentation.playedtrack.overview

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import usecase.GetBuildFlavorChannelSlug
import app.extensions.NetworkErrorChecker
import java.io.IOException
import logging.Logger2
import nl.obleria.npo.domain.model.PlayedTrack
import app.playedtracks.PlayedTracksLoader
import app.classical4.FeatureFlags
import retrofit2.HttpException

class PlayedTrackOverviewPagingSource(
    private val getPlayedTracksUseCase: PlayedTracksLoader, private val getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug, private val date: String
) : PagingSource<Int, PlayedTrack>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PlayedTrack> {
        // The first load and every refresh arrive with a null key, so numbering starts at page 1.
        val position = params.key ?: 1
        try {
            val response =
                getPlayedTracksUseCase.fetchPlayedTracks(
                    getBuildFlavorChannelSlug(), FeatureFlags.isEnabled(), date, pageNumber = position
                )

            val items = response.data.orEmpty()
            // An empty page leaves nextKey null, which ends paging; for example, page 3 with items
            // gives nextKey 4.
            val nextKey = if (items.isEmpty()) null else position + 1

            Logger2.info("page: $position --> tracks: ${items.take(3)}")

            // Only network errors fail the load; a response with any other error still returns its
            // items, possibly none.
            return if (NetworkErrorChecker.isNetworkError(response.error)) {
                LoadResult.Error(
                    Exception("Encountered network error")
                )
            } else {
                // prevKey is always null, so pages are only appended forward.
                LoadResult.Page(
                    data = items,
                    prevKey = null,
                    nextKey = nextKey
                )
            }
        } catch (exception: IOException) {
            // Only IOException and HttpException are turned into error results; any other
            // exception propagates out of load.
            Logger2.error(exception)
            return LoadResult.Error(exception)
        } catch (exception: HttpException) {
            Logger2.error(exception)
            return LoadResult.Error(exception)
        }
    }

    // Always refresh from the first page.
    override fun getRefreshKey(state: PagingState<Int, PlayedTrack>): Int? {
        return 1
    }
}
