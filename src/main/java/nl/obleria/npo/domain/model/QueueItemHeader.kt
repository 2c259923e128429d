/*
 * A player item carrying only a title; its other properties are fixed at empty strings, zero or
 * null, with a podcast-episode type, so it fits wherever a PlayerItem is expected.
 */
package nl.obleria.npo.domain.model

data class QueueItemHeader(override val title: String = "") : PlayerItem {
    override var coreBroadcasters: List<Broadcaster>? = null
        private set
    override var duration: Long = 0
        private set
    override val identifier: String = ""
    override val feedIdentifier: String = ""
    override val mid: String = ""
    override val subtitle: String = ""
    override var imgUrl: String = ""
    override val audioStreamUrl: String = ""
    override val itemType: PlayerItemType = PlayerItemType.PODCAST_EPISODE
    override val favoriteId: String = ""
}
