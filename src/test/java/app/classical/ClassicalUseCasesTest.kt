package app.classical

import app.mapper.ClassicalConcertExtractor
import app.mapper.ClassicalConcertMapper
import app.mapper.ClassicalPerformanceMapper
import app.mapper.ClassicalPlaylistPerformanceMapper
import app.mapper.ClassicalPlaylistMapper
import app.mapper.ClassicalPlaylistOverviewMapper
import app.mapper.ProgramMapper
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.data.repository.ClassicalRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.LocalGraphQl

/**
 * A playlist's performance as the performance sheet loads it, through the app's classical repository
 * and GraphQL client against the stand-in API (ClassicalPlaylistAppTest lists, queues and plays them).
 */
@RunWith(RobolectricTestRunner::class)
class ClassicalUseCasesTest {
    private val api = LocalGraphQl()
    private val repository = ClassicalRepositoryImpl(
        api.client,
        ClassicalPlaylistOverviewMapper(),
        ClassicalPlaylistMapper(),
        ClassicalPlaylistPerformanceMapper(),
        ClassicalConcertExtractor(),
        ClassicalConcertMapper(),
        ClassicalPerformanceMapper(),
        ProgramMapper(),
    )

    @After
    fun tearDown() = api.close()

    /** A performance is looked up by its id alone, and takes the playlist it is shown in as its favourite. */
    @Test
    fun aPlaylistsPerformanceIsFavouredAsThePlaylist() = runBlocking {
        val performance = GetClassicalAlbum(repository)(feedId = "cms-pl-1", id = "pe-1").single()

        assertEquals("playlist_cms-pl-1", performance.favoriteId)
    }
}
