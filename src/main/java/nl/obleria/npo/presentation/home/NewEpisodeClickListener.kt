/*
 * Handles a tap on a new episode by tracking a selected or opened event, depending on whether the
 * player has it playing, then calling playItemDefaults with it.
 */
package nl.obleria.npo.presentation.home

import nl.obleria.npo.domain.model.Episode

internal class NewEpisodeClickListener(
    private val fragment: HomeFragment
) : (Episode) -> Unit {

    override operator fun invoke(episode: Episode) {
        if (fragment.playerViewModel.isItemPlaying(episode)) {
            fragment.homeViewModel.trackEpisodeSelected(episode)
        } else {
            fragment.homeViewModel.trackEpisodeOpened(episode)
        }
        fragment.playerViewModel.playItemDefaults(episode)
    }

}
