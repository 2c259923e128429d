/*
 * Pairs a player item with a flag marking whether it is current.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class QueuedPlayerItem(
    val playerItem: PlayerItem,
    val isCurrentItem: Boolean,
)
