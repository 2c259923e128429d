package app.classical

import app.mapper.ClassicalConcertExtractor
import app.mapper.ClassicalConcertMapper
import app.mapper.ClassicalPerformanceMapper
import app.mapper.ClassicalPerformanceMapper2
import app.mapper.ClassicalPlaylistMapper
import app.mapper.ClassicalPlaylistMapper2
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
 * The classical use cases through the app's classical repository and GraphQL client, against the
 * stand-in API on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicalUseCasesTest {
    private val api = LocalGraphQl()
    private val repository = ClassicalRepositoryImpl(
        api.client,
        ClassicalPlaylistMapper2(),
        ClassicalPlaylistMapper(),
        ClassicalPerformanceMapper2(),
        ClassicalConcertExtractor(),
        ClassicalConcertMapper(),
        ClassicalPerformanceMapper(),
        ProgramMapper(),
    )

    @After
    fun tearDown() = api.close()

    @Test
    fun thePlaylistsAndAPlaylistsPerformancesComeFromTheServer() = runBlocking {
        val playlists = GetClassicalArtist(repository)(limit = 8, page = 1).data

        assertEquals(listOf("Bach voor de ochtend", "Grote symfonieen"), playlists.map { it.name })
        val performance = GetClassicalAlbum(repository)(feedId = playlists[0].id!!, id = "pe-1").single()
        assertEquals("Goldbergvariaties BWV 988", performance.title)
        assertEquals("playlist_cms-pl-1", performance.favoriteId)
    }
}
