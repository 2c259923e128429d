/*
 * Handles a tap on a popular podcast by opening that podcast's screen, with both the podcast
 * object and its id, and then tracking the click.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.navigation.fragment.findNavController
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.presentation.extension.navigateSafely
import app.podcast.PodcastDirections

internal class PopularPodcastClickHandler(
    private val fragment: SearchResultOverviewFragment,
) : (Podcast) -> Unit {
    override fun invoke(podcast: Podcast) {
        openPodcast(podcast)
    }

    private fun openPodcast(podcast: Podcast) {
        // Open the screen of the chosen podcast and track the click.
        fragment
            .findNavController()
            .navigateSafely(PodcastDirections.toPodcast(podcast, podcast.id))
        // A podcast without a name is tracked with an empty string.
        fragment.searchResultOverviewViewModel.trackTitleClick(podcast.name ?: "")
    }
}
