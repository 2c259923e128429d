package app.data.dao

import androidx.room.Room
import app.format.DateFormats
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.data.database.AppDatabase
import nl.obleria.npo.data.entity.ChartItemEntity
import nl.obleria.npo.domain.model.TelroRo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChartItemDaoTest {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val dao = database.getDownloadDao()

    @After
    fun close() = database.close()

    @Test
    fun anItemIsStoredWholeAndFoundByItsTrackId() = runBlocking {
        val item = ChartItemEntity(
            position = 3, trackId = "t1", title = "Titel", artist = "Artiest", lastPosition = 5,
            broadcastTime = ZonedDateTime.of(2024, 3, 1, 10, 15, 0, 0, DateFormats.zone), track = TelroRo(), subscribed = true,
        )
        dao.insert(item)

        assertEquals(item, dao.getById("t1"))
        dao.deleteById("t1")
        assertNull(dao.getById("t1"))
    }

    @Test
    fun itemsComeHighestPositionFirstAndATrackIdIsStoredOnce() = runBlocking {
        dao.insert(ChartItemEntity(position = 1, trackId = "a"))
        dao.insert(ChartItemEntity(position = 7, trackId = "b"))
        dao.insert(ChartItemEntity(position = 4, trackId = "a"))

        assertEquals(listOf("b" to 7, "a" to 4), dao.observeAll().first().map { it.trackId to it.position })
    }
}
