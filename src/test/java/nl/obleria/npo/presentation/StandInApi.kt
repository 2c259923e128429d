package nl.obleria.npo.presentation

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.config2.ApiConfig
import app.config2.EnvironmentInfo
import app.di.NetworkModule
import analytics.AnalyticsEvent2
import analytics.PageTracking
import app.prefs.ChannelStore
import app.prefs.SettingsListener
import app.providers.EnvironmentTypeProvider
import auth2.AccessTokenProvider
import auth2.RefreshTokenProvider
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.flow.MutableStateFlow
import nl.obleria.npo.domain.model.Channel
import nl.obleria.npo.domain.model.EnvironmentType
import nl.obleria.npo.domain.model.LocalServer
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.servers.StandInServers

/**
 * The stand-in servers on a free loopback port, reached through the app's own Apollo clients
 * (NetworkModule: [client] with the memory cache, [remoteClient] without) by the local.server
 * setting.
 */
class StandInApi : ExternalResource() {
    lateinit var servers: StandInServers
    lateinit var client: ApolloClient
    lateinit var remoteClient: ApolloClient

    override fun before() {
        servers = StandInServers.start(0)
        System.setProperty(LocalServer.PROPERTY, servers.baseUrl())
        val config = object : ApiConfig {
            override fun getApiKey() = "key"
            override fun getBaseUrl(): String? = null
        }
        val environment = EnvironmentTypeProvider(object : EnvironmentInfo {
            override fun getEnvironmentType(): EnvironmentType = EnvironmentType.Production
            override fun getVersion() = "test"
        })
        client = NetworkModule().createApolloClient(AccessTokenProvider(config), RefreshTokenProvider(config), environment)
        remoteClient = NetworkModule().createApolloClientWithoutCache(
            AccessTokenProvider(config), RefreshTokenProvider(config), environment,
        )
    }

    override fun after() {
        System.clearProperty(LocalServer.PROPERTY)
        servers.close()
    }
}

/** In the analytics manager's place: the trackers report to it, and it keeps nothing. */
val noTracking = object : SettingsListener {
    override fun onChange(pageTracking: PageTracking, analyticsEvent2: AnalyticsEvent2) = Unit
    override fun onRemove(pageTracking: PageTracking) = Unit
}

/** A channel as the channel manager builds it from the app's resources. */
fun channel(slug: String, name: String, isThemeChannel: Boolean = false) =
    Channel(slug, name, slug, isThemeChannel, "nl.$slug", 0, name, "")

/** The channel manager's state: [channels] loaded and [current] selected. */
fun channelStore(current: Channel, channels: List<Channel> = listOf(current)) = object : ChannelStore {
    private val selected = MutableStateFlow(current)
    private val all = MutableStateFlow(channels)
    override fun currentChannel() = selected.value
    override fun channelFlow() = selected
    override fun channelsFlow() = all
    override fun channels() = all.value
    override fun findChannel(channel: String) = all.value.firstOrNull { it.slug == channel }
    override fun channelId() = selected.value.identifier
    override fun isChannelLoaded() = true
    override fun setChannel(channel: Channel) {
        selected.value = channel
    }
}

/**
 * Runs the main looper until this LiveData, observed by the caller, holds a value that [done]
 * accepts; the server and database answer on other threads meanwhile.
 */
fun <T> LiveData<T>.awaitValue(done: (T) -> Boolean = { true }): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value?.let { if (done(it)) return it }
        if (System.currentTimeMillis() > end) fail("no matching value, last: $value")
        Thread.sleep(20)
    }
}

/**
 * The items that this paged list, observed the way a list screen observes it, has loaded once
 * [done] accepts them.
 */
fun <T : Any> LiveData<PagingData<T>>.awaitItems(done: (List<T>) -> Boolean): List<T> {
    val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    val differ = AsyncPagingDataDiffer(
        object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        },
        object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = Unit
            override fun onRemoved(position: Int, count: Int) = Unit
            override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
            override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
        },
    )
    observe(owner) { differ.submitData(owner.lifecycle, it) }
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        val items = differ.snapshot().items
        if (done(items)) {
            owner.lifecycle.currentState = Lifecycle.State.DESTROYED
            return items
        }
        if (System.currentTimeMillis() > end) fail("no matching items, last: $items")
        Thread.sleep(20)
    }
}
