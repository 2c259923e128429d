/*
 * Storage contract for offline item metadata: observe all items, look up, insert or delete by id,
 * and set positions.
 */
package nl.obleria.npo.data.database

import download.OfflineItemMetadataEntity
import kotlinx.coroutines.flow.Flow

interface OfflinePlayerItemDao {
    fun observeItems(): Flow<List<OfflineItemMetadataEntity>>

    suspend fun getItemById(id: String): OfflineItemMetadataEntity?

    suspend fun deleteItemById(id: String): String?

    suspend fun deleteAll(): Int?

    suspend fun insertItem(item: OfflineItemMetadataEntity)

    suspend fun deleteItem(id: String)

    suspend fun updatePosition(id: String, position: Int)

    /**
     * Issues one updatePosition call per pair, in list order, so a later pair for the same id
     * wins.
     */
    suspend fun moveItems(items: List<Pair<String, Int>>) {
        items.forEach { (id, position) ->
            updatePosition(id, position)
        }
    }
}
