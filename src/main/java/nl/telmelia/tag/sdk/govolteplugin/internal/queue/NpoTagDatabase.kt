package nl.telmelia.tag.sdk.govolteplugin.internal.queue

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * NpoTagDatabase is a Room database that holds the local event queue.
 * It provides access to the [EventDao] interface, which is used to interact with the data stored in the database.
 * The database falls back to a destructive migration instead of migrating.
 */
@Database(entities = [EventData::class], version = 1, exportSchema = false)
abstract class NpoTagDatabase : RoomDatabase() {

    /**
     * Accesses the DAO to interact with the EventData in the database.
     *
     * @return An instance of [EventDao].
     */
    abstract fun eventDao(): EventDao

    companion object {
        /**
         * This is the database file name on the device. Renaming it leaves the existing queue
         * unread.
         */
        private const val DB_NAME = "govolte-plugin-db"

        /**
         * Builds a new database on every call, so callers should keep one instance. A version
         * change without a migration drops all queued events.
         */
        fun getInstance(context: Context): NpoTagDatabase = Room.databaseBuilder(
            context,
            NpoTagDatabase::class.java,
            DB_NAME
        )
            .fallbackToDestructiveMigration()
            .build()
    }
}
