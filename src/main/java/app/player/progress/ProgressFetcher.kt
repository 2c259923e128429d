/*
 * Reads the stored playback progress for one item id from the progress repository.
 */
package app.player.progress

import repository.PlayerItemProgressRepository

class ProgressFetcher(private val playerItemProgressRepository: PlayerItemProgressRepository) {
    suspend fun fetchProgress(id: String) = playerItemProgressRepository.getStoredProgress(id)
}
