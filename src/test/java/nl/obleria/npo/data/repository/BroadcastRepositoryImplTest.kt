/*
 * Runs BroadcastRepositoryImpl against the GraphQlServer rule, which answers the next request with
 * a canned body or a failure. One test checks that a programme's broadcasts without audio assets
 * are left out, and that the others take their image and parent from the programme. The others
 * check that hasBroadcasts follows the reported total, and that failed requests give empty
 * results.
 */
package nl.obleria.npo.data.repository

import app.mapper.PositiveIntCheckerAlt
import app.mapper.ProgramEpisodeMapper
import app.mapper.DayBroadcastMapper
import app.mapper.ProgramBroadcastMapper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BroadcastRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    /**
     * Lazy, so the rule's client is read inside the test, after the rule has started.
     */
    private val repository by lazy {
        BroadcastRepositoryImpl(
            graphQl.client, flavorChannelSlug, DayBroadcastMapper(), ProgramEpisodeMapper(), ProgramBroadcastMapper(), PositiveIntCheckerAlt(),
        )
    }

    /**
     * The broadcast's own photo asset is null, while its programme has p.jpg; the audio assets are
     * a parameter so that an empty list can be tried.
     */
    private fun broadcast(id: String, audio: String) = """{"__typename":"radio_broadcasts","id":"$id","slug":"uitzending-$id","name":"Uitzending $id",
        "from":"2024-03-01 10:00:00","until":"2024-03-01 11:00:00","url":"https://example.invalid/$id",
        "description":"Omschrijving","published_at":"2024-03-01 12:00:00","radio_photo_assets":null,
        "core_broadcasters":[{"name":"VPRO"}],"radio_programmes":{"id":"p1","name":"Programma","slug":"programma","radio_photo_assets":{"url":"p.jpg"}},
        "radio_audio_assets":$audio,"radio_presenters":[{"name":"Presentator"}],"player":{"mid":"mid-$id"}}"""

    @Test
    fun aProgrammesBroadcastsWithoutAudioAreLeftOut() = runBlocking {
        // b1 has one audio asset of 3599999 ms, and b2 has none.
        graphQl.respond(
            """{"radio_broadcasts":{"data":[${broadcast("b1", """[{"id":"a1","name":"uur 1","url":"https://example.invalid/b1.mp3","duration":3599999}]""")},
               ${broadcast("b2", "[]")}]}}"""
        )

        val episodes = repository.getBroadcasts("programma", "from", "desc", 2).data

        val variables = graphQl.variables()
        // The channel comes from flavorChannelSlug, and the page, 2, is compared as a string.
        assertEquals(listOf("npo-radio-2", "programma", "from", "desc", "2"),
            listOf("channel", "programme", "order_by", "order_direction", "page").map { variables.get(it).toString() })
        val episode = episodes.single()
        // feedId and parentName come from the programme; with the broadcast's own photo null, the
        // image is the programme's p.jpg.
        assertEquals(listOf("b1", "mid-b1", "p1", "Programma", "p.jpg", "https://example.invalid/b1.mp3"),
            listOf(episode.id, episode.mid, episode.feedId, episode.parentName, episode.imageUrl, episode.audioUrl))
        // 3599999 ms truncates to 3599 seconds; it is not rounded to the 3600 between from and
        // until.
        assertEquals(Duration.ofSeconds(3599), episode.durationInSeconds)
    }

    @Test
    fun aProgrammeHasBroadcastsWhenItsTotalIsAboveZero() = runBlocking {
        // hasBroadcasts reads only the total: 4 gives true.
        graphQl.respond("""{"radio_broadcasts":{"total":4}}""")
        assertTrue(repository.hasBroadcasts("programma").data)
        // A total of 0 gives false.
        graphQl.respond("""{"radio_broadcasts":{"total":0}}""")
        assertFalse(repository.hasBroadcasts("programma").data)
    }

    @Test
    fun failedRequestsGiveNoBroadcasts() = runBlocking {
        // fail() covers one request and is repeated before the lookup by id.
        graphQl.fail()
        val result = repository.getBroadcasts("programma", "from", "desc", 1)
        assertTrue(result.data.isEmpty())
        assertNotNull(result.error)

        graphQl.fail()
        // A failed lookup by id gives an empty list.
        assertTrue(repository.getBroadcastById("b1").isEmpty())
    }
}
