package nl.telmelia.tag.sdk.govolteplugin

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.squareup.moshi.Moshi
import fq.y_2
import gq.a_2
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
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
import yd.b_2

class GovoltePlugin(
    private val pluginContext: PluginContext,
    baseUrl: String
) : TagPlugin {

    companion object {
        private const val MAX_RETRIES = 3
        private const val RETRY_DELAY = 5000L
        private const val CHECK_NETWORK_PERIOD = 1000L
    }

    private val clickTypeAdapterFactory = b_2
        .b(ClickType::class.java, "type")
        .c(ClickType.Download::class.java, "download")
        .c(ClickType.Navigation::class.java, "navigation")
        .c(ClickType.Action::class.java, "action")
        .c(ClickType.Exit::class.java, "exit")
        .c(ClickType.Other::class.java, "other")

    private val moshi = Moshi
        .Builder()
        .c(ae.b_2())
        .a(clickTypeAdapterFactory)
        .build()

    private val retrofit: y_2 = y_2.b_2()
        .b(baseUrl)
        .a(a_2.f())
        .d()

    private val api = retrofit.b(GovolteApi::class.java)

    private val eventMapper: EventMapper = EventMapperImpl()
    private val eventDispatcher = EventDispatcher(api, eventMapper)
    /**
     * Queued events start at attempt 0, so the first send has no delay.
     */
    private val queue = EventQueue(
        context = pluginContext.androidContext,
        moshi = moshi,
        logger = pluginContext.logger
    ) { event -> handleEvent(event, 0) }

    /**
     * Taps are never throttled; browse and play events are limited to one per 30 s window.
     */
    private val eventThrottler: EventThrottler = EventThrottlerImpl(
        timeProvider = pluginContext.timeProvider,
        config = ThrottlerConfig(
            tapThrottleTime = 0.seconds,
            browseThrottleTime = 30.seconds,
            playThrottleTime = 30.seconds
        )
    )

    /**
     * Timeouts and refused connections retry every 5 s without limit and never count as attempts.
     * Any other error retries the whole send, waiting 5, 10, then 15 s, so an event gets at most
     * four such tries before it is logged as an error and dropped.
     */
    private suspend fun handleEvent(event: TagEvent, attempt: Int) {
        // Back off longer with every further attempt
        delay(RETRY_DELAY * attempt)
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
            // Attempts 0 to 2 recurse with the next number; attempt 3 is the last.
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

        // Counts as online only if the active network reports internet capability; no active
        // network or no capabilities means offline.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ?: false
        } else {
            @Suppress("DEPRECATION")
            connectivityManager.allNetworkInfo.any { it?.isConnected == true }
        }
    }

    /**
     * Polls once a second and logs on every poll while offline.
     */
    private suspend fun waitForNetwork() {
        while (!isNetworkAvailable()) {
            pluginContext.logger.i("Can't send event. Network is unavailable")
            delay(CHECK_NETWORK_PERIOD)
        }
    }

    /**
     * This plugin has no session info, so the callback always gets an empty list right away.
     */
    override fun getSerializedSessionInfo(onSessionInfoRetrieved: (List<String>) -> Unit) {
        onSessionInfoRetrieved.invoke(emptyList())
    }

    override fun start() {
        queue.start()
    }

    override fun stop() {
        queue.stop()
    }

    /**
     * Only events the throttler lets through are queued.
     */
    override fun submit(event: TagEvent) {
        eventThrottler.throttleIfNecessary(event) {
            queue.add(it)
        }
    }
}
