/*
 * Checks the search repository two ways. The search tests send a query to the GraphQlServer rule
 * and check which type names go out and how the Dutch type names in the answer become filter
 * types. The saved-query test stores, lists and deletes searched queries in the in-memory
 * database, waiting on the repository's flow for each expected state.
 */
package nl.obleria.npo.data.repository

import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.obleria.npo.data.database.AppDatabase
import nl.obleria.npo.domain.model.SearchFilterType
import nl.obleria.npo.domain.model.SearchResult
import nl.obleria.npo.domain.model.SearchResultType
import nl.obleria.npo.domain.model.SearchedQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    /**
     * Lazy, so the rule's client is first read inside a test; the DAO comes from the in-memory
     * database closed after each test.
     */
    private val repository by lazy { SearchRepositoryImpl(graphQl.client, flavorChannelSlug, database.getSubscriptionDao(), Dispatchers.IO) }

    @After
    fun close() = database.close()

    @Test
    fun resultsAreTypedByTheirDutchNameAndFragmentsAreSearchedAsAudio() = runBlocking {
        // Three data entries, one of them null, and three totals, one of which ("Nieuws") has no
        // matching filter type.
        graphQl.respond(
            """{"core_search":{"total":42,"current_page":1,"last_page":3,
               "totals":[{"name":"Podcast","value":40},{"name":"Nieuws","value":1},{"name":"Fragment","value":1}],
               "data":[{"id":"1","type":"Podcastaflevering","category":"Podcast","category_id":"f1","category_slug":"podcast",
                        "slug":"aflevering","title":"Aflevering","url":null,"image_url":"a.jpg"},null,
                       {"id":"2","type":"Nieuws","category":null,"category_id":null,"category_slug":null,"slug":null,"title":"?","url":null,"image_url":null}]}}"""
        )

        // A null type list means all searchable types are asked for.
        val result = repository.search("jazz", null, 20, 1).data

        val variables = graphQl.variables()
        // Six type names go out, and fragments are limited to audio through "Fragment:audio".
        assertEquals(listOf("Podcast", "Podcastaflevering", "Programma", "Fragment:audio", "Concert", "Speellijst"),
            (0 until variables.getJSONArray("types").length()).map { variables.getJSONArray("types").getString(it) })
        // The null entry is dropped: "Podcastaflevering" maps to PODCAST_EPISODE and "Nieuws" to
        // UNKNOWN.
        assertEquals(listOf(SearchFilterType.PODCAST_EPISODE, SearchFilterType.UNKNOWN), result.results.map { (it as SearchResult).type?.type })
        // "Nieuws" is left out of the filter types, so 3 totals give 2 filters, with "Fragment"
        // mapping to BROADCAST_ITEM.
        assertEquals(listOf(SearchFilterType.PODCAST, SearchFilterType.BROADCAST_ITEM), result.filterTypes.map { it.type })
        // The total is the response's own total of 42, not the sum of the totals entries.
        assertEquals(42, result.totalResults)
    }

    @Test
    fun onlyTheRequestedTypesAreSearchedAndAFailureCarriesTheError() = runBlocking {
        graphQl.fail()

        // UNKNOWN has no type name to send, so of the two requested types only "Fragment:audio"
        // goes out.
        val result = repository.search("jazz", listOf(SearchResultType(SearchFilterType.BROADCAST_ITEM), SearchResultType(SearchFilterType.UNKNOWN)), 20, 2)

        assertEquals("[\"Fragment:audio\"]", graphQl.variables().getJSONArray("types").toString())
        assertTrue(result.data.results.isEmpty())
        assertNotNull(result.error)
    }

    @Test
    fun searchedQueriesAreRememberedOnceAndForgotten(): Unit = runBlocking {
        repository.insertSearchedQuery(SearchedQuery("jazz"))
        // Storing "jazz" twice still leaves a single row for it.
        repository.insertSearchedQuery(SearchedQuery("jazz"))
        repository.insertSearchedQuery(SearchedQuery("blues"))
        // first with a condition waits past earlier emissions until both queries are present;
        // withTimeout turns a flow that never gets there into a failure.
        val queries = withTimeout(5_000) { repository.getAllSearchQueries().first { it.size == 2 } }
        assertEquals(setOf("jazz", "blues"), queries.map { it.query }.toSet())

        repository.deleteSearchQuery(SearchedQuery("jazz"))
        // Deleting one query and then all of them is each confirmed by waiting for the flow to
        // show that state.
        withTimeout(5_000) { repository.getAllSearchQueries().first { it == listOf(SearchedQuery("blues")) } }
        repository.deleteAllSearchedQueries()
        withTimeout(5_000) { repository.getAllSearchQueries().first { it.isEmpty() } }
    }
}
