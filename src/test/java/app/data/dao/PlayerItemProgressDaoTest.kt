/*
 * Exercises the player item progress DAO on an in-memory Room database, built anew for each test
 * instance and closed after each test: a repeated id replaces its row, continue-listening filters
 * out finished and hidden items and caps the list, and hiding an item removes it from that list.
 */
package app.data.dao

import androidx.room.Room
import download.PlayerItemProgressEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.data.database.AppDatabase
import nl.obleria.npo.domain.model.PlayerItemType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerItemProgressDaoTest {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val dao = database.getPlaylistDao()

    @After
    fun close() = database.close()

    /**
     * The defaults make an unfinished, visible podcast episode, so each test changes only the
     * field it checks.
     */
    private fun progress(id: String, seconds: Double = 30.0, fullyPlayed: Boolean = false, visible: Boolean = true) =
        PlayerItemProgressEntity(id, PlayerItemType.PODCAST_EPISODE, "feed", seconds, fullyPlayed, visible)

    @Test
    fun aSecondInsertForAnIdReplacesTheFirstRow() = runBlocking {
        dao.insert(progress("a", seconds = 30.0))
        dao.insert(progress("a", seconds = 95.5))

        // The comparison uses the entity's equals, so the row read back must match the second
        // insert, 95.5 seconds rather than 30.
        assertEquals(progress("a", seconds = 95.5), dao.getById("a"))
        // An id that was never inserted gives null, not an exception.
        assertNull(dao.getById("b"))
    }

    @Test
    fun continueListeningHoldsUnfinishedVisibleItemsOnlyAtMostFifteen() = runBlocking {
        dao.insert(progress("done", fullyPlayed = true))
        dao.insert(progress("hidden", visible = false))
        (1..16).forEach { dao.insert(progress("item$it")) }

        // Of the 18 rows, "done" is excluded as fully played and "hidden" as not visible, which
        // leaves 16, cut down to 15.
        val items = dao.observeContinueListening().first()
        assertEquals(15, items.size)
        assertTrue(items.all { it.id.startsWith("item") })
    }

    @Test
    fun hidingAnItemTakesItOutOfContinueListening() = runBlocking {
        dao.insert(progress("a"))
        assertTrue(dao.isVisibleById("a"))

        // After this call "a", the only row, no longer qualifies, so continue-listening becomes
        // empty.
        dao.setVisibleInContinueListening("a", false)

        assertFalse(dao.isVisibleById("a"))
        assertTrue(dao.observeContinueListening().first().isEmpty())
    }
}
