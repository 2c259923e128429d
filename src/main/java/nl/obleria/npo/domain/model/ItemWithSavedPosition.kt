/*
 * Pairs a player item with a saved playback position that stays mutable, stored as a Double.
 */
package nl.obleria.npo.domain.model

data class ItemWithSavedPosition(
    val item: PlayerItem,
    var savedPosition: Double,
)
