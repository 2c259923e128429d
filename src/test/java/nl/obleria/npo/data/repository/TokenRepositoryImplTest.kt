/*
 * Checks that the token repository reads a channel's token URL through GraphQL and then fetches
 * the token itself with a plain OkHttp client. Both answers come from the rule's mock server: the
 * GraphQL data names a URL on that same server, and a second queued response serves the token
 * body. A channel without a token URL yields a default TokenData together with an error.
 */
package nl.obleria.npo.data.repository

import kotlinx.coroutines.runBlocking
import nl.obleria.npo.domain.model.TokenData
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TokenRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    /**
     * The GraphQL client finds the token URL; the separate OkHttpClient performs the token request
     * itself.
     */
    private val repository by lazy { TokenRepositoryImpl(graphQl.client, OkHttpClient()) }

    @Test
    fun theLiveAudioTokenIsFetchedFromTheChannelsTokenUrl() = runBlocking {
        // The token URL points back at the same mock server, so the body queued below answers it.
        val tokenUrl = graphQl.server.url("/token/radio-2/audio")
        graphQl.respond("""{"core_channels":{"data":[{"slug":"radio-2","live_audio":{"token_url":"$tokenUrl"}}]}}""")
        // Queued after the GraphQL answer, so it serves the request that follows the GraphQL one.
        graphQl.server.enqueue(MockResponse().setBody("""{"environmentDomain":"https://example.invalid","mid":"LI_R2","playerToken":"abc"}"""))

        val result = repository.getLiveAudioTokenURL("radio-2")

        assertEquals("radio-2", graphQl.variables().getString("channel"))
        // takeRequest waits at most 5 seconds and yields null if nothing arrived, which then fails
        // the assertion.
        assertEquals("/token/radio-2/audio", graphQl.server.takeRequest(5, TimeUnit.SECONDS)?.path)
        assertNull(result.error)
        assertEquals(TokenData("https://example.invalid", "LI_R2", "abc"), result.data)
    }

    @Test
    fun aChannelWithoutTokenUrlGivesAnEmptyTokenAndTheError() = runBlocking {
        // The channel has no live_video token URL, so no token request follows.
        graphQl.respond("""{"core_channels":{"data":[{"slug":"radio-2","live_video":null}]}}""")

        val result = repository.getLiveVideoTokenURL("radio-2")

        // An empty TokenData takes the place of data, with the error carried beside it.
        assertEquals(TokenData(), result.data)
        assertNotNull(result.error)
    }
}
