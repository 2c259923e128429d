/*
 * Keeps a play queue as two in-memory lists, a manual list and an up-next list, and exposes them
 * joined with the manual items first. On construction a coroutine on the IO dispatcher loads the
 * manual list from DataStore preferences as JSON, then collects every later value of that list and
 * writes it back. Only manual items are stored this way. Mutating methods assign a new list to the
 * StateFlow, which is what makes the change emit and, for manual items, get saved.
 */
package nl.obleria.npo.data.manager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemEntity
import nl.obleria.npo.domain.model.toEntity
import prefs.PreferenceKeys
import app.prefs.QueueStore
import java.io.IOException

class QueueManagerImpl(
    private val dataStore: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher,
) : QueueStore {

    /**
     * Every launch in this class runs in this scope on the IO dispatcher, including the
     * load-then-save pipeline started in init, and no code here cancels it.
     */
    private val coroutineScope = CoroutineScope(ioDispatcher + Job())

    /** Writes take this lock in the order their values arrive, so the newest queue is written last. */
    private val saveMutex = Mutex()

    /**
     * Lenient parsing and ignoreUnknownKeys let stored JSON with extra fields still decode.
     * prettyPrint only affects the layout of the stored string.
     */
    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        allowStructuredMapKeys = true
        prettyPrint = true
        useArrayPolymorphism = true
    }

    /** User-curated queue items. Unlike [upNextQueue] they are persisted
     * to the preferences. */
    private val manualQueue: MutableStateFlow<List<PlayerItem>> = MutableStateFlow(mutableListOf())

    private val upNextQueue: MutableStateFlow<List<PlayerItem>> = MutableStateFlow(mutableListOf())

    /**
     * Both inputs are StateFlows and always hold a value, so combine emits as soon as it is
     * collected and again after either list changes.
     */
    private val queuedPlayerItems by lazy {
        combine(manualQueue, upNextQueue) { manual, upNext -> manual + upNext }
    }

    private val playlistTitle = MutableStateFlow("")

    /**
     * Loading runs before the save collector subscribes. The collector then receives the current
     * value at once and re-saves it. If nothing was stored, that first value is the empty list,
     * and saving it removes the key.
     */
    init {
        coroutineScope.launch {
            getCachedQueue()
            saveOnManualQueueChanges()
        }
    }

    private suspend fun getCachedQueue() {
        // A missing key returns early and leaves the manual list empty.
        val result = dataStore.data.first()[PreferenceKeys.manualQueueKey] ?: return

        try {
            val manualQueueEntity = json.decodeFromString(ListSerializer(PlayerItemEntity.serializer()), result)
            manualQueue.value = manualQueueEntity
        } catch (e: Exception) {
            Timber.e("Couldn't parse manual queue from preferences")
            // Empty the cache if parsing failed
            manualQueue.value = emptyList()
        }
    }

    private suspend fun saveOnManualQueueChanges() {
        queueIdsFlow()
            .onEach(::saveQueue)
            .collect()
    }

    private fun saveQueue(queue: List<PlayerItem>) {
        // Starting UNDISPATCHED maps the items and requests the lock immediately in the
        // collector's call, before any thread switch.
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            val manualQueueEntity = queue.map(PlayerItem::toEntity)

            saveMutex.lock()

            // Errors from DataStore are only logged, and finally always releases the lock so later
            // saves can proceed.
            try {
                // An empty queue removes the key instead of storing an empty JSON array.
                if (manualQueueEntity.isEmpty()) {
                    dataStore.edit { preferences ->
                        preferences.remove(PreferenceKeys.manualQueueKey)
                    }
                } else {
                    dataStore.edit { preferences ->
                        preferences[PreferenceKeys.manualQueueKey] = json.encodeToString(
                            ListSerializer(PlayerItemEntity.serializer()),
                            manualQueueEntity
                        )
                    }
                }
            } catch (e: Exception) {
                Timber.e("Couldn't save manual queue to preferences")
            } finally {
                saveMutex.unlock()
            }
        }
    }

    override fun queueFlow(): Flow<List<PlayerItem>> {
        return queuedPlayerItems
    }

    /**
     * The title is stored in the flow returned by queueSizeFlow.
     */
    override fun setQueueList(playerItems: List<PlayerItem>, title: String) {
        queueSizeFlow().value = title
        // Replaces only the up next queue; manually queued items are kept.
        currentQueueFlow().value = playerItems.toMutableList()
    }

    /**
     * The index refers to the joined list. An out-of-range index yields null, which neither list
     * contains, so nothing changes. A found item is removed from whichever list holds it.
     */
    override fun setQueueIndex(index: Int) {
        coroutineScope.launch {
            val item = queueFlow().first().getOrNull(index)
            val manual = queueIdsFlow().first().toMutableList()
            val upNext = currentQueueFlow().first().toMutableList()

            if (manual.contains(item)) {
                manual.remove(item)
                queueIdsFlow().emit(manual)
            }
            if (upNext.contains(item)) {
                upNext.remove(item)
                currentQueueFlow().emit(upNext)
            }
        }
    }

    /**
     * Every item in the set is removed from both lists, and a manual change is persisted.
     */
    override fun setQueueSet(items: Set<PlayerItem>) {
        queueIdsFlow().value = (queueIdsFlow().value - items).toMutableList()
        currentQueueFlow().value = (currentQueueFlow().value - items).toMutableList()
    }

    /**
     * Matches by identifier and itemType. removeFromQueue instead removes the first element that
     * is equal to the item.
     */
    override fun isQueued(previousItem: PlayerItem?): Boolean {
        return previousItem?.let { item ->
            (queueIdsFlow().value + currentQueueFlow().value).any { it.identifier == item.identifier && it.itemType == item.itemType }
        } ?: false
    }

    override fun replaceQueueItem(
        playerItem: PlayerItem,
        onItemRemoved: () -> Unit,
        onItemAdded: () -> Unit
    ) {
        if (isQueued(playerItem)) {
            removeFromQueue(playerItem)
            onItemRemoved.invoke()
        } else {
            addToQueue(playerItem, false)
            onItemAdded.invoke()
        }
    }

    /**
     * Example: with 2 manual and 3 up-next items, from=3 and to=4 skip the manual block. They
     * become 2 and 3, both at least 2, so up-next element 0 moves to position 1. A move between
     * the two lists meets neither condition and changes nothing.
     */
    override fun moveQueueItem(from: Int, to: Int) {
        val manualQueue = queueIdsFlow().value.toMutableList()
        val upNextQueue = currentQueueFlow().value.toMutableList()

        /**
         * Move the queue list
         */
        if (from < manualQueue.size && to < manualQueue.size) {
            val deleteValue = manualQueue.removeAt(from)
            manualQueue.add(to, deleteValue)
            queueIdsFlow().value = manualQueue
        }

        var fromAdjustedOffset = from
        var toAdjustedOffset = to

        /** Shift both positions by one when the manual queue is not empty
         **/
        if (manualQueue.size > 0) fromAdjustedOffset--
        if (manualQueue.size > 0) toAdjustedOffset--


        /**
         * Move the up next list
         */
        if (fromAdjustedOffset >= manualQueue.size && toAdjustedOffset >= manualQueue.size) {
            val deleteValue = upNextQueue.removeAt(fromAdjustedOffset - manualQueue.size)
            upNextQueue.add(toAdjustedOffset - manualQueue.size, deleteValue)
            currentQueueFlow().value = upNextQueue
        }
    }

    /**
     * Only the manual list grows. With addToFront the item becomes index 0 of the joined queue.
     */
    override fun addToQueue(playerItem: PlayerItem, addToFront: Boolean) {
        val currentQueue = queueIdsFlow().value.toMutableList()
        if (addToFront) {
            currentQueue.add(0, playerItem)
        } else {
            currentQueue.add(playerItem)
        }
        queueIdsFlow().value = currentQueue
    }

    override fun removeFromQueue(playerItem: PlayerItem) {
        // Remove from both lists
        val manual = queueIdsFlow().value.toMutableList()
        manual.remove(playerItem)
        queueIdsFlow().value = manual

        val upNext = currentQueueFlow().value.toMutableList()
        upNext.remove(playerItem)
        currentQueueFlow().value = upNext
    }

    /**
     * Emptying the manual list causes the save collector to delete the stored key.
     */
    override fun clearQueue() {
        queueIdsFlow().value = mutableListOf()
        currentQueueFlow().value = mutableListOf()
    }

    /**
     * Callers get the live mutable flow. Assigning to it directly is also persisted.
     */
    override fun queueIdsFlow(): MutableStateFlow<List<PlayerItem>> {
        return manualQueue
    }

    override fun currentQueueFlow(): MutableStateFlow<List<PlayerItem>> {
        return upNextQueue
    }

    override fun queueSizeFlow(): MutableStateFlow<String> {
        return playlistTitle
    }

}
