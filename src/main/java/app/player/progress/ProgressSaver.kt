/*
 * Records in the progress repository whether the item with the given id was fully played.
 */
package app.player.progress

import repository.PlayerItemProgressRepository

class ProgressSaver(private val playerItemProgressRepository: PlayerItemProgressRepository) {
    suspend fun saveProgress(id: String, completed: Boolean) {
        playerItemProgressRepository.setFullyPlayed(id, completed)
    }
}
