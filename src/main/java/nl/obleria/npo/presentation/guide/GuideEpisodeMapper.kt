/*
 * Turns an Episode into the navigation action that opens that episode's screen.
 */
package nl.obleria.npo.presentation.guide

import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.presentation.NavGraphDirections

abstract class GuideEpisodeMapper {
    companion object {
        fun mapEpisode(episode: Episode) =
            NavGraphDirections.actionToEpisode(
                episode,
            )
    }
}
