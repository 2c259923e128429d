package nl.obleria.npo.data.repository

import app.config2.ApiConfig
import app.config2.EnvironmentInfo
import app.di.NetworkModule
import app.prefs.ChannelStore
import app.providers.EnvironmentTypeProvider
import auth2.AccessTokenProvider
import auth2.RefreshTokenProvider
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.flow.MutableStateFlow
import nl.obleria.npo.domain.model.Channel
import nl.obleria.npo.domain.model.EnvironmentType
import nl.obleria.npo.domain.model.LocalServer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.rules.ExternalResource
import java.util.concurrent.TimeUnit
import usecase.GetBuildFlavorChannelSlug

/**
 * A GraphQL endpoint on a free loopback port. The client is the app's own (NetworkModule), which
 * reaches the server through the `local.server` setting.
 */
class GraphQlServer : ExternalResource() {
    val server = MockWebServer()
    lateinit var client: ApolloClient

    override fun before() {
        server.start()
        System.setProperty(LocalServer.PROPERTY, server.url("/").toString())
        client = appApolloClient()
    }

    override fun after() {
        System.clearProperty(LocalServer.PROPERTY)
        server.shutdown()
    }

    /** Answers the next request with this `data` object. */
    fun respond(data: String) {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":$data}"""))
    }

    fun fail() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"errors":[{"message":"down"}]}"""))
    }

    /** The variables of the next request that reached the server. */
    fun variables(): JSONObject =
        JSONObject(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()).getJSONObject("variables")
}

/** The app's GraphQL client without its cache, reaching the server through `local.server`. */
fun appApolloClient(): ApolloClient {
    val config = object : ApiConfig {
        override fun getApiKey() = "acc"
        override fun getBaseUrl(): String? = null
    }
    val environment = object : EnvironmentInfo {
        override fun getEnvironmentType(): EnvironmentType = EnvironmentType.Production
        override fun getVersion() = "test"
    }
    return NetworkModule().createApolloClientWithoutCache(
        AccessTokenProvider(config), RefreshTokenProvider(config), EnvironmentTypeProvider(environment),
    )
}

/** The build flavour's channel, as the channel manager would report it. */
val flavorChannelSlug = flavorChannel("radio-2")

fun flavorChannel(slug: String) = GetBuildFlavorChannelSlug(object : ChannelStore {
    private val channel = Channel("npo-radio-2", "NPO Radio 2", slug, false, "nl.radio2", 0, "Radio 2", "")
    override fun currentChannel() = channel
    override fun channelFlow() = MutableStateFlow<Channel>(channel)
    override fun channelsFlow() = MutableStateFlow(listOf(channel))
    override fun channels() = listOf(channel)
    override fun findChannel(channel: String) = this.channel.takeIf { it.slug == channel }
    override fun channelId() = channel.identifier
    override fun isChannelLoaded() = true
    override fun setChannel(channel: Channel) = Unit
})
