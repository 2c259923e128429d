/*
 * Lazily builds one Room database per module instance and hands out its DAOs. Every provide method
 * goes through createDatabase, so they all share the cached database. A callback logs when the
 * database is created and when a destructive migration wipes it, including the install age.
 */
package app.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.ChartItemDao
import app.data.dao.PlayerItemProgressDao
import app.data.dao.SearchHistoryDao
import app.install.InstallAge
import nl.obleria.npo.data.database.AppDatabase
import nl.obleria.npo.data.database.OfflinePlayerItemDao
import timber.log.Timber

class DatabaseModule {

    fun createDatabase(appContext: Context): AppDatabase {
        // Double-checked locking: the first read skips the lock once the database exists, and the
        // second read inside synchronized stops two threads that both saw null from each building
        // a database.
        return sharedDatabase ?: synchronized(this) {
            // fallbackToDestructiveMigration makes Room drop and recreate the tables when no
            // migration covers a schema version change, so stored data is lost and opening the
            // database does not fail.
            sharedDatabase ?: Room.databaseBuilder(appContext, AppDatabase::class.java, "npo_room_database").fallbackToDestructiveMigration().addCallback(DatabaseCallback(appContext)).build().also { sharedDatabase = it }
        }
    }

    @Volatile
    private var sharedDatabase: AppDatabase? = null

    fun provideDao(applicationContext: Context): PlayerItemProgressDao {
        val database = createDatabase(applicationContext)
        return database.getPlaylistDao()
    }

    fun provideOfflinePlayerItemDao(applicationContext: Context): OfflinePlayerItemDao {
        val database = createDatabase(applicationContext)
        return database.getOfflinePlayerItemDao()
    }

    fun provideFavoriteDao(applicationContext: Context): SearchHistoryDao {
        val database = createDatabase(applicationContext)
        return database.getSubscriptionDao()
    }

    fun provideHistoryDao(applicationContext: Context): ChartItemDao {
        val database = createDatabase(applicationContext)
        return database.getDownloadDao()
    }

    private class DatabaseCallback(context: Context) : RoomDatabase.Callback() {
        /**
         * This text is computed once, when createDatabase builds the callback, so the day count
         * reflects that moment rather than when a migration fires.
         */
        private val installInfo: String = "installed: ${InstallAge.daysSinceInstall(context)} days - version: 60000200"

        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            Timber.i("onCreate called for room db")
        }

        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
            super.onDestructiveMigration(db)
            Timber.e("onDestructiveMigration() database called for user that has app $installInfo")
        }
    }
}
