/*
 * Runs the offline player item DAO on an in-memory Room database that is closed after each test.
 * One test stores a whole entity, including its album art bytes and broadcaster list, reads it
 * back and deletes it by id. The other checks the DAO's ordering by position and how moveItems
 * rewrites positions.
 */
package nl.obleria.npo.data.database

import androidx.room.Room
import download.OfflineItemMetadataEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.PlayerItemType
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OfflinePlayerItemDaoTest {
    /**
     * An in-memory database starts empty for each test instance and keeps nothing on disk.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val dao = database.getOfflinePlayerItemDao()

    @After
    fun close() = database.close()

    /**
     * Only id, position, album art and broadcasters vary; mid and audio URL are derived from the
     * id, so two calls with equal arguments give equal entities.
     */
    private fun item(id: String, position: Int, albumArt: ByteArray? = null, broadcasters: List<Broadcaster>? = null) =
        OfflineItemMetadataEntity(
            id, PlayerItemType.PODCAST_EPISODE, "feed", "mid-$id", "Titel $id", "Ondertitel", albumArt, 1800L,
            "https://example.invalid/$id.mp3", position, broadcasters,
        )

    @Test
    fun anItemIsStoredWholeAndDeletedById() = runBlocking {
        dao.insertItem(item("a", 0, albumArt = byteArrayOf(1, 2, 3), broadcasters = listOf(Broadcaster("NPO"), Broadcaster("VPRO"))))

        val stored = dao.getItemById("a")!!
        assertArrayEquals(byteArrayOf(1, 2, 3), stored.albumArt)
        // The expected entity reuses stored.albumArt because a data class compares array
        // properties by reference; the bytes themselves are checked by the line above.
        assertEquals(item("a", 0, stored.albumArt, listOf(Broadcaster("NPO"), Broadcaster("VPRO"))), stored)
        // deleteItemById returns the id while the row exists and null once deleteItem has removed
        // it.
        assertEquals("a", dao.deleteItemById("a"))

        dao.deleteItem("a")
        // After deleteItem the row can no longer be read.
        assertNull(dao.getItemById("a"))
        assertNull(dao.deleteItemById("a"))
    }

    @Test
    fun itemsComeHighestPositionFirstAndMovingRewritesTheirPositions() = runBlocking {
        // On an empty table deleteAll returns null.
        assertNull(dao.deleteAll())
        dao.insertItem(item("a", 0))
        dao.insertItem(item("b", 1))
        dao.insertItem(item("c", 2))
        assertEquals(2, dao.deleteAll())
        // observeItems orders by position, highest first: positions 2, 1 and 0 give c, b, a.
        assertEquals(listOf("c", "b", "a"), dao.observeItems().first().map { it.id })

        // Each pair is an id and its new position: a goes to 2 and c to 0, while b keeps 1.
        dao.moveItems(listOf("a" to 2, "c" to 0))

        // Read highest first again, the new positions 2, 1 and 0 now give a, b, c.
        assertEquals(listOf("a", "b", "c"), dao.observeItems().first().map { it.id })
    }
}
