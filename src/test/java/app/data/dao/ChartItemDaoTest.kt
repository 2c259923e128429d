/*
 * Checks the chart item DAO against an in-memory Room database that each test instance builds and
 * closes afterwards: rows come back highest position first, and a track id that is stored again
 * keeps only one row.
 */
package app.data.dao

import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.data.database.AppDatabase
import nl.obleria.npo.data.entity.ChartItemEntity
import org.junit.After
import org.junit.Assert.assertEquals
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
    fun itemsComeHighestPositionFirstAndATrackIdIsStoredOnce() = runBlocking {
        dao.insert(ChartItemEntity(position = 1, trackId = "a"))
        dao.insert(ChartItemEntity(position = 7, trackId = "b"))
        dao.insert(ChartItemEntity(position = 4, trackId = "a"))

        // The first row for "a" (position 1) gives way to its second (position 4), so the result
        // is b at 7, then a at 4.
        assertEquals(listOf("b" to 7, "a" to 4), dao.observeAll().first().map { it.trackId to it.position })
    }
}
