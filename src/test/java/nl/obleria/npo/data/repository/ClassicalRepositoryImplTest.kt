/*
 * Checks how the classical repository turns GraphQL answers into concerts, filter entries and
 * failure results. Each test queues one canned answer or one failure on the rule's mock server per
 * repository call, then reads back the variables the client sent and compares the mapped domain
 * objects. The repository is built lazily so that it only takes the rule's client after the rule
 * has started the server and created that client.
 */
package nl.obleria.npo.data.repository

import app.mapper.ClassicalConcertExtractor
import app.mapper.ClassicalConcertMapper
import app.mapper.ClassicalPerformanceMapper
import app.mapper.ClassicalPlaylistPerformanceMapper
import app.mapper.ClassicalPlaylistMapper
import app.mapper.ClassicalPlaylistOverviewMapper
import app.mapper.ProgramMapper
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.domain.model.ClassicalConcert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassicalRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    /**
     * Lazy because the rule's client is a lateinit that only exists once the rule's before() has
     * run.
     */
    private val repository by lazy {
        ClassicalRepositoryImpl(
            graphQl.client, ClassicalPlaylistOverviewMapper(), ClassicalPlaylistMapper(), ClassicalPlaylistPerformanceMapper(),
            ClassicalConcertExtractor(), ClassicalConcertMapper(), ClassicalPerformanceMapper(), ProgramMapper(),
        )
    }

    @Test
    fun concertsAreTheItemsWhoseBodyHoldsAConcert() = runBlocking {
        // Of the two items, only c1 has a body block of the classical concert type, so c2, a plain
        // article, is expected to drop out.
        graphQl.respond(
            """{"cms_concerts":{"data":[
              {"id":"c1","title":"Concert","subtitle":"Live","introduction":null,"cms_image_portrait":null,"cms_image_landscape":{"url":"l.jpg"},
               "body":[{"__typename":"cms_article_body_text"},
                       {"__typename":"cms_article_body_classical_concert","concert":{"__typename":"classical_concerts","id":"k1","description":"Over het concert","published":true}}]},
              {"id":"c2","title":"Artikel","subtitle":null,"introduction":"x","cms_image_portrait":{"url":"p.jpg"},"cms_image_landscape":null,
               "body":[{"__typename":"cms_article_body_text"}]}]}}"""
        )

        // The arguments 10, 1 and 0 are expected to reach the server as limit, page and featured;
        // the null argument is not checked here.
        val concerts = repository.getClassicalConcerts("published_at", "desc", null, 10, 1, 0).data

        val variables = graphQl.variables()
        // Each variable is compared through toString, so 10 passes whether it was sent as a number
        // or as a string.
        assertEquals(listOf("published_at", "desc", "10", "1", "0"),
            listOf("order_by", "order_direction", "limit", "page", "featured").map { variables.get(it).toString() })
        // The expected concert takes its description and published flag from the nested concert
        // block rather than from the item's introduction, and its image from the landscape image,
        // because the portrait image is null.
        assertEquals(listOf(ClassicalConcert("c1", "Concert", "Live", "Over het concert", image = "l.jpg", published = true)), concerts)
    }

    @Test
    fun theConcertFilterListsProgrammesBySlugAndName() = runBlocking {
        // One programme page whose entries carry only a slug and a name, the two fields the filter
        // keeps.
        graphQl.respond("""{"radio_programmes":{"last_page":1,"current_page":1,"data":[{"slug":"avondconcert","name":"Avondconcert"}]}}""")

        val filters = repository.getClassicalConcertOverviewFilters().data

        assertEquals(listOf("avondconcert" to "Avondconcert"), filters.map { it.slug to it.name })
    }

    @Test
    fun failedRequestsGiveNothingAndListsCarryTheError() = runBlocking {
        // Each failure is queued for one request, so the second call below needs its own fail().
        graphQl.fail()
        val result = repository.getClassicalConcerts(null, null, null, 10, 1, 1)
        assertTrue(result.data.isEmpty())
        assertNotNull(result.error)

        graphQl.fail()
        // The performance lookup gives a bare list with no error field, so a failure can only show
        // up as an empty list.
        assertTrue(repository.getClassicalConcertPerformanceById("feed", "1").isEmpty())
    }
}
