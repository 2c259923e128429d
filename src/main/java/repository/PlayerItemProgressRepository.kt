/*
 * Keeps playback positions of player items. It offers a flow of saved positions, saves a position
 * with an optional fully-played flag, and reads one item's progress back by id.
 */
package repository

import nl.obleria.npo.domain.model.ItemWithSavedPosition
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemProgress
import kotlinx.coroutines.flow.Flow

interface PlayerItemProgressRepository {
    val progressFlow: Flow<List<ItemWithSavedPosition>?>

    suspend fun setFullyPlayed(guid: String, bool: Boolean)

    fun savePlayerItemProgress(playerItem: PlayerItem, position: Double, fullyPlayed: Boolean?)

    suspend fun getStoredProgress(playerItemId: String): Boolean

    suspend fun getProgressForPlayerItem(playerItemId: String): PlayerItemProgress?
}
