package nl.obleria.npo.presentation.home

import nl.obleria.npo.domain.model.Episode

internal class NewEpisodeClickListener(
    private val fragment: HomeFragment
) : (Episode) -> Unit {

    override operator fun invoke(episode: Episode) {
        // Checked before playItemDefaults, so the tracked event depends on whether this episode
        // was already playing.
        if (HomeFragment.peekPlayerViewModel(fragment).isItemPlaying(episode)) {
            HomeFragment.peekHomeViewModel(fragment).trackEpisodeSelected(episode)
        } else {
            HomeFragment.peekHomeViewModel(fragment).trackEpisodeOpened(episode)
        }
        HomeFragment.peekPlayerViewModel(fragment).playItemDefaults(episode)
    }

}
