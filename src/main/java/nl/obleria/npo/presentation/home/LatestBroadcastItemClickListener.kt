package nl.obleria.npo.presentation.home

import nl.obleria.npo.domain.model.Episode

internal class LatestBroadcastItemClickListener(
    private val fragment: HomeFragment
) : (Episode) -> Unit {

    override operator fun invoke(broadcastItem: Episode) {
        // Checked before playItemDefaults, so the tracked event depends on whether this episode
        // was already playing.
        if (HomeFragment.peekPlayerViewModel(fragment).isItemPlaying(broadcastItem)) {
            HomeFragment.peekHomeViewModel(fragment)
                .trackEpisodeSaved(broadcastItem)
        } else {
            HomeFragment.peekHomeViewModel(fragment)
                .trackEpisodeShared(broadcastItem)
        }
        HomeFragment.peekPlayerViewModel(fragment).playItemDefaults(broadcastItem)
    }

}
