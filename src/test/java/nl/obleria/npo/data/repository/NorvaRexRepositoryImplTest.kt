/*
 * Checks that the latest bulletin repository maps the audio URL and the player's mid from a
 * GraphQL answer. On a failed request it must still return a bulletin object together with the
 * error, rather than null.
 */
package nl.obleria.npo.data.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NorvaRexRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    private val repository by lazy { NorvaRexRepositoryImpl(graphQl.client) }

    @Test
    fun theLatestBulletinCarriesItsAudioUrlAndPlayerMid() = runBlocking {
        graphQl.respond("""{"radio_news":{"url":"https://example.invalid/news.mp3","player":{"mid":"NOS_123"}}}""")

        val result = repository.getLatestNorvaRex()

        assertNull(result.error)
        assertEquals("https://example.invalid/news.mp3" to "NOS_123", result.data.audioUrl to result.data.mid)
    }

    @Test
    fun aFailedRequestGivesAnEmptyBulletinAndTheError() = runBlocking {
        graphQl.fail()

        val result = repository.getLatestNorvaRex()

        // After a failure the data is not null: the test expects a bulletin whose mid equals the
        // empty string.
        assertEquals("", result.data.mid)
        assertNotNull(result.error)
    }
}
