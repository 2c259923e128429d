package app.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.ChartItemDao
import app.data.dao.PlayerItemProgressDao
import app.data.dao.SearchHistoryDao
import app.install.InstallAge
import app.logging.Logger2
import nl.obleria.npo.data.database.AppDatabase
import nl.obleria.npo.data.database.OfflinePlayerItemDao

class DatabaseModule {

    /**
     * All four DAO providers below go through this builder, sharing the same file name and
     * callback.
     */
    fun createDatabase(appContext: Context): AppDatabase {
        return Room.databaseBuilder(appContext, AppDatabase::class.java, "npo_room_database").e().addCallback(DatabaseCallback(appContext)).build()
    }

    fun provideDao(applicationContext: Context): PlayerItemProgressDao {
        val database = createDatabase(applicationContext)
        return database.playlistDao
    }

    fun provideOfflinePlayerItemDao(applicationContext: Context): OfflinePlayerItemDao {
        val database = createDatabase(applicationContext)
        return database.offlinePlayerItemDao
    }

    fun provideFavoriteDao(applicationContext: Context): SearchHistoryDao {
        val database = createDatabase(applicationContext)
        return database.subscriptionDao
    }

    fun provideHistoryDao(applicationContext: Context): ChartItemDao {
        val database = createDatabase(applicationContext)
        return database.downloadDao
    }

    private class DatabaseCallback(context: Context) : RoomDatabase.Callback() {
        /**
         * Computed once when the callback is constructed, so the day count reflects build time,
         * not when the hook fires.
         */
        private val installInfo: String = "installed: ${InstallAge.daysSinceInstall(context)} days - version: 60000200"

        /**
         * Calls the superclass first, then only logs at info level.
         */
        override fun a(db: SupportSQLiteDatabase) {
            super.a(db)
            Logger2.info("onCreate called for room db")
        }

        override fun b(db: SupportSQLiteDatabase) {
            super.b(db)
            // Logged as an error with install age and version so data-loss resets can be traced
            // per install.
            Logger2.error("onDestructiveMigration() database called for user that has app $installInfo")
        }
    }
}
