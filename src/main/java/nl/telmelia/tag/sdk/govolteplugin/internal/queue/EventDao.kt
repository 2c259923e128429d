package nl.telmelia.tag.sdk.govolteplugin.internal.queue

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * EventDao is a Data Access Object (DAO) interface for managing [EventData] in the local database.
 * It provides methods to insert, delete, and observe events stored in the database.
 */
@Dao
interface EventDao {
    @Query("DELETE FROM events where rowid is :id")
    fun delete(id: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: EventData)

    /**
     * Emits the full queue again after every change to the table, oldest first.
     */
    @Query("SELECT * FROM events ORDER BY rowid")
    fun observeEvents(): Flow<List<EventData>>
}
