/*
 * Track list entry holding only an optional title, null by default.
 */
package nl.obleria.npo.domain.model

data class PlayedTrackHeader(val title: String? = null) : TrackListItem
