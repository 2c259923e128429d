/*
 * Connects the tag SDK to Piano Analytics. Submitted events pass through a throttler and, when it
 * invokes its callback, reach an EventDispatcher that turns them into Piano page or click events
 * or into media tracker calls. One PianoAnalytics instance, taken from the Android context, is
 * shared by the media tracker and the dispatcher, so the configuration set in start applies to
 * both. Session info is gathered asynchronously on the plugin's own coroutine scope and handed
 * back through a callback.
 */
package nl.telmelia.tag.sdk.atinternet

import io.piano.analytics.Configuration
import io.piano.analytics.PianoAnalytics
import java.io.Serializable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import media.PianoMediaTracker
import nl.obleria.npo.domain.model.LocalServer
import nl.telmelia.tag.sdk.DefaultCoroutineScope
import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.TagPlugin
import nl.telmelia.tag.sdk.model.TagEvent
import nl.telmelia.tag.sdk.throttler.EventThrottler
import nl.telmelia.tag.sdk.throttler.EventThrottlerImpl
import nl.telmelia.tag.sdk.throttler.ThrottlerConfig

internal class ATInternetPlugin(
    private val pluginContext: PluginContext
) : TagPlugin, CoroutineScope by DefaultCoroutineScope() {

    private val pianoAnalytics: PianoAnalytics = PianoAnalytics.getInstance(pluginContext.androidContext)
    private val pianoMediaTracker = PianoMediaTracker(pianoAnalytics)

    private val eventMapper = EventMapperImpl()
    private val eventDispatcher = EventDispatcher(
        pianoAnalytics,
        pianoMediaTracker,
        eventMapper,
        pluginContext.logger
    )

    /**
     * Dispatch happens only inside the callback passed to this throttler, so these three durations
     * govern how often events reach Piano. All timing comes from the context's time provider.
     */
    private val eventThrottler: EventThrottler = EventThrottlerImpl(
        timeProvider = pluginContext.timeProvider,
        config = ThrottlerConfig(
            firstPeriod = 60.seconds,
            firstPeriodInterval = 10.seconds,
            defaultEventInterval = 60.seconds
        )
    )

    override fun start() {
        configurePiano()
    }

    private fun configurePiano() {
        val configuration = Configuration.Builder()
            .collectDomain(LocalServer.rewrite("https://$BASE_DOMAIN"))
            .site(pluginContext.brandId)
            .visitorIDType(Configuration.VisitorIDType.UUID)
            .build()

        pianoAnalytics.setConfiguration(configuration)
    }

    override fun stop() {

    }

    override fun submit(event: TagEvent) {
        eventThrottler.throttleIfNecessary(event) { e: TagEvent ->
            eventDispatcher.dispatch(e)
        }
    }

    override fun getSerializedSessionInfo(onSessionInfoRetrieved: (session: Map<String, Serializable>?) -> Unit) {
        // This runs on the plugin's coroutine scope, so the callback fires later from that
        // coroutine, not before this method returns. The visitor id is awaited before the media
        // session id is read, and the callback always gets a two-entry map, never null.
        launch {
            val atVisitorId = getPianoVisitorId()
            val avSessionId = pianoMediaTracker.getSessionId()
            val sessionInfo = mapOf(
                "atVisitorId" to atVisitorId,
                "avSessionId" to avSessionId
            )

            onSessionInfoRetrieved.invoke(sessionInfo)
        }
    }

    // Suspends until Piano hands back its model, then resumes with the visitor id from it
    private suspend fun getPianoVisitorId(): String {
        // If Piano never calls back, this coroutine stays suspended. A second callback would make
        // resume throw IllegalStateException.
        return suspendCoroutine { continuation ->
            with(pianoAnalytics) {
                getModel { model ->
                    continuation.resume(model.visitorId)
                }
            }
        }
    }

    companion object {
        private const val BASE_DOMAIN = "collect.analytics.example"
    }
}
