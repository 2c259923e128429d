package progress

import repository.PlayerItemProgressRepository

class ItemProgressLoader(
    private val playerItemProgressRepository: PlayerItemProgressRepository,
) {
    /**
     * The id is passed to the repository unchanged; null when the item has no stored progress.
     */
    suspend fun loadProgress(playerItemId: String) = playerItemProgressRepository.getProgressForPlayerItem(playerItemId)
}
