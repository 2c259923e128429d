/*
 * Tests ChartRepositoryImpl, which has two parts. Chart positions are fetched through the
 * GraphQlServer rule. Subscriptions are kept in the download DAO of an in-memory Room database
 * that is closed after each test. A fetched edition is live when its featured window covers the
 * present, and a position without a track id gets one built from the edition. A subscription is
 * written to the database and read back through a flow that the tests wait on.
 */
package nl.obleria.npo.data.repository

import androidx.room.Room
import app.format.DateFormats
import app.mapper.ChartItemEntityMapper
import app.mapper.ChartItemMapper
import app.mapper.ChartEditionMapper
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.obleria.npo.data.database.AppDatabase
import nl.obleria.npo.domain.model.ChartItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChartRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    /**
     * The in-memory database keeps subscriptions for one test only.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    /**
     * Lazy, so the rule's client is read inside the test, after the rule has started.
     */
    private val repository by lazy {
        ChartRepositoryImpl(
            graphQl.client, flavorChannelSlug, database.getDownloadDao(), ChartEditionMapper(), ChartItemEntityMapper(), ChartItemMapper(), Dispatchers.IO,
        )
    }

    @After
    fun close() = database.close()

    @Test
    fun aRunningChartEditionIsLiveAndPositionsWithoutTrackIdGetOneFromTheEdition() = runBlocking {
        // now is taken in DateFormats.zone, so the featured dates written below are in the zone
        // the repository reads them in.
        val now = ZonedDateTime.now(DateFormats.zone)
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        // The featured window runs from one hour before now to one hour after, so the edition is
        // running during the test.
        graphQl.respond(
            """{"cms_chart_editions":{"data":[{"cms_charts":{"id":"top","title":"Top 40","show_previous_positions":false},"id":"ed7",
                 "featured_start_date":"${now.minusHours(1).format(format)}","featured_end_date":"${now.plusHours(1).format(format)}",
                 "position_count":2,"positions":[
                   {"position":"1","track_id":"t1","title":"Eerste","artist":"A","last_position":"2","total_positions":5,"broadcast_time":"",
                    "cms_image":null,"track":{"__typename":"radio_tracks","id":"t1","slug":"eerste","artist":"A","name":"Eerste","summary":null,"cover_url":"c.jpg"}},
                   {"position":"2","track_id":null,"title":"Twee Woorden","artist":"B","last_position":null,"total_positions":1,"broadcast_time":null,
                    "cms_image":null,"track":null}]}]}}"""
        )

        // The null limit is checked below: no "limit" variable is sent.
        val result = repository.getChartItems("top", false, null)
        val items = result.data

        val variables = graphQl.variables()
        // The channel comes from flavorChannelSlug, and the id and classical-data flag are sent as
        // given.
        assertEquals(listOf("npo-radio-2", "top", false), listOf(variables.get("channel"), variables.get("id"), variables.get("withClassicalData")))
        assertFalse(variables.has("limit"))
        // Position 2 has no track_id, so its id is built from the edition id, the position and the
        // slugged title: "ed7", "2" and "twee-woorden" give "ed7-2-twee-woorden".
        assertEquals(listOf("t1", "ed7-2-twee-woorden"), items.map { it.trackId })
        // last_position "2" becomes the number 2, and a null stays null.
        assertEquals(listOf(2, null), items.map { it.lastPosition })
        // Every item carries the chart's live state, its previous-positions setting and its title.
        assertTrue(items.all { it.chartIsLive && !it.showPreviousPositions && it.chartTitle == "Top 40" })
        // The cover comes from the track's cover_url, which only the first position has.
        assertEquals("c.jpg", items[0].telroRo?.coverURL)
    }

    @Test
    fun aSubscribedItemIsKeptByTrackIdUntilUnsubscribed() = runBlocking {
        val item = ChartItem(position = 4, trackId = "t4", title = "Vier", artist = "D")

        repository.subscribeToChartItem(item)
        // The write lands later on, so the subscribed items flow is awaited until it is non-empty,
        // for up to 5 seconds.
        val stored = withTimeout(5_000) { repository.getAllSubscribedItems().first { it.isNotEmpty() } }

        // The stored item keeps the trackId and position it was subscribed with.
        assertEquals(listOf("t4" to 4), stored.map { it.trackId to it.position })
        assertTrue(repository.isSubscribedToItem(item))
        // A subscribed item can be looked up by its track id.
        assertEquals("Vier", repository.getSubscribedItemById("t4")?.title)

        // Unsubscribing takes the track id, and the flow is awaited until it is empty before the
        // check below.
        repository.unsubscribeFromChartItem("t4")
        withTimeout(5_000) { repository.getAllSubscribedItems().first { it.isEmpty() } }
        assertFalse(repository.isSubscribedToItem(item))
    }

    @Test
    fun aFailedRequestGivesNoPositionsAndTheError() = runBlocking {
        graphQl.fail()

        // Failure with the classical flag and a limit of 10 still gives empty data.
        val result = repository.getChartItems("top", true, 10)

        assertTrue(result.data.isEmpty())
        // The error is returned alongside the empty list.
        assertNotNull(result.error)
    }
}
