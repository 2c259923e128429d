package nl.obleria.npo.domain.model

interface PlayerItem {
    val feedIdentifier: String
    val identifier: String
    val mid: String
    /**
     * The only mutable member; implementations must provide a setter and accept null.
     */
    var imgUrl: String?
    val title: String
    val subtitle: String
    val coreBroadcasters: List<Broadcaster>
    val favoriteId: String
    val itemType: PlayerItemType
    val audioStreamUrl: String
    val duration: Long
}
