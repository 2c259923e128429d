/*
 * Checks that event banners are requested for the build flavour's channel and mapped with their
 * location flags, background image and headline. One canned answer or failure is queued on the
 * rule's mock server before each call, and the test then reads the channel variable the client
 * sent. The repository is lazy so that it only picks up the client after the rule has started.
 */
package nl.obleria.npo.data.repository

import app.mapper.EventBannerMapper
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.domain.model.EventBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventBannerRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    private val repository by lazy { EventBannerRepositoryImpl(graphQl.client, EventBannerMapper(), flavorChannelSlug) }

    @Test
    fun bannersOfTheFlavourChannelAreMappedWithTheirFirstHeadline() = runBlocking {
        // banner_location_homepage is null here, and the expected banner below turns it into
        // false. The headline list holds a chart entry followed by a custom URL entry.
        graphQl.respond(
            """{"cms_app_events":{"data":[
              {"id":"1","title":"Top 2000","banner_location_menu":true,"banner_location_homepage":null,
               "cms_image_background":{"url":"bg.jpg"},"cms_image_icon":null,
               "headline":[{"__typename":"cms_app_headline_chart","cms_chart":{"id":"c1","title":"Hitlijst"}},
                           {"__typename":"cms_app_headline_custom_url","external_url":"x"}]}]}}"""
        )

        val result = repository.getEventBanners()

        // The channel comes from flavorChannelSlug, so this literal is the slug the test build is
        // expected to report.
        assertEquals("npo-radio-2", graphQl.variables().getString("channel"))
        val banner = result.data.single()
        // The banner's own headline is passed back into the expected value so that the equality
        // leaves out the headline, which is checked field by field on the next line.
        assertEquals(EventBanner("1", "Top 2000", true, false, "bg.jpg", null, banner.headline), banner)
        // Only the first headline, the chart, is kept; the custom URL entry after it is dropped.
        assertEquals(listOf("cms_app_headline_chart", "c1", "Hitlijst"), banner.headline!!.let { listOf(it.typename, it.id, it.title) })
    }

    @Test
    fun aFailedRequestGivesNoBannersAndTheError() = runBlocking {
        graphQl.fail()

        val result = repository.getEventBanners()

        assertTrue(result.data.isEmpty())
        // The failure test expects the error to travel alongside an empty list rather than as a
        // thrown exception.
        assertNotNull(result.error)
    }
}
