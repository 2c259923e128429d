/*
 * Checks that the maintenance message repository asks for the flavour channel's notifications and
 * keeps only the first one. A second test shows that a failed request yields an empty list along
 * with the error. Each call uses up the one answer or failure queued before it on the rule's mock
 * server.
 */
package nl.obleria.npo.data.repository

import app.mapper.MaintenanceMessageMapper
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.domain.model.MaintenanceMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaintenanceMessageRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    private val repository by lazy { MaintenanceMessageRepositoryImpl(graphQl.client, flavorChannelSlug, MaintenanceMessageMapper()) }

    @Test
    fun onlyTheFirstNotificationIsShown() = runBlocking {
        // m2 differs from m1 in every field, including its nulls and its dismissable flag, so a
        // result that kept it would fail the equality below.
        graphQl.respond(
            """{"cms_maintenance_notifications":{"data":[
              {"id":"m1","title":"Onderhoud","description":"Vannacht","url":"https://example.invalid","is_dismissable":true},
              {"id":"m2","title":"Later","description":null,"url":null,"is_dismissable":false}]}}"""
        )

        val result = repository.getMaintenanceMessage()

        assertEquals("npo-radio-2", graphQl.variables().getString("channel"))
        // The data is a list, but it must hold exactly one message, built from the first
        // notification.
        assertEquals(listOf(MaintenanceMessage("m1", "Onderhoud", "Vannacht", "https://example.invalid", true)), result.data)
    }

    @Test
    fun aFailedRequestGivesNoMessageAndTheError() = runBlocking {
        graphQl.fail()

        val result = repository.getMaintenanceMessage()

        assertTrue(result.data.isEmpty())
        assertNotNull(result.error)
    }
}
