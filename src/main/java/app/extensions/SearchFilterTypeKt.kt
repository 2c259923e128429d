/*
 * Maps each search filter type to the string resource for its label. PODCAST_EPISODE and
 * BROADCAST_ITEM reuse episode type labels, and UNKNOWN has a label of its own.
 */
package app.extensions

import androidx.annotation.StringRes

import app.resources.StringIds

import nl.obleria.npo.domain.model.SearchFilterType

@StringRes
fun SearchFilterType.getSearchFilterLabelRes() = when (this) {
    SearchFilterType.PODCAST -> StringIds.searchPodcast
    SearchFilterType.PODCAST_EPISODE -> StringIds.episodeTypePodcast
    SearchFilterType.PROGRAM -> StringIds.searchProgram
    SearchFilterType.BROADCAST_ITEM -> StringIds.episodeTypeFragment
    SearchFilterType.CONCERT -> StringIds.searchConcert
    SearchFilterType.PLAYLIST -> StringIds.searchPlaylist
    SearchFilterType.UNKNOWN -> StringIds.searchUnknown
}
