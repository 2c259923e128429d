package nl.obleria.npo.presentation.home

import nl.obleria.npo.domain.model.Episode

internal class SuggestedEpisodeClickLambda(private val fragment: HomeFragment) : (Episode) -> Unit {
    override fun invoke(episode: Episode) {
        // Report pause or play depending on the current state before toggling playback
        if (fragment.playerViewModel.isItemPlaying(episode)) {
            fragment.homeViewModel.trackEpisodeSelected(episode)
        } else {
            fragment.homeViewModel.trackEpisodeOpened(episode)
        }
        // This runs last, so isEpisodePlaying above sees the state from before this toggle.
        fragment.playerViewModel.playItemDefaults(episode)
    }
}
