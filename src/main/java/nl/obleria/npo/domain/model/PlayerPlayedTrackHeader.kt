/*
 * A track-list entry that carries only an optional title, null by default.
 */
package nl.obleria.npo.domain.model

data class PlayerPlayedTrackHeader(
    val title: String? = null
) : TrackListItem
