package nl.telmelia.tag.sdk.govolteplugin.internal.queue

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Represents the data structure for an event stored in the local database.
 * The events table is used to store the event data that needs to be sent to the server.
 */
@Entity(tableName = "events")
data class EventData(
     @PrimaryKey(autoGenerate = true)
     val id: Int = 0,
     val data: String,
     @ColumnInfo(name = "timestamp")
     val timestamp: Long
)
