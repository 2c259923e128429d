/*
 * Room database holding four entity tables and exposing DAOs through abstract getters that Room
 * implements. The version is 1 and no schema file is exported, so any entity change needs a
 * version bump and a migration, or Room refuses to open the existing database.
 */
package nl.obleria.npo.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.dao.ChartItemDao
import app.data.dao.PlayerItemProgressDao
import app.data.dao.SearchHistoryDao
import download.OfflineItemMetadataEntity
import download.PlayerItemProgressEntity
import download.SearchHistoryEntity
import nl.obleria.npo.data.entity.ChartItemEntity

@Database(
    entities = [PlayerItemProgressEntity::class, OfflineItemMetadataEntity::class, SearchHistoryEntity::class, ChartItemEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getPlaylistDao(): PlayerItemProgressDao
    abstract fun getOfflinePlayerItemDao(): OfflinePlayerItemDao
    abstract fun getSubscriptionDao(): SearchHistoryDao
    abstract fun getDownloadDao(): ChartItemDao
}
