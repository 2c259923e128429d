/*
 * Runs ChannelRepositoryImpl against the GraphQlServer rule and checks two things. A channel's
 * reply is flattened into its parent, the channel itself and its children. A failed request gives
 * no channels but keeps the error.
 */
package nl.obleria.npo.data.repository

import app.mapper.ChannelMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    /**
     * Lazy, so the rule's client is read inside the test, after the rule has started.
     */
    private val repository by lazy { ChannelRepositoryImpl(graphQl.client, ChannelMapper()) }

    @Test
    fun theParentComesFirstThenTheChannelThenItsThemeChannels() = runBlocking {
        graphQl.respond(
            """{"core_channels":{"data":[{"__typename":"core_channels","id":"2","name":"NPO Radio 2","slug":"radio-2",
              "children":[{"id":"3","slug":"soul-jazz","name":"Soul & Jazz"},null],
              "parent":{"id":"1","slug":"npo","name":"NPO"}}]}}"""
        )

        val channels = repository.getThemeChannels("radio-2").data

        // The requested slug is sent as the "channel" variable.
        assertEquals("radio-2", graphQl.variables().getString("channel"))
        // The order is parent, channel, then children; the null child still yields a fourth entry.
        assertEquals(listOf("npo", "radio-2", "soul-jazz", ""), channels.map { it.slug })
        // Only the requested channel is not a theme channel; the parent and both child entries
        // are.
        assertEquals(listOf(true, false, true, true), channels.map { it.isThemeChannel })
    }

    @Test
    fun aFailedRequestGivesNoChannelsAndTheError() = runBlocking {
        graphQl.fail()

        val result = repository.getThemeChannels("radio-2")

        assertTrue(result.data.isEmpty())
        // The error is returned alongside the empty list.
        assertNotNull(result.error)
    }
}
