/*
 * Exposes the progress repository's progressFlow so callers can observe stored progress.
 */
package app.player.progress

import repository.PlayerItemProgressRepository

class ProgressSource(private val playerItemProgressRepository: PlayerItemProgressRepository) {
    fun getProgress() = playerItemProgressRepository.progressFlow
}
