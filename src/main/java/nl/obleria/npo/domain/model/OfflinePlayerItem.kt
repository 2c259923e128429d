/*
 * Holds a downloaded item for the player, including its album art as raw bytes and an
 * OfflineContentHelper, and implements both PlayerItem and Java Serializable. The favorite key is
 * derived once from the item type and feed identifier when the object is built. The image URL
 * starts empty, and the playback state starts as never played.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable
import nl.obleria.npo.domain.util.OfflineContentHelper

data class OfflinePlayerItem(
    override val identifier: String,
    override val mid: String,
    override val itemType: PlayerItemType,
    override val feedIdentifier: String,
    override val title: String,
    override val subtitle: String,
    val albumArt: ByteArray?,
    override val duration: Long,
    override val audioStreamUrl: String,
    val offlineContentHelper: OfflineContentHelper,
    val position: Int,
    override val coreBroadcasters: List<Broadcaster>?
) : PlayerItem, Serializable {

    override var imgUrl: String = ""

    /**
     * Example: a PODCAST_EPISODE with feed "abc" gets "podcast_abc". Any type not listed here gets
     * an empty string.
     */
    override val favoriteId: String = when (itemType) {
        PlayerItemType.PROGRAM_EPISODE, PlayerItemType.PROGRAM_FRAGMENT -> "program_$feedIdentifier"
        PlayerItemType.PODCAST_EPISODE -> "podcast_$feedIdentifier"
        PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE -> "concert_$feedIdentifier"
        PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> "playlist_$feedIdentifier"
        else -> ""
    }

    var state: PlayableItemState? = PlayableItemState.IsNeverPlayed

    companion object {
        private const val serialVersionUID = 27L
    }
}
