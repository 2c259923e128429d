/*
 * Holds one playable item as a kotlinx-serializable implementation of PlayerItem, with the
 * broadcaster list optional and null by default.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

/**
 * Only imgUrl is a var, so the image address can be replaced after the item is built.
 */
@Serializable
data class PlayerItemEntity(
    override val identifier: String,
    override val feedIdentifier: String,
    override val mid: String,
    override val title: String,
    override val subtitle: String,
    override var imgUrl: String,
    override val audioStreamUrl: String,
    override val itemType: PlayerItemType,
    override val favoriteId: String,
    override val duration: Long,
    override val coreBroadcasters: List<Broadcaster>? = null
) : PlayerItem
