/*
 * Shows info for a latest-broadcast episode by setting it on the fragment's episode view model,
 * then showing a new EpisodeInfoBottomSheet in the child fragment manager.
 */
package nl.obleria.npo.presentation.home

import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.presentation.episode.EpisodeInfoBottomSheet

internal class LatestBroadcastInfoListener(
    private val fragment: HomeFragment
) : (Episode) -> Unit {

    override operator fun invoke(episode: Episode) {
        fragment.episodeViewModel.setEpisode(episode)

        EpisodeInfoBottomSheet().run {
            show(fragment.childFragmentManager, this.tag)
        }
    }

}
