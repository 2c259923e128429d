/*
 * Handles a playlist tap by navigating to the playlist screen, passing only its id, then tracking
 * the playlist name, with null sent as an empty string.
 */
package nl.obleria.npo.presentation.home

import androidx.navigation.fragment.findNavController
import nl.obleria.npo.domain.model.ClassicalPlaylist
import nl.obleria.npo.presentation.extension.navigateSafely

internal class PlaylistClickListener(
    private val fragment: HomeFragment
) : (ClassicalPlaylist) -> Unit {

    override operator fun invoke(playlist: ClassicalPlaylist) {
        fragment.findNavController()
            .navigateSafely(HomeFragmentDirections.toPlaylist(playlist.id))
        fragment.homeViewModel.trackTitleViewed(playlist.name.orEmpty())
    }

}
