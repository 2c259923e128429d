/*
 * Carries the image, text and optional broadcasters and time window that a now-playing entry
 * shows.
 */
package nl.obleria.npo.domain.model

import java.time.ZonedDateTime

data class NowPlayingItem(
    val image: ByteArray,
    val title: String,
    val subtitle: String,
    val coreBroadcasters: List<Broadcaster>? = null,
    val showPlayButton: Boolean,
    val from: ZonedDateTime? = null,
    val until: ZonedDateTime? = null
)
