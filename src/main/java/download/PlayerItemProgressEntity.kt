/*
 * Saved playback progress of one player item, with played and continue-listening flags.
 */
package download

import nl.obleria.npo.domain.model.PlayerItemType

data class PlayerItemProgressEntity(
    val id: String,
    val type: PlayerItemType,
    val feedId: String,
    val progressInSeconds: Double,
    val fullyPlayed: Boolean,
    val isVisibleInContinueListening: Boolean,
)
