/*
 * Handles a tap on a search result's info control. Like a normal result tap, it saves the title as
 * a recent query and then branches on the result type. Podcast episodes and broadcast items show
 * an info bottom sheet once the matching episode arrives on the episode LiveData. Podcasts,
 * programs, concerts and playlists open their screens by id. This handler does no click tracking,
 * and other or missing types only save the query.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import concert.ConcertDirections
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.SearchFilterType
import nl.obleria.npo.domain.model.SearchResult
import nl.obleria.npo.domain.model.SearchedQuery
import nl.obleria.npo.presentation.episode.EpisodeInfoBottomSheet
import nl.obleria.npo.presentation.extension.navigateSafely
import app.classical3.PlaylistDirections
import app.podcast.PodcastDirections
import program.ProgramDirections

internal class SearchResultInfoClickHandler(
    private val fragment: SearchResultOverviewFragment,
) : (SearchResult) -> Unit {
    override fun invoke(searchItem: SearchResult) = onSearchResultInfoClicked(searchItem)

    private fun onSearchResultInfoClicked(searchItem: SearchResult) {
        with(fragment.searchResultOverviewViewModel) {
            // A null title is saved as an empty query string.
            insertQuery(SearchedQuery(searchItem.title ?: ""))

            // Episodes are loaded first and their info is shown once the matching one arrives
            when (searchItem.type?.type) {
                SearchFilterType.PODCAST_EPISODE, SearchFilterType.BROADCAST_ITEM -> {
                    // The episode LiveData may still hold an episode from an earlier request, and
                    // the id check inside keeps that one from opening a sheet.
                    val observer =
                        Observer<Episode> { episode ->
                            // Show the info sheet if id matches
                            if (episode.id == searchItem.id) {
                                EpisodeInfoBottomSheet()
                                    .apply {
                                        // The sheet is shown through the fragment's child fragment
                                        // manager, so it belongs to this fragment rather than to
                                        // the activity.
                                        show(fragment.childFragmentManager, tag)
                                    }
                                // Dropping every observer this owner has on the LiveData stops a
                                // later emission from opening a second sheet.
                                fragment.episodeViewModel.episodeLiveData.removeObservers(fragment.viewLifecycleOwner)
                            }
                        }
                    fragment.episodeViewModel.getEpisodeBySearchItem(fragment.binding.root, fragment.requireContext(), searchItem)
                    // The observer is registered after the request. LiveData still hands over a
                    // value that is already set once the owner is active, and the id check filters
                    // it.
                    fragment.episodeViewModel.episodeLiveData.observe(fragment.viewLifecycleOwner, observer)
                }
                // These screens receive null as their first argument along with the result id. The
                // playlist screen takes only the id.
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
        }
    }
}
