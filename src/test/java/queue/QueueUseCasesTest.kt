/*
 * Builds the queue manager and the settings manager on separate preference DataStores in the app's
 * files directory, wires the queue use cases over them, and calls each use case as a function.
 * Flow results are read through awaitValue, which waits at most five seconds for the first value
 * that meets a condition. A test therefore waits for a write to show up rather than reading the
 * flow once.
 */
package queue

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.settings.bridge.SettingsToggleBridge
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.obleria.npo.data.manager.QueueManagerImpl
import nl.obleria.npo.data.manager.SettingsManagerImpl
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.usecase.queue.AddItemsToQueueUseCase
import nl.obleria.npo.domain.usecase.queue.GetFirstQueuedItemUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecase.GetAutoQueueTitle
import usecase.RemoveFromQueueByIndex

/**
 * The queue's use cases over the app's queue manager and settings, each on a preference file of its
 * own: the manual queue (toggled from episode lists) comes before the automatic queue (filled from
 * the list an episode is played from).
 */
@RunWith(RobolectricTestRunner::class)
class QueueUseCasesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val queueManager = QueueManagerImpl(store("queue"), Dispatchers.IO)
    private val settings = SettingsManagerImpl(store("settings"), Dispatchers.IO)
    /**
     * The add use case reads the autoplay setting through SettingsToggleBridge, over the same
     * settings manager that a test changes.
     */
    private val addItemsToQueue = AddItemsToQueueUseCase(queueManager, SettingsToggleBridge(settings))
    private val getQueuedItems = GetQueuedItems(queueManager)

    /**
     * Each name gets its own file, so the queue and the settings never share a DataStore file.
     */
    private fun store(name: String) =
        PreferenceDataStoreFactory.create { File(context.filesDir, "$name.preferences_pb") }

    /**
     * Only the id varies; mid and name are built from it.
     */
    private fun episode(id: String) =
        Episode(type = EpisodeType.PODCAST, id = id, mid = "MID_$id", feedId = "pc-1", name = "Aflevering $id")

    private fun <T> awaitValue(flow: Flow<T>, done: (T) -> Boolean): T =
        runBlocking { withTimeout(5_000) { flow.first(done) } }

    @Test
    fun anEpisodeIsQueuedByOneToggleAndTakenOutByTheNext() {
        val toggle = AddOrRemoveFromQueue(queueManager)
        val isQueued = IsItemQueued(queueManager)
        val calls = mutableListOf<String>()
        val item = episode("ep-1")

        // The second lambda runs when the item is added and the first when it is removed, so the
        // expected record is "added" and then "removed".
        toggle(item, { calls += "removed" }, { calls += "added" })
        assertTrue(isQueued(item))
        toggle(item, { calls += "removed" }, { calls += "added" })

        assertFalse(isQueued(item))
        assertEquals(listOf("added", "removed"), calls)
    }

    @Test
    fun manuallyQueuedEpisodesComeBeforeTheAutomaticQueue() {
        val (a, b, c) = listOf(episode("ep-1"), episode("ep-2"), episode("ep-3"))
        // a and b go into the automatic queue under its title. c is toggled into the manual queue
        // afterwards and still comes first.
        runBlocking { addItemsToQueue(listOf(a, b), "Achter de hit") }
        AddOrRemoveFromQueue(queueManager)(c, {}, {})

        // Waiting for size 3 lets both writes land before the order is compared.
        assertEquals(listOf<PlayerItem>(c, a, b), awaitValue(getQueuedItems()) { it.size == 3 })
        assertEquals("Achter de hit", GetAutoQueueTitle(queueManager)().value)
        assertEquals(c, runBlocking { GetFirstQueuedItemUseCase(queueManager)() })

        // the index counts through the whole queue, so 1 is the automatic queue's first episode
        RemoveFromQueueByIndex(queueManager)(1)
        // c stays first and b follows.
        assertEquals(listOf<PlayerItem>(c, b), awaitValue(getQueuedItems()) { it.size == 2 })
    }

    @Test
    fun anAskedForAutomaticQueueIsFilledOnlyWhileAutoplayIsOn() {
        val items = listOf(episode("ep-1"), episode("ep-2"))

        // With checkIfEnabled set and autoplay off, nothing is added.
        runBlocking { addItemsToQueue(items, "Achter de hit", checkIfEnabled = true) }
        assertEquals(emptyList<PlayerItem>(), runBlocking { getQueuedItems().first() })

        settings.setAutoPlayNextEpisode(true)
        // Waits until the setting reads back as on, so that the add below sees it.
        awaitValue(settings.isAutoPlayNextEpisodeAllowed()) { it }
        runBlocking { addItemsToQueue(items, "Achter de hit", checkIfEnabled = true) }
        assertEquals(items, runBlocking { getQueuedItems().first() })
    }
}
