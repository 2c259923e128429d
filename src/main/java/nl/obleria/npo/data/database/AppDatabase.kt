package nl.obleria.npo.data.database

import androidx.room.RoomDatabase
import app.data.dao.ChartItemDao
import app.data.dao.PlayerItemProgressDao
import app.data.dao.SearchHistoryDao

/**
 * Room generates the implementation. Each abstract getter hands out one DAO.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getPlaylistDao(): PlayerItemProgressDao
    abstract fun getOfflinePlayerItemDao(): OfflinePlayerItemDao
    abstract fun getSubscriptionDao(): SearchHistoryDao
    abstract fun getDownloadDao(): ChartItemDao
}
