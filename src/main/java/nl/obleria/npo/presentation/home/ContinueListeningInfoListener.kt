/*
 * Opens an info sheet for a continue-listening item, chosen by its runtime type. For an episode,
 * the episode is first set on the fragment's episode view model and then EpisodeInfoBottomSheet is
 * shown. A classical performance is passed straight to ClassicalPerformanceBottomSheet. Any other
 * PlayerItem type does nothing, as the when has no else branch.
 */
package nl.obleria.npo.presentation.home

import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.presentation.classical.performance.ClassicalPerformanceBottomSheet
import nl.obleria.npo.presentation.episode.EpisodeInfoBottomSheet

internal class ContinueListeningInfoListener(
    private val fragment: HomeFragment
) : (PlayerItem) -> Unit {

    override operator fun invoke(playerItem: PlayerItem) {
        when (playerItem) {
            is Episode -> {
                fragment.episodeViewModel.setEpisode(playerItem)

                EpisodeInfoBottomSheet().run {
                    show(fragment.childFragmentManager, this.tag)
                }
            }

            is ClassicalPerformance -> {
                ClassicalPerformanceBottomSheet.newInstance(playerItem)
                    .show(fragment.childFragmentManager, fragment.tag)
            }
        }
    }

}
