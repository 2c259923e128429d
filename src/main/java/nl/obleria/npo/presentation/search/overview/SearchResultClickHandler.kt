/*
 * Handles a tap on a search result. It first saves the result's title as a recent query and then
 * acts according to the result type. Podcast episodes and broadcast items are requested from the
 * episode view model and played once the matching episode reaches its LiveData. Podcasts,
 * programs, concerts and playlists open their own screens by id. Other or missing types only save
 * the query. Every tap ends by tracking the title and the type.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import concert.ConcertDirections
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.SearchFilterType
import nl.obleria.npo.domain.model.SearchResult
import nl.obleria.npo.domain.model.SearchedQuery
import nl.obleria.npo.presentation.extension.navigateSafely
import app.classical3.PlaylistDirections
import app.podcast.PodcastDirections
import program.ProgramDirections

internal class SearchResultClickHandler(
    private val fragment: SearchResultOverviewFragment,
) : (SearchResult) -> Unit {
    override fun invoke(searchItem: SearchResult) {
        onSearchResultClicked(searchItem)
    }

    private fun onSearchResultClicked(searchItem: SearchResult) {
        with(fragment.searchResultOverviewViewModel) {
            // A result without a title is saved as an empty query.
            insertQuery(SearchedQuery(searchItem.title ?: ""))

            // Episodes are loaded first and played once the matching one arrives
            val type = searchItem.type?.type
            when (type) {
                SearchFilterType.PODCAST_EPISODE, SearchFilterType.BROADCAST_ITEM -> {
                    // The episode LiveData keeps its last value, which may come from an earlier
                    // request, so the id check stops a stale episode from being played.
                    val observer =
                        Observer<Episode> { episode ->
                            // Play automatically if id matches
                            if (episode.id == searchItem.id) {
                                fragment.playerViewModel.playItemDefaults(episode)
                                // Removes every observer this view lifecycle owner has on the
                                // episode LiveData, this one included, so a later emission does
                                // not start playback again.
                                fragment.episodeViewModel.episodeLiveData.removeObservers(fragment.viewLifecycleOwner)
                            }
                        }
                    fragment.episodeViewModel.getEpisodeBySearchItem(fragment.binding.root, fragment.requireContext(), searchItem)
                    // The observer is registered after the request. If the LiveData already holds
                    // a value, it is delivered once the owner is active, and the id check then
                    // filters it.
                    fragment.episodeViewModel.episodeLiveData.observe(fragment.viewLifecycleOwner, observer)
                }
                // The detail screens receive null as the first argument and only the result id.
                // PLAYLIST takes just the id.
                SearchFilterType.PODCAST -> {
                    fragment
                        .findNavController()
                        .navigateSafely(
                            PodcastDirections.toPodcast(
                                null,
                                searchItem.id,
                            ),
                        )
                }
                SearchFilterType.PROGRAM -> {
                    fragment
                        .findNavController()
                        .navigateSafely(
                            ProgramDirections.toProgram(
                                null,
                                searchItem.id,
                            ),
                        )
                }
                SearchFilterType.CONCERT ->
                    fragment
                        .findNavController()
                        .navigateSafely(
                            ConcertDirections.toConcert(
                                null,
                                searchItem.id,
                            ),
                        )
                SearchFilterType.PLAYLIST ->
                    fragment
                        .findNavController()
                        .navigateSafely(
                            PlaylistDirections.toPlaylist(
                                searchItem.id,
                            ),
                        )
                else -> Unit
            }
            // Runs for every type, including null and unhandled ones, after any navigation or
            // episode request has started.
            trackTitleFilterClick(searchItem.title ?: "", type)
        }
    }
}
