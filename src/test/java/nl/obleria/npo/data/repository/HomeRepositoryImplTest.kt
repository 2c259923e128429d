/*
 * Checks that the home screen repository maps one combined GraphQL answer into headlines,
 * suggested podcasts, suggested episodes and programmes for the flavour channel. The feed and
 * episode JSON fragments are pasted into the spotlight entries, so one test covers both how fields
 * are chosen and how fallbacks work. A queued failure must give an empty home screen plus an error
 * rather than an exception.
 */
package nl.obleria.npo.data.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    private val repository by lazy { HomeRepositoryImpl(graphQl.client, flavorChannelSlug) }

    /**
     * Only the feed's image_url is asserted below, where it becomes the suggested podcast's image.
     */
    private val feed = """{"__typename":"podcast_feeds","id":"f1","mid":"FEED_1","name":"Podcast","slug":"podcast","thumb_url":"ft.jpg",
        "image_url":"fi.jpg","description_html":"<p>Over</p>","author_name":"Maker","published_at":"2024-03-01 12:00:00",
        "order_type":"desc","core_broadcasters":[{"name":"NTR"}],"links":[{"name":"site","url":"https://example.invalid/podcast"}]}"""
    /**
     * The episode's image_url is blank (a single space), so the suggested episode is expected to
     * fall back to the image of the feed it is nested in. Its duration of 01:02:03 should become 1
     * × 3600 + 2 × 60 + 3 = 3723 seconds.
     */
    private val episode = """{"__typename":"podcast_episodes","podcast_feeds":{"name":"Podcast","image_url":"fi.jpg","core_broadcasters":[]},
        "id":"e1","mid":"EP_1","feed_id":"f1","name":"Aflevering","slug":"aflevering","image_url":" ","url":"https://example.invalid/e1.mp3",
        "related_url":null,"description_html":null,"duration":"01:02:03","published_at":null,"thumb_url":null}"""

    @Test
    fun eachSectionOfTheHomeScreenIsMapped() = runBlocking {
        // There are three spotlights: one with a feed and an episode, one with no title and only
        // the episode, and one with neither.
        graphQl.respond(
            """{"cms_app_headlines":{"data":[{"__typename":"cms_app_headlines","id":"h1","slug":"kop","title":"Kop","tag_text":"Nieuw",
                  "headline":[{"__typename":"cms_app_headline_custom_url","external_url":"https://example.invalid/actie"}],"cms_image":{"url":"h.jpg"}}]},
               "podcast_spotlights":{"data":[
                  {"title":"Uitgelicht","thumb_url":null,"image_url":null,"podcast_feeds":[$feed],"podcast_episodes":[$episode]},
                  {"title":null,"thumb_url":null,"image_url":null,"podcast_feeds":[],"podcast_episodes":[$episode]},
                  {"title":"Leeg","thumb_url":null,"image_url":null,"podcast_feeds":[],"podcast_episodes":[]}]},
               "radio_programmes":{"data":[{"__typename":"radio_programmes","id":"p1","mid":"PROG_1","slug":"ochtend","name":"Ochtend",
                  "description":"Elke ochtend","url":null,"radio_photo_assets":{"url":"p.jpg"},"core_broadcasters":[{"name":"VPRO"}],"radio_presenters":[]}]}}"""
        )

        // The six flags are passed as given; the canned answer holds every section whatever they
        // are.
        val home = repository.getHomeContent(false, true, false, true, false, false).data

        assertEquals("npo-radio-2", graphQl.variables().getString("channel"))
        val headline = home.headlines.single()
        // The headline's content URL comes from its first headline block, the custom URL entry.
        assertEquals(listOf("Kop", "h.jpg", "https://example.invalid/actie"), listOf(headline.title, headline.cmsImage, headline.headlineContent?.url))
        // The one suggested podcast pairs the spotlight's title with its feed's image_url. The
        // spotlights without feeds add no podcast.
        assertEquals(listOf("Uitgelicht" to "fi.jpg"), home.suggestedPodcasts.map { it.name to it.imageURL })
        // The same episode appears in two spotlights, yet exactly one suggested episode is
        // expected.
        val suggested = home.suggestedEpisodes.single()
        assertEquals(listOf("Aflevering", "fi.jpg", "https://example.invalid/e1.mp3"), listOf(suggested.name, suggested.imageUrl, suggested.audioUrl))
        // 3723 is 01:02:03 traced through hours, minutes and seconds.
        assertEquals(3723L, suggested.durationInSeconds?.seconds)
        assertEquals(listOf("ochtend"), home.programs.map { it.slug })
    }

    @Test
    fun aFailedRequestGivesAnEmptyHomeScreenAndTheError() = runBlocking {
        graphQl.fail()

        val result = repository.getHomeContent(true, true, true, true, true, true)

        // Both the headlines and the programmes must be empty lists, not null, after a failure.
        assertTrue(result.data.headlines.isEmpty() && result.data.programs.isEmpty())
        assertNotNull(result.error)
    }
}
