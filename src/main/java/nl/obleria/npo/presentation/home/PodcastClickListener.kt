/*
 * Handles a podcast tap by navigating to the podcast screen with the podcast object and null as
 * the second argument, then tracking its name.
 */
package nl.obleria.npo.presentation.home

import androidx.navigation.fragment.findNavController
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.presentation.extension.navigateSafely

internal class PodcastClickListener(
    private val fragment: HomeFragment
) : (Podcast) -> Unit {

    override operator fun invoke(podcast: Podcast) {
        fragment.findNavController()
            .navigateSafely(HomeFragmentDirections.toPodcast(podcast, null))
        fragment.homeViewModel.trackTitleTapped(podcast.name.orEmpty())

    }

}
