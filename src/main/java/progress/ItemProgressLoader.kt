package progress

import repository.PlayerItemProgressRepository

internal class ItemProgressLoader(
    private val playerItemProgressRepository: PlayerItemProgressRepository,
) {
    /**
     * The title may be null and is passed to the repository unchanged.
     */
    suspend fun loadProgress(title: String?) = playerItemProgressRepository.getProgress(title)
}
