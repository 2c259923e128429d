/*
 * Keeps offline player items in three places: metadata rows in the DAO, PNG artwork bytes in a
 * BinaryStore keyed by mid, and one OfflineContentHelper per item id that starts and deletes
 * downloads. Reads come from the offlineItems flow and from fetchOffline. Both map rows through
 * OfflineMetadataMapper and attach the cached helper. Writes launch on an IO scope, so they return
 * before the database work finishes. The helpers map is shared by both lookup paths, so they reuse
 * one helper per id until clearOffline releases and empties the map.
 */
package nl.obleria.npo.data.manager

import download.OfflineItemMetadataEntity
import app.extensions2.toPngBytes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.mapper.OfflineMetadataMapper
import nl.obleria.npo.data.database.OfflinePlayerItemDao
import nl.obleria.npo.data.util.resizeBitmap
import nl.obleria.npo.domain.model.OfflineItemMetadata
import nl.obleria.npo.domain.model.OfflinePlayerItem
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.util.OfflineContentHelper
import offline2.OfflineDownloadGateway
import offline2.OfflineStatusGateway
import app.prefs.BinaryStore
import app.prefs.OfflineStore

class OfflineManagerImpl(
    private val getOfflineContentUseCase: OfflineStatusGateway,
    private val createOfflineContentUseCase: OfflineDownloadGateway,
    private val offlinePlayerItemDao: OfflinePlayerItemDao,
    private val imageStoreManager: BinaryStore,
    private val ioDispatcher: CoroutineDispatcher,
) : OfflineStore {

    /**
     * SupervisorJob keeps one failed launch from cancelling this scope or the other writes started
     * on it.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * A plain map with no locking, filled lazily; getOrPut builds at most one helper per key.
     */
    private val helpers = mutableMapOf<String, OfflineContentHelper>()

    /**
     * Every DAO emission is remapped in full, and each item picks up its cached helper on the way.
     */
    private val offlineItems =
        offlinePlayerItemDao.observeItems().map { playerItems ->
            OfflineMetadataMapper().toOfflineItemMetadata(playerItems)
                .map { it.toOfflinePlayerItem() }
        }

    private fun PlayerItem.deleteOfflineItemMetadata() {
        scope.launch {
            offlinePlayerItemDao.deleteItem(identifier)
            imageStoreManager.exists(mid)
        }
    }

    private fun OfflineItemMetadata.getOrCreateHelper(): OfflineContentHelper =
        helpers.getOrPut(id) {
            OfflineContentHelper(
                this,
                scope,
                getOfflineContentUseCase,
                createOfflineContentUseCase
            )
        }

    private fun PlayerItem.saveOfflineItemMetadata() {
        scope.launch {
            // The image is stored only when resizeBitmap returns a bitmap; otherwise no bytes are
            // written for this mid.
            resizeBitmap(imgUrl)?.toPngBytes()?.let { imageStoreManager.writeBytes(it, mid) }
            val position = offlinePlayerItemDao.deleteAll()?.let { it + 1 } ?: 0
            // albumArt is stored as null, so toOfflinePlayerItem falls back to the bytes saved
            // under mid.
            offlinePlayerItemDao.insertItem(
                OfflineItemMetadataEntity(
                    id = identifier,
                    type = itemType,
                    feedId = feedIdentifier,
                    mid = mid,
                    title = title,
                    subtitle = subtitle,
                    albumArt = null,
                    duration = duration,
                    audioStreamUrl = audioStreamUrl,
                    position = position,
                    coreBroadcasters = coreBroadcasters
                )
            )
        }
    }

    private fun PlayerItem.updateMetadata() {
        offlineHelper(this).startDownloadingItem(this)
    }

    private fun OfflineItemMetadata.toOfflinePlayerItem() =
        OfflinePlayerItem(
            id,
            mid,
            type,
            feedId,
            title,
            subtitle,
            albumArt ?: imageStoreManager.readBytes(mid),
            duration,
            audioStreamUrl,
            getOrCreateHelper(),
            position,
            coreBroadcasters
        )


    /**
     * Returns null when no row has this id; the single entity is wrapped in a list for the mapper
     * and its first result is taken.
     */
    override suspend fun fetchOffline(identifier: String): OfflinePlayerItem? {
        return offlinePlayerItemDao.getItemById(identifier)?.let { entity ->
            OfflineMetadataMapper().toOfflineItemMetadata(listOf(entity)).first()
                .toOfflinePlayerItem()
        }
    }

    override fun addOffline(playerItem: PlayerItem) {
        // The row deletion is only launched, so the helper's deleteOfflineContent below can run
        // before the row is gone.
        playerItem.deleteOfflineItemMetadata()
        playerItem.releaseHelper()

    }

    private fun PlayerItem.releaseHelper() {
        offlineHelper(this).deleteOfflineContent()
    }

    override fun setOfflineList(list: List<PlayerItem>) {
        // An empty list returns at once and launches nothing.
        if (list.isEmpty()) return

        scope.launch {
            val totalCount = list.size
            // Positions count down, so the first item gets the highest one
            val entities = list.mapIndexed { index, item ->
                val offset = totalCount - index - 1
                item.identifier to offset
            }
            offlinePlayerItemDao.moveItems(entities)
        }
    }

    override fun removeOffline(playerItem: PlayerItem) {
        // The save runs in the background while the download starts right away through the item's
        // helper.
        playerItem.saveOfflineItemMetadata()
        playerItem.updateMetadata()
    }

    override fun setOfflineItems(itemsToDeletes: List<PlayerItem>) {
        itemsToDeletes.forEach { addOffline(it) }
    }

    override fun offlineFlow(): Flow<List<OfflinePlayerItem>> = offlineItems

    override suspend fun loadOffline(item: PlayerItem): Boolean {
        // True only when deleteItemById returns non-null; the item's helper stays in the map.
        val removed = offlinePlayerItemDao.deleteItemById(item.identifier)
        return removed != null
    }

    override fun offlineHelper(playerItem: PlayerItem): OfflineContentHelper {
        val identifier = playerItem.identifier
        return helpers.getOrPut(identifier) {
            OfflineContentHelper(
                playerItem,
                scope,
                getOfflineContentUseCase,
                createOfflineContentUseCase
            )
        }
    }

    override fun clearOffline() {
        // Each helper is released before the map is cleared, so later lookups build fresh helpers.
        helpers.forEach { (_, v) -> v.releaseOfflineItem() }
        helpers.clear()
    }

}
