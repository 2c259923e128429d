/*
 * Track list entry for a played track, with every field optional.
 */
package nl.obleria.npo.domain.model

import java.time.ZonedDateTime

data class PlayedTrack(
    val id: String? = null,
    val from: ZonedDateTime? = null,
    val until: ZonedDateTime? = null,
    val artist: String? = null,
    val song: String? = null,
    val chartItem: ChartItem? = null,
    val telroRo: TelroRo? = null
) : TrackListItem {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var isLive: Boolean = false
}
