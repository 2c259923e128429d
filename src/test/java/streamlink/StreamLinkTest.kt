/*
 * Resolves tokens through StreamLinkNpoSource against LocalStreamServer. Its dispatcher answers by
 * the Authorization header from the answers map and gives 404 to any other token. Each test sets
 * the dispatcher first, then initialises ApiModule and StreamLinkModule for PROD in that order;
 * only after that does resolve build a source on the module's repository. failure returns the
 * library exception that a token's answer leads to.
 */
package streamlink

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import nl.telmelia.player.library.LocalStreamServer
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.Environment
import nl.telmelia.player.library.domain.common.enums.NPOSourceType
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import nl.telmelia.player.library.domain.exception.NPOPlayerException.StreamLinkException
import nl.telmelia.player.library.domain.stream_link.StreamInfoMapper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A player token resolved through the stream-link service (a local server) to a source config,
 * and the service's errors mapped to the library's exceptions.
 */
@RunWith(RobolectricTestRunner::class)
class StreamLinkTest {
    /**
     * Answers by token; each test fills this map before resolving.
     */
    private val answers = mutableMapOf<String, MockResponse>()

    @Before
    fun setUp() {
        LocalStreamServer.use(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                answers[request.getHeader("Authorization")] ?: MockResponse().setResponseCode(404)
        })
        ApiModule.initializeDI(RuntimeEnvironment.getApplication(), null)
        StreamLinkModule.initializeDI(Environment.PROD)
    }

    private fun resolve(token: String) = runBlocking {
        StreamLinkNpoSource(StreamLinkModule.streamLinkRepository, StreamInfoMapper(Environment.PROD)).requestStreamLink(token)
    }

    /**
     * fail throws an AssertionError, which this catch does not take. The throw after it only gives
     * the try a value of type Nothing, because fail returns nothing Kotlin can use as an
     * exception.
     */
    private fun failure(token: String): NPOPlayerException =
        try {
            resolve(token)
            fail("the stream link of $token resolved")
            throw AssertionError()
        } catch (e: NPOPlayerException) {
            e
        }

    @Test
    fun aTokenResolvesToTheStreamItsServiceGives() {
        answers["live-token"] = MockResponse().setBody(
            """{"stream":{"streamURL":"https://cdn.example/live/radio.m3u8","drmToken":"drm","streamProfile":"hls",
               "isLiveStream":true,"hasDvrWindow":true,"avType":"audio"},
               "metadata":{"prid":"LI_RADIO","title":"Radio live","description":"Live"}}""",
        )
        val before = System.currentTimeMillis() / 1000

        val config = resolve("live-token")

        val request = LocalStreamServer.server.takeRequest()
        assertEquals("POST /stream-link", "${request.method} ${request.path}")
        // The request asks for dash with widevine, whatever profile the answer gives.
        assertEquals("""{"profileName":"dash","drmType":"widevine"}""", request.body.readUtf8())
        assertEquals("LI_RADIO", config.uniqueId)
        assertEquals("https://cdn.example/live/radio.m3u8", config.streamUrl)
        assertEquals(true, config.isLiveStream)
        assertEquals(AVType.AUDIO, config.avType)
        // The source type follows the answer's hls profile.
        assertEquals(NPOSourceType.Hls, config.sourceType)
        // The token and the environment are kept in metadata.
        assertEquals("live-token", config.metadata?.get("jwt"))
        assertEquals("prod", config.metadata?.get("env"))
        // a DRM token given without an expiry is taken to expire within the minute
        val expiry = config.drmExpirationInSeconds!!
        // The expiry must be at least 50 s after the request began and at most 60 s after it
        // ended.
        assertTrue(expiry in before + 50..System.currentTimeMillis() / 1000 + 60)
    }

    @Test
    fun errorsAreMappedByTheStatusInTheirBodyElseByTheHttpCode() {
        // In a, the body's status 451 wins over HTTP 500. b has no status, so HTTP 410 picks the
        // exception and the message is read from "message". c's body is not JSON, so HTTP 402
        // decides and there is no message. d's unknown status 999 gives the general exception even
        // though HTTP is 503.
        answers["a"] = MockResponse().setResponseCode(500).setBody("""{"status":451,"body":"Not here"}""")
        answers["b"] = MockResponse().setResponseCode(410).setBody("""{"message":"Gone"}""")
        answers["c"] = MockResponse().setResponseCode(402).setBody("<html>")
        answers["d"] = MockResponse().setResponseCode(503).setBody("""{"status":999,"body":"Busy"}""")

        val a = failure("a") as StreamLinkException.IPRestrictionException
        assertEquals(451 to "Not here", a.errorCode to a.message)
        val b = failure("b") as StreamLinkException.NoLongerAvailableException
        assertEquals(410 to "Gone", b.errorCode to b.message)
        val c = failure("c") as StreamLinkException.PlusAccountNeededException
        assertEquals(402, c.errorCode)
        assertNull(c.message)
        val d = failure("d") as StreamLinkException.GeneralException
        assertEquals(999, d.errorCode)
    }

    @Test
    fun anAnswerWithoutAStreamIsAnUnknownLoadingError() {
        // JSON with metadata but no stream.
        answers["empty"] = MockResponse().setBody("""{"metadata":{"prid":"X"}}""")

        val error = failure("empty")

        assertTrue(error is NPOPlayerException.UnknownPlayerLoadingException)
        // The missing stream surfaces as a NullPointerException wrapped as the cause.
        assertTrue(error.cause is NullPointerException)
    }
}
