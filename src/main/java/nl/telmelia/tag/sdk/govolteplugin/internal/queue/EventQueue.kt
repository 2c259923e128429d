/*
 * Stores tag events as JSON rows in a database and later hands them to eventHandler. add writes an
 * event on the IO dispatcher. start observes the stored event list, skips id and timestamp pairs
 * already handled, decodes each row, passes it to the handler and then deletes the row. Every
 * insert and delete goes through retryDatabase, which serialises access with a mutex and reopens
 * the database after an SQLException. stop closes the current database.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.queue

import android.content.Context
import android.database.SQLException
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.telmelia.tag.sdk.DefaultCoroutineScope
import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.model.TagEvent

/**
 * Queue for events to keep record of events to be sent to the server. Whenever the queue is
 * started with [start], all events in the database are emitted on the given
 * [eventHandler] and removed from the database afterwards. Events with an id and timestamp
 * that were already emitted are skipped.
 */
internal class EventQueue(
    private val context: Context,
    moshi: Moshi,
    private val logger: Logger,
    private val eventHandler: suspend (TagEvent) -> Unit,
) : CoroutineScope by DefaultCoroutineScope() {

    /**
     * Counts reopens since the last success or reset, and is cleared after RETRY_RESET_TIME has
     * passed.
     */
    private var databaseReopenCounter = 0
    private var lastRetryResetTimestamp = System.currentTimeMillis()

    /**
     * reopenDatabase swaps this reference under the mutex, while start and stop read it without
     * taking the lock.
     */
    @Volatile
    private var db: NpoTagDatabase = NpoTagDatabase.getInstance(context)
    private val dbMutex = Mutex()
    private val eventJsonAdapter = moshi.adapter(TagEvent::class.java)

    private fun Flow<EventData>.filterUnique(): Flow<EventData> {
        // Set.add returns false for a pair already present, so rows that the observer emits again
        // are dropped.
        return filter { uniqueEventIds.add(EventId(it.id, it.timestamp)) }
    }

    private fun reopenDatabase() {
        if (db.isOpen) {
            db.close()
        }
        db = NpoTagDatabase.getInstance(context)
    }

    /**
     * The retry decision is made inside withLock, but the recursive call runs after the lock is
     * released, because Mutex is not reentrant. With a limit of 2, a block that keeps failing runs
     * three times, and only the third failure reaches onFail.
     */
    private suspend fun retryDatabase(onFail: (Throwable) -> Unit, block: suspend (NpoTagDatabase) -> Unit) {
        var error: SQLException? = null
        val retry = dbMutex.withLock {
            if (System.currentTimeMillis() - lastRetryResetTimestamp > RETRY_RESET_TIME.inWholeMilliseconds) {
                databaseReopenCounter = 0
                lastRetryResetTimestamp = System.currentTimeMillis()
            }

            try {
                block(db)
                // A success resets the budget, so a later failure gets the full number of reopens
                // again.
                databaseReopenCounter = 0
                false
            } catch (e: SQLException) {
                error = e
                if (databaseReopenCounter < DATABASE_REOPEN_RETRIES) {
                    databaseReopenCounter++
                    reopenDatabase()
                    true
                } else {
                    false
                }
            }
        }
        if (retry) {
            retryDatabase(onFail, block)
        } else {
            // error is still null after a success, so onFail is not called.
            error?.let(onFail)
        }
    }

    private fun TagEvent.toData() = EventData(
        data = eventJsonAdapter.toJson(this),
        timestamp = inferredContext.timestamp,
    )

    /**
     * A JsonDataException is logged and yields null, so the event is not handed to the handler.
     */
    private fun EventData.toDomain(logger: Logger): TagEvent? {
        return try {
            eventJsonAdapter.fromJson(data)
        } catch (e: JsonDataException) {
            logger.e("Can't map json to Event", e)
            null
        }
    }

    // Ids and timestamps of events that were already emitted, used to skip duplicates
    private val uniqueEventIds = mutableSetOf<EventId>()

    fun add(tagEvent: TagEvent) {
        launch(Dispatchers.IO) {
            retryDatabase({ logger.e("Can't insert event", it) }) { db ->
                db.eventDao().insert(tagEvent.toData())
            }
        }
    }

    fun start() {
        launch(Dispatchers.IO) {
            db.eventDao()
                .observeEvents()
                .flatMapLatest { it.asFlow() }
                .filterUnique()
                .map { event ->
                    event.toDomain(logger)?.let { eventHandler(it) }
                    // The row is deleted even when decoding returned null.
                    retryDatabase({ logger.e("Can't delete event", it) }) { db ->
                        db.eventDao().delete(event.id)
                    }
                }
                .collect()
        }
    }

    fun stop() {
        db.close()
    }

    /**
     * Key used to detect duplicates.
     */
    private data class EventId(val id: Int, val timestamp: Long)

    companion object {
        private const val DATABASE_REOPEN_RETRIES = 2
        private val RETRY_RESET_TIME = 10.toDuration(DurationUnit.MINUTES)
    }
}
