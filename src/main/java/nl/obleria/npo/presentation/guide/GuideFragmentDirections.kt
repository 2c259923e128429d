package nl.obleria.npo.presentation.guide

import androidx.navigation.NavDirections
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.presentation.NavGraphDirections

/**
 * Opens a broadcast of the guide, through the graph's episode action; used only through its
 * companion factory.
 */
abstract class GuideFragmentDirections private constructor() {
    companion object {
        fun actionGuideFragmentToEpisodeFragment(episode: Episode): NavDirections =
            NavGraphDirections.actionToEpisode(episode)
    }
}
