package app.podcast

import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.presentation.NavGraphDirections

/**
 * The private constructor means this class is used only through its companion factory.
 */
class PodcastDirections private constructor() {
    companion object {
        fun podcastDetailAction(podcast: Podcast?, id: String?) = NavGraphDirections.actionPodcastDetail(podcast, id)
    }
}
