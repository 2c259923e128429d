/*
 * Describes one item kept for offline playback: its identifiers, display text, optional album art,
 * stream URL, duration and position.
 */
package nl.obleria.npo.domain.model

data class OfflineItemMetadata(
    val id: String,
    val type: PlayerItemType,
    val feedId: String,
    val mid: String,
    val title: String,
    val subtitle: String,
    val albumArt: ByteArray?,
    val duration: Long,
    val audioStreamUrl: String,
    val position: Int,
    val coreBroadcasters: List<Broadcaster>?
)
