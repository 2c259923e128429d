/*
 * Forwards an item, its progress and an optional completed flag to the progress repository
 * unchanged, including a null flag.
 */
package progress

import nl.obleria.npo.domain.model.PlayerItem
import repository.PlayerItemProgressRepository

class ItemProgressSaver(
    private val playerItemProgressRepository: PlayerItemProgressRepository,
) {
    fun saveProgress(item: PlayerItem, progress: Double, completed: Boolean?) {
        playerItemProgressRepository.savePlayerItemProgress(item, progress, completed)
    }
}
