/*
 * Stored metadata of one offline item: identity, feed, texts, optional album-art bytes, duration,
 * stream URL, position and broadcasters.
 */
package download

import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.PlayerItemType

data class OfflineItemMetadataEntity(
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
