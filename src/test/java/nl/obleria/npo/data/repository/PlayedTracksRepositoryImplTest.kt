/*
 * Checks that the played-tracks repository sends its arguments as typed GraphQL variables and maps
 * each play. A linked track's artist, title and cover are preferred, with the raw values used as a
 * fallback. Play times are parsed into the app's date zone, and a failed request gives an empty
 * list plus the error.
 */
package nl.obleria.npo.data.repository

import app.mapper.PlayedTrackMapper
import app.format.DateFormats
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayedTracksRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    private val repository by lazy { PlayedTracksRepositoryImpl(graphQl.client, PlayedTrackMapper()) }

    @Test
    fun playsOfAChannelPreferTheLinkedTrackOverTheRawTitles() = runBlocking {
        graphQl.respond(
            """{"radio_track_plays":{"total":2,"data":[
              {"id":"p1","from":"2024-03-01 10:00:00","until":"2024-03-01 10:03:00","artist":"RAW","song":"raw",
               "radio_tracks":{"__typename":"radio_tracks","id":"t1","slug":"lied","artist":"Artiest","name":"Lied","summary":null,"cover_url":"c.jpg"}},
              {"id":"p2","from":null,"until":null,"artist":"Alleen","song":"Ruw","radio_tracks":null}]}}"""
        )

        // The data is nullable, so the test asserts it with !! before use.
        val tracks = repository.getPlayedTracks("radio-2", null, "today", 20, 3).data!!

        val variables = graphQl.variables()
        // Variables are compared by their JSON values, so limit 20 and page 3 must be sent as
        // numbers. The null classical argument must arrive as false.
        assertEquals(listOf("radio-2", "today", 20, 3, false),
            listOf("channel", "dateRange", "limit", "page", "withClassicalData").map { variables.get(it) })
        // The first play takes Artiest and Lied from its linked track instead of the raw values.
        // The second has no linked track, so it keeps its raw artist and song.
        assertEquals(listOf("Artiest" to "Lied", "Alleen" to "Ruw"), tracks.map { it.artist to it.song })
        // The from string with no zone is read as a time in DateFormats.zone.
        assertEquals(ZonedDateTime.of(2024, 3, 1, 10, 0, 0, 0, DateFormats.zone), tracks[0].from)
        assertEquals("c.jpg", tracks[0].telroRo?.coverURL)
    }

    @Test
    fun aFailedRequestGivesNoPlaysAndTheError() = runBlocking {
        graphQl.fail()

        val result = repository.getPlayedTracks("radio-2", true, "today", 20, 1)

        // On failure the data is an empty list rather than null, and the error is set.
        assertTrue(result.data!!.isEmpty())
        assertNotNull(result.error)
    }
}
