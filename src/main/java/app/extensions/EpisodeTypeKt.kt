/*
 * Maps each episode type to the string resource for its label, with one branch per type.
 */
package app.extensions

import androidx.annotation.StringRes

import app.resources.StringIds

import nl.obleria.npo.domain.model.EpisodeType

@StringRes
fun EpisodeType.getEpisodeTypeLabelRes() = when (this) {
    EpisodeType.PROGRAM -> StringIds.episodeTypeProgram
    EpisodeType.FRAGMENT -> StringIds.episodeTypeFragment
    EpisodeType.PODCAST -> StringIds.episodeTypePodcast
}
