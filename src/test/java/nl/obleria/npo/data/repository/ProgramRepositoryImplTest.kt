/*
 * Checks that the program repository asks for the flavour channel's programmes with a fixed limit
 * and maps nullable fields. It also checks that programmes requested by id go out as one
 * comma-joined variable, and that a failure yields empty data with an error.
 */
package nl.obleria.npo.data.repository

import app.mapper.ChannelProgramMapper
import app.mapper.RadioProgramMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgramRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    /**
     * Lazy, so the rule's client is first read inside a test.
     */
    private val repository by lazy { ProgramRepositoryImpl(graphQl.client, flavorChannelSlug, ChannelProgramMapper(), RadioProgramMapper()) }

    @Test
    fun theChannelsProgrammesAreMappedInOrder() = runBlocking {
        graphQl.respond(
            """{"radio_programmes":{"data":[
              {"__typename":"radio_programmes","id":"p1","mid":null,"slug":"ochtend","name":"Ochtend","description":"Elke ochtend","url":"https://example.invalid/ochtend",
               "radio_photo_assets":{"url":"o.jpg"},"core_broadcasters":[{"name":"VPRO"}],"radio_presenters":[{"name":"Een"},null]},
              {"__typename":"radio_programmes","id":"p2","mid":"PROG_2","slug":"avond","name":"Avond","description":null,"url":null,
               "radio_photo_assets":null,"core_broadcasters":null,"radio_presenters":null}]}}"""
        )

        val programs = repository.getPrograms("name", "asc").data

        val variables = graphQl.variables()
        // The limit of 199 is set by the repository itself; getPrograms takes only the order field
        // and direction.
        assertEquals(listOf("npo-radio-2", "name", "asc", 199), listOf("channel", "order_by", "order_direction", "limit").map { variables.get(it) })
        // A null mid is mapped to an empty string, while "PROG_2" passes through unchanged.
        assertEquals(listOf("ochtend" to "", "avond" to "PROG_2"), programs.map { it.slug to it.mid })
        // A null presenter entry becomes a presenter whose name is null, so the list keeps its
        // length of two.
        assertEquals(listOf("Een", null), programs[0].radioPresenters?.map { it.name })
        assertEquals("o.jpg", programs[0].radioPhotoAssets?.url)
    }

    @Test
    fun programmesByIdAreAskedForAsOneListAndAFailureCarriesTheError() = runBlocking {
        graphQl.fail()

        val result = repository.getProgramsByIds(listOf("p1", "p2"))

        // Both ids travel as one comma-joined string, "p1,p2".
        assertEquals("p1,p2", graphQl.variables().getString("ids"))
        assertTrue(result.data.isEmpty())
        assertNotNull(result.error)
    }
}
