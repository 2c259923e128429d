package app.data.dao

import androidx.room.Room
import download.SearchHistoryEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.data.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchHistoryDaoTest {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val dao = database.getSubscriptionDao()

    @After
    fun close() = database.close()

    @Test
    fun aQueryIsKeptOnceAndDeletedByItsExactText() = runBlocking {
        dao.insert(SearchHistoryEntity("jazz"))
        dao.insert(SearchHistoryEntity("jazz"))
        dao.insert(SearchHistoryEntity("Jazz"))
        assertEquals(listOf("jazz", "Jazz"), dao.observeAll().first().map { it.query })

        dao.delete(SearchHistoryEntity("jazz"))
        assertEquals(listOf("Jazz"), dao.observeAll().first().map { it.query })

        dao.deleteAll()
        assertEquals(emptyList<SearchHistoryEntity>(), dao.observeAll().first())
    }
}
