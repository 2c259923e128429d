/*
 * Runs BroadcastItemRepositoryImpl against a GraphQlServer rule. The rule answers the next request
 * with a given JSON body or a failure, and records the variables that request sent. Fragments are
 * built from their item bodies, and items without usable audio are dropped. The programme filter
 * for a date leaves out programmes with no items, and a failed request gives empty data.
 */
package nl.obleria.npo.data.repository

import app.mapper.DrasaRiaMapper
import app.mapper.EpisodeFragmentMapper
import app.mapper.FragmentEpisodeMapper
import app.mapper.ProgramBroadcastItemMapper
import app.mapper.FragmentMapper
import app.mapper.PositiveIntChecker
import java.time.Duration
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.domain.model.BroadcastItemDrasaRia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BroadcastItemRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    /**
     * Lazy, so graphQl.client is read inside the test, after the rule has been applied.
     */
    private val repository by lazy {
        BroadcastItemRepositoryImpl(
            graphQl.client, flavorChannelSlug, ProgramBroadcastItemMapper(), PositiveIntChecker(), FragmentMapper(),
            FragmentEpisodeMapper(), EpisodeFragmentMapper(), DrasaRiaMapper(),
        )
    }

    /**
     * Each item's body holds a text part, an audio asset and a second text part; the audio URL is
     * a parameter so that a blank one can be tried.
     */
    private fun item(id: String, url: String) = """{"__typename":"radio_broadcast_items","id":"$id","name":"Fragment $id",
        "url":"https://example.invalid/$id","published_at":"2024-03-01 12:00:00",
        "body":[{"__typename":"radio_broadcast_item_body_text","body":"Eerste. "},
                {"__typename":"radio_broadcast_item_body_assets","assets":[{"__typename":"radio_broadcast_item_body_audio_asset",
                  "asset":{"duration":90500,"url":"$url","from":"2024-03-01 10:00:00","until":"2024-03-01 10:01:30"}}]},
                {"__typename":"radio_broadcast_item_body_text","body":"Tweede."}],
        "radio_photo_assets":{"url":"f.jpg"},"radio_programmes":{"name":"Programma","id":"p1","core_broadcasters":[{"name":"VPRO"}]},
        "player":{"mid":"mid-$id"}}"""

    @Test
    fun aProgrammesFragmentsTakeTheirAudioFromTheBodyAndItemsWithoutAudioAreLeftOut() = runBlocking {
        // f2's audio URL is only a space, and only f1 is expected back.
        graphQl.respond("""{"radio_broadcast_items":{"data":[${item("f1", "https://example.invalid/f1.mp3")},${item("f2", " ")}]}}""")

        val episodes = repository.getBroadcastItems("programma", "published_at", "desc", 3).data

        // The last request's variables show how the arguments were sent.
        val variables = graphQl.variables()
        // The channel comes from flavorChannelSlug, and the other arguments are sent under these
        // names; the page, 3, is compared as a string.
        assertEquals(listOf("npo-radio-2", "programma", "published_at", "desc", "3"),
            listOf("channel", "programme", "order_by", "order_direction", "page").map { variables.get(it).toString() })
        val episode = episodes.single()
        // The description joins the two text parts, "Eerste. " and "Tweede.", into "Eerste.
        // Tweede.", and the audio asset adds no text. The image is the item's photo asset.
        assertEquals(listOf("f1", "mid-f1", "https://example.invalid/f1.mp3", "Eerste. Tweede.", "f.jpg"),
            listOf(episode.id, episode.mid, episode.audioUrl, episode.description, episode.imageUrl))
        // Either reading gives 90 seconds: the asset's 90500 ms without the half second, or the
        // 1:30 between from and until.
        assertEquals(Duration.ofSeconds(90), episode.durationInSeconds)
    }

    @Test
    fun programmesWithoutFragmentsOnTheDateAreLeftOutOfTheFilter() = runBlocking {
        graphQl.respond(
            """{"radio_programmes":{"data":[{"name":"Ochtend","slug":"ochtend","radio_broadcast_items_count":4},
               {"name":"Avond","slug":"avond","radio_broadcast_items_count":0}]}}"""
        )

        // The date goes out as the "date" variable, checked below.
        val filter = repository.getDrasaRiaForBroadcastItems("2024-03-01")

        assertEquals("2024-03-01", graphQl.variables().getString("date"))
        // Avond has 0 items on the date and is left out, while Ochtend is kept with its count of
        // 4.
        assertEquals(listOf(BroadcastItemDrasaRia("Ochtend", "ochtend", 4)), filter)
    }

    @Test
    fun failedRequestsGiveNoFragments() = runBlocking {
        // fail() covers one request, so it is set again before the second call.
        graphQl.fail()
        val result = repository.getBroadcastItems("programma", "published_at", "desc", 1)
        assertTrue(result.data.isEmpty())
        // A failed list request gives empty data together with an error.
        assertNotNull(result.error)

        graphQl.fail()
        // A failed lookup by id gives an empty list.
        assertTrue(repository.getBroadcastItemById("f1").isEmpty())
    }
}
