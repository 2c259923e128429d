/*
 * Contract for anything the player can load, exposing identifiers, display text, broadcasters,
 * stream URL and duration.
 */
package nl.obleria.npo.domain.model

interface PlayerItem {
    val feedIdentifier: String
    val identifier: String
    val mid: String
    /**
     * The only mutable member; implementations must provide a setter.
     */
    var imgUrl: String
    val title: String
    val subtitle: String
    val coreBroadcasters: List<Broadcaster>?
    val favoriteId: String
    val itemType: PlayerItemType
    val audioStreamUrl: String
    val duration: Long
}

/**
 * Builds the entity positionally, so argument order must match the PlayerItemEntity constructor;
 * identifier comes before feedIdentifier here.
 */
fun PlayerItem.toEntity() =
    PlayerItemEntity(
        identifier, feedIdentifier,
        mid, title, subtitle,
        imgUrl, audioStreamUrl, itemType,
        favoriteId, duration, coreBroadcasters
    )
