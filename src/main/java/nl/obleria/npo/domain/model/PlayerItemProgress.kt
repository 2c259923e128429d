/*
 * Stores an item's playback position in seconds; by default it is unfinished and shown in
 * continue-listening.
 */
package nl.obleria.npo.domain.model

data class PlayerItemProgress(
    val id: String,
    val type: PlayerItemType,
    val feedId: String,
    val progressInSeconds: Double,
    val fullyPlayed: Boolean = false,
    val isVisibleInContinueListening: Boolean = true
)
