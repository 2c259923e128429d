/*
 * Handles a tap on a latest-broadcast episode. It tracks one of two events depending on whether
 * the player reports the episode as playing, then calls playItemDefaults with it.
 */
package nl.obleria.npo.presentation.home

import nl.obleria.npo.domain.model.Episode

internal class LatestBroadcastItemClickListener(
    private val fragment: HomeFragment
) : (Episode) -> Unit {

    override operator fun invoke(broadcastItem: Episode) {
        if (fragment.playerViewModel.isItemPlaying(broadcastItem)) {
            fragment.homeViewModel
                .trackEpisodeSaved(broadcastItem)
        } else {
            fragment.homeViewModel
                .trackEpisodeShared(broadcastItem)
        }
        fragment.playerViewModel.playItemDefaults(broadcastItem)
    }

}
