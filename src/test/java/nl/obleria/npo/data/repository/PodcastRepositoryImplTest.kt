/*
 * Checks that the podcast repository sends the expected GraphQL variables and maps the answers
 * into podcasts and episodes. Each test queues one answer or a failure on the GraphQlServer rule,
 * calls one repository method, then compares the recorded request variables and the mapped result.
 * The channel variable comes from flavorChannelSlug, and the failure cases check what each method
 * returns in place of data.
 */
package nl.obleria.npo.data.repository

import app.mapper.EpisodeMapper
import app.mapper.PodcastCategoryMapper
import app.mapper.PodcastEpisodeMapper
import app.mapper.PodcastMapper
import app.mapper.CategoryPodcastMapper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PodcastRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    /**
     * Lazy, so the rule's client is read inside a test rather than at construction.
     */
    private val repository by lazy {
        PodcastRepositoryImpl(graphQl.client, flavorChannelSlug, PodcastCategoryMapper(), CategoryPodcastMapper(), PodcastMapper(), EpisodeMapper(), PodcastEpisodeMapper())
    }

    /**
     * opt gives null for an absent key, so a missing variable shows up as a null in the list
     * instead of throwing.
     */
    private fun JSONObject.values(vararg names: String) = names.map { opt(it) }

    @Test
    fun podcastsOfACategoryAreAskedForByChannelAndPage() = runBlocking {
        graphQl.respond(
            """{"podcast_feeds":{"total":1,"data":[{"__typename":"podcast_feeds","id":"f1","mid":"FEED_1","name":"Podcast","slug":"podcast",
               "thumb_url":"t.jpg","image_url":"i.jpg","description_html":"<p>Over</p>","author_name":"Maker","published_at":"2024-03-01 12:00:00",
               "order_type":"desc","core_broadcasters":[{"name":"NTR"},null],"links":[{"name":"site","url":"https://example.invalid/podcast"}]}]}}"""
        )

        // Arguments in order are category, order_by, order_direction, limit and page, as the
        // assertion below reads them back.
        val podcasts = repository.getPodcastsForCategory("muziek", "name", "asc", 12, 2).data

        assertEquals(listOf("npo-radio-2", "muziek", "name", "asc", 12, 2),
            graphQl.variables().values("channel", "category", "order_by", "order_direction", "limit", "page"))
        val podcast = podcasts.single()
        assertEquals(listOf("f1", "Podcast", "i.jpg", "https://example.invalid/podcast", "desc"),
            listOf(podcast.id, podcast.name, podcast.imageURL, podcast.url, podcast.orderType))
        // The null entry in core_broadcasters still becomes a broadcaster, one whose name is null.
        assertEquals(listOf("NTR", null), podcast.coreBroadcasters?.map { it.name })
    }

    @Test
    fun episodesFallBackToTheFeedImageAndTakeTheirDurationFromHoursMinutesSeconds() = runBlocking {
        graphQl.respond(
            """{"podcast_episodes":{"total":1,"data":[{"__typename":"podcast_episodes",
               "podcast_feeds":{"name":"Podcast","image_url":"feed.jpg","core_broadcasters":[{"name":"NTR"}]},
               "id":"e1","mid":"EP_1","feed_id":"f1","name":"Aflevering","slug":"aflevering","image_url":"","url":"https://example.invalid/e1.mp3",
               "related_url":"https://example.invalid/e1","description_html":null,"duration":"00:45:10","published_at":null,"thumb_url":null}]}}"""
        )

        // The direction is passed before the field here ("desc", "published_at"), the reverse of
        // the variables checked next.
        val episode = repository.getEpisodes("podcast", "desc", "published_at", 1).data.single()

        assertEquals(listOf("podcast", "published_at", "desc", 1), graphQl.variables().values("feed", "order_by", "order_direction", "page"))
        // The episode's empty image_url falls back to the feed's feed.jpg.
        assertEquals(listOf("e1", "EP_1", "f1", "feed.jpg", "https://example.invalid/e1.mp3"),
            listOf(episode.id, episode.mid, episode.feedId, episode.imageUrl, episode.audioUrl))
        // "00:45:10" is 45 × 60 + 10 = 2710 seconds.
        assertEquals(Duration.ofSeconds(2710), episode.durationInSeconds)
    }

    @Test
    fun failedRequestsGiveNothing() = runBlocking {
        graphQl.fail()
        // The ids go out as one comma-joined string, "12,40", and a failed request gives empty
        // data together with an error.
        val result = repository.getPodcastsByIds(listOf("12", "40"))
        assertEquals("12,40", graphQl.variables().getString("ids"))
        assertTrue(result.data.isEmpty())
        assertNotNull(result.error)

        graphQl.fail()
        // getEpisodeById reports failure only as an empty result, with no error beside it.
        assertTrue(repository.getEpisodeById("e1").isEmpty())
    }
}
