/*
 * Forwards tag events through GovolteApi: submit runs each event through a time-based throttler,
 * then hands it to a queue whose callback delivers it with handleEvent. Delivery waits until the
 * device reports internet access. It retries timeouts and refused connections without limit, and
 * retries other failures up to three more times with growing delays before logging and dropping
 * the event. The queue's Moshi knows the ClickType subtypes, and Retrofit is built on the
 * rewritten base URL. start and stop only forward to the queue.
 */
package nl.telmelia.tag.sdk.govolteplugin

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import nl.obleria.npo.domain.model.LocalServer
import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.TagPlugin
import nl.telmelia.tag.sdk.govolteplugin.internal.EventDispatcher
import nl.telmelia.tag.sdk.govolteplugin.internal.EventMapper
import nl.telmelia.tag.sdk.govolteplugin.internal.EventMapperImpl
import nl.telmelia.tag.sdk.govolteplugin.internal.network.GovolteApi
import nl.telmelia.tag.sdk.govolteplugin.internal.queue.EventQueue
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.model.TagEvent
import nl.telmelia.tag.sdk.throttler.EventThrottler
import nl.telmelia.tag.sdk.throttler.EventThrottlerImpl
import nl.telmelia.tag.sdk.throttler.ThrottlerConfig
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class GovoltePlugin(
    private val pluginContext: PluginContext,
    baseUrl: String
) : TagPlugin {

    companion object {
        /**
         * Counts retries after the first try, so an event gets at most four outer attempts
         * (attempt 0 to 3).
         */
        private const val MAX_RETRIES = 3
        /**
         * Milliseconds. This is the pause between inner network retries. Multiplied by attempt, it
         * is also the outer backoff: 0, 5, 10 and 15 s.
         */
        private const val RETRY_DELAY = 5000L
        /**
         * Milliseconds between connectivity polls in waitForNetwork.
         */
        private const val CHECK_NETWORK_PERIOD = 1000L
    }

    /**
     * Reads and writes ClickType as JSON with a "type" label naming the subclass; for example, a
     * ClickType.Exit carries "type":"exit". With no default set, an unknown label fails to parse.
     */
    private val clickTypeAdapterFactory = PolymorphicJsonAdapterFactory
        .of(ClickType::class.java, "type")
        .withSubtype(ClickType.Download::class.java, "download")
        .withSubtype(ClickType.Navigation::class.java, "navigation")
        .withSubtype(ClickType.Action::class.java, "action")
        .withSubtype(ClickType.Exit::class.java, "exit")
        .withSubtype(ClickType.Other::class.java, "other")

    /**
     * Factories registered with add are consulted before those registered with addLast, so the
     * ClickType factory takes precedence over the reflective Kotlin adapter.
     */
    private val moshi = Moshi
        .Builder()
        .addLast(KotlinJsonAdapterFactory())
        .add(clickTypeAdapterFactory)
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(LocalServer.rewrite(baseUrl))
        .addConverterFactory(MoshiConverterFactory.create())
        .build()

    private val api = retrofit.create(GovolteApi::class.java)

    private val eventMapper: EventMapper = EventMapperImpl()
    private val eventDispatcher = EventDispatcher(api, eventMapper)
    /**
     * Each delivery starts at attempt 0, so the first try runs with no backoff delay.
     */
    private val queue = EventQueue(
        context = pluginContext.androidContext,
        moshi = moshi,
        logger = pluginContext.logger
    ) { event -> handleEvent(event, 0) }

    /**
     * Stream waypoints pass at most once per 30 s of playing time; other events are not throttled.
     */
    private val eventThrottler: EventThrottler = EventThrottlerImpl(
        timeProvider = pluginContext.timeProvider,
        config = ThrottlerConfig(
            firstPeriod = 0.seconds,
            firstPeriodInterval = 30.seconds,
            defaultEventInterval = 30.seconds
        )
    )

    private suspend fun handleEvent(event: TagEvent, attempt: Int) {
        // Back off longer with every further attempt
        delay(RETRY_DELAY * attempt)
        // The inner loop leaves only on success. Timeouts and connection failures loop here
        // indefinitely without using up an attempt.
        try {
            while (true) {
                waitForNetwork()

                try {
                    eventDispatcher.dispatch(event)
                    break
                } catch (ex: SocketTimeoutException) {
                    pluginContext.logger.w("Connection timeout while sending an event. Retrying...", ex)
                    delay(RETRY_DELAY)
                } catch (ex: ConnectException) {
                    pluginContext.logger.w("Connection failed while sending an event. Retrying...", ex)
                    delay(RETRY_DELAY)
                }
            }
        } catch (throwable: Throwable) {
            // Rethrown so that cancelling the coroutine, which makes delay throw, stops delivery
            // instead of counting as a failure.
            if (throwable is CancellationException) throw throwable
            // Retries recurse, so each one adds a stack frame. At attempt 3 the event is logged as
            // an error and dropped.
            if (attempt < MAX_RETRIES) {
                pluginContext.logger.w("Error occurred while sending an event", throwable)
                handleEvent(event, attempt + 1)
            } else {
                pluginContext.logger.e("Error occurred while sending an event", throwable)
            }
        }
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = pluginContext.androidContext.getSystemService(Context.CONNECTIVITY_SERVICE)
            as ConnectivityManager

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A null active network or null capabilities both yield false.
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ?: false
        } else {
            @Suppress("DEPRECATION")
            connectivityManager.allNetworkInfo.any { it?.isConnected == true }
        }
    }

    private suspend fun waitForNetwork() {
        // Polls without limit and returns only once isNetworkAvailable is true, logging once per
        // poll.
        while (!isNetworkAvailable()) {
            pluginContext.logger.i("Can't send event. Network is unavailable")
            delay(CHECK_NETWORK_PERIOD)
        }
    }

    /**
     * This plugin has no session info, so the callback always gets an empty map right away.
     */
    override fun getSerializedSessionInfo(onSessionInfoRetrieved: (session: Map<String, Serializable>?) -> Unit) {
        onSessionInfoRetrieved.invoke(emptyMap())
    }

    override fun start() {
        queue.start()
    }

    override fun stop() {
        queue.stop()
    }

    override fun submit(event: TagEvent) {
        // Only events the throttler hands to this lambda reach the queue.
        eventThrottler.throttleIfNecessary(event) {
            queue.add(it)
        }
    }
}
