/*
 * Handles an episode action by storing the episode in the fragment's episode ViewModel, then
 * opening a new info bottom sheet.
 */
package nl.obleria.npo.presentation.home

import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.presentation.episode.EpisodeInfoBottomSheet

internal class ShowEpisodeInfoLambda(private val fragment: HomeFragment) : (Episode) -> Unit {
    override fun invoke(episode: Episode) {
        fragment.episodeViewModel.setEpisode(episode)
        val sheet = EpisodeInfoBottomSheet()
        // Uses the fragment's child fragment manager to show the sheet.
        sheet.show(fragment.childFragmentManager, sheet.tag)
    }
}
