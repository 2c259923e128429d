/*
 * Loads pages of episodes for Android Paging, picking the source by which of podcast or program is
 * set and, for programs, by episode type. Page keys are 1-based integers: each load asks the
 * chosen fetcher for one page and hands back the next key as one higher, until an empty page ends
 * the list. A missing repository, a null response, a network error or an I/O or HTTP exception
 * becomes LoadResult.Error instead of a thrown exception.
 */
package nl.obleria.npo.presentation.episode

import androidx.paging.PagingSource
import androidx.paging.PagingState
import domain.broadcast.GetBroadcastItemByChannelUseCase
import coil.network.HttpException
import logging.Logger2
import app.extensions.NetworkErrorChecker
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.Program
import app.podcast.domain.PodcastPageFetcher
import broadcasts.ProgramEpisodeRepository
import java.io.IOException

class EpisodesPagingSource constructor(
    private val podcastRepository: PodcastPageFetcher?,
    private val programRepository: ProgramEpisodeRepository?,
    private val defaultRepository: GetBroadcastItemByChannelUseCase?,
    private val podcast: Podcast?,
    private val program: Program?,
    private val episodeType: EpisodeType,
    private val orderBy: String,
    private val orderDirection: String
) : PagingSource<Int, Episode>() {


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Episode> {
        try {
            // The first load has no key, so paging starts at page 1; a key of 3 asks the fetcher
            // for page 3.
            val currentPage = params.key ?: 1
            // The podcast takes precedence: if both podcast and program are set, only the podcast
            // fetcher is used, and a null slug is passed as an empty string.
            val response: DataContainer<List<Episode>>? = if (podcast != null) {
                if (podcastRepository != null) {
                    podcastRepository.fetchPodcastPage(
                        podcast.slug ?: "",
                        orderBy,
                        orderDirection,
                        currentPage
                    )
                } else {
                    return LoadResult.Error(Exception("Repo not provided"))
                }
            } else if (program != null) {
                // For programs, only EpisodeType.PROGRAM uses the program repository; every other
                // type goes to the channel use case.
                when (episodeType) {
                    EpisodeType.PROGRAM -> {
                        if (programRepository != null) {
                            programRepository.fetchProgramEpisodes(
                                program.slug ?: "",
                                orderBy, orderDirection, currentPage
                            )
                        } else {
                            return LoadResult.Error(Exception("Repo not provided"))
                        }
                    }

                    else -> {
                        if (defaultRepository != null)
                            defaultRepository.invoke(
                                program.slug ?: "",
                                orderBy,
                                orderDirection, currentPage
                            )
                        else return LoadResult.Error(Exception("Repo not provided"))
                    }
                }
            } else {
                return LoadResult.Error(Exception("No object found to get slug"))
            }
            if(response==null){
                return LoadResult.Error(Exception("Repo not provided"))
            }
            // Only network errors end the load here; any other error value falls through and the
            // data is still returned as a page.
            if (NetworkErrorChecker.isNetworkError(response.error)) {
                return LoadResult.Error(Exception("Encountered network error"))
            }
            val data = response.data
            // Paging runs forward only, so prevKey is null. Page 2 with ten items gives nextKey 3,
            // while an empty page 3 gives null and stops further loads.
            return LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = if (data.isEmpty()) null else currentPage + 1
            )
        } catch (e: IOException) {
            // Only IOException and HttpException are turned into errors; any other exception
            // propagates out of load.
            Logger2.instance.d(e)
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            Logger2.instance.d(e)
            return LoadResult.Error(e)
        }
    }

    // A refresh always restarts from the first page.
    override fun getRefreshKey(state: PagingState<Int, Episode>): Int? {
        return 1
    }
}
