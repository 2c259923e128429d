/*
 * Checks that the news repository maps pages of articles, including images, category, programme
 * and podcast feed, and fetches a single article by id. It also checks that failures give null for
 * one article and an empty page with the error for a list. Answers and failures are queued in the
 * order the calls consume them, one per request.
 */
package nl.obleria.npo.data.repository

import app.mapper.NewsArticleMapper
import app.mapper.NewsArticlesPodcastMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    private val repository by lazy { NewsRepositoryImpl(graphQl.client, NewsArticlesPodcastMapper(), NewsArticleMapper()) }

    /**
     * The broadcaster list on the programme holds a null entry, and the mapping must keep it as an
     * element with a null name.
     */
    private val article = """{"__typename":"cms_articles","id":"7","title":"Nieuws","slug":"nieuws","type":"article",
        "url":"https://example.invalid/nieuws","app_url":"npo://nieuws","cms_categories":{"name":"Muziek","slug":"muziek"},
        "cms_image_landscape":{"url":"small.jpg"},"cms_image_landscape_header":{"url":"large.jpg"},
        "radio_programmes":{"id":"p1","name":"Programma","slug":"programma","core_broadcasters":[{"name":"VPRO"},null]},
        "podcast_feeds":{"id":"f1","core_broadcasters":[{"name":"NTR"}]}}"""

    @Test
    fun aPageOfArticlesIsMappedWithImagesProgrammeAndPodcast() = runBlocking {
        graphQl.respond("""{"cms_articles":{"current_page":2,"last_page":5,"data":[$article]}}""")

        // The page number passed in is expected to arrive as the page variable, as an integer.
        val result = repository.getNewsArticles("radio-2", 2)

        assertEquals(2, graphQl.variables().getInt("page"))
        val news = result.data.single()
        // imageUrl comes from the landscape image and imageUrlHeader from the landscape header
        // image.
        assertEquals(listOf("7", "Nieuws", "small.jpg", "large.jpg", "Muziek"), listOf(news.id, news.title, news.imageUrl, news.imageUrlHeader, news.categories?.name))
        assertEquals(listOf("VPRO", null), news.radioProgrammes?.coreBroadcasters?.map { it.name })
        assertEquals("f1", news.podcastFeeds?.id)
    }

    @Test
    fun oneArticleIsTheFirstNodeAndAFailureGivesNull() = runBlocking {
        // getNewsArticleById is expected to return the first node of the article list.
        graphQl.respond("""{"cms_articles":{"data":[$article]}}""")
        assertEquals("programma", repository.getNewsArticleById("radio-2", "7")?.radioProgrammes?.slug)

        // A fresh failure is queued before each remaining call, because each request uses up one
        // queued response.
        graphQl.fail()
        assertNull(repository.getNewsArticleById("radio-2", "7"))

        graphQl.fail()
        val page = repository.getNewsArticles("radio-2", 1)
        assertTrue(page.data.isEmpty())
        assertNotNull(page.error)
    }
}
