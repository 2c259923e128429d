/*
 * Combines an item with a saved position, its current playback position and whether it is playing.
 */
package nl.obleria.npo.domain.model

data class ItemWithState(
    val item: ItemWithSavedPosition,
    val currentPosition: Long,
    val isPlaying: Boolean,
)
