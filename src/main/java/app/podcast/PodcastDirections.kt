/*
 * Builds the navigation action to the podcast detail screen by passing both arguments to
 * NavGraphDirections.
 */
package app.podcast

import androidx.navigation.NavDirections
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.presentation.NavGraphDirections

/**
 * Not instantiable; callers use the companion function.
 */
class PodcastDirections private constructor() {
    companion object {
        fun toPodcast(podcast: Podcast?, id: String?): NavDirections = NavGraphDirections.podcastDetail(podcast, id)
    }
}
