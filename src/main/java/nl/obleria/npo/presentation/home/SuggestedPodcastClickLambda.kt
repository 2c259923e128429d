/*
 * Handles a suggested podcast tap by navigating to the podcast screen, then recording a tracking
 * event with the podcast's name.
 */
package nl.obleria.npo.presentation.home

import androidx.navigation.fragment.findNavController
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.presentation.extension.navigateSafely

internal class SuggestedPodcastClickLambda(private val fragment: HomeFragment) : (Podcast) -> Unit {
    override fun invoke(podcast: Podcast) {
        fragment.findNavController().navigateSafely(HomeFragmentDirections.actionHomeToPodcast(podcast, null))
        // A null podcast name is reported as an empty string.
        fragment.homeViewModel.trackSearchStarted(podcast.name ?: "")
    }
}
