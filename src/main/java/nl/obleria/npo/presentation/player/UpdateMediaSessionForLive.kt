/*
 * Sets the current program's image as the player service's artwork if a player exists.
 */
package nl.obleria.npo.presentation.player

import nl.obleria.npo.presentation.util.loadImage

suspend fun updateMediaSessionForLive(
    model: PlayerViewModel,
    playerService: PlayerService
) {
    model.player?.let {
        val item = model.currentProgram.value ?: return
        // A null or blank URL skips loading and passes null artwork.
        val itemImage = item.getImageUrl()?.takeUnless(String::isBlank)?.let {
            loadImage(it)
        }

        playerService.setArtwork(itemImage)
    }
}
