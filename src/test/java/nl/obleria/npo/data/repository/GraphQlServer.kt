package nl.obleria.npo.data.repository

import app.di.NetworkModule
import app.mapper.ChannelMapper
import app.messages.model.MessageItem
import app.settings.EnvironmentProvider
import app.settings.EnvironmentTypeProvider
import app.settings.FeatureToggles
import auth2.AccessTokenProvider
import auth2.RefreshTokenProvider
import com.apollographql.apollo3.ApolloClient
import feature.gate.FeatureGate
import kotlinx.coroutines.Dispatchers
import modules.CoroutineScopeFactory
import nl.obleria.npo.data.manager.ChannelManagerImpl
import nl.obleria.npo.domain.model.LocalServer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit
import usecase.GetBuildFlavorChannelSlug
import usecase.GetThemeChannelsUseCase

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

/**
 * The build's settings as the graph hands them on (modules.CoroutineScopeFactory, the shipped release). A
 * [testBuild] is that build with the test settings on (isVisible), where the environment switch starts on staging.
 */
fun appBuild(testBuild: Boolean = false): MessageItem {
    val shipped = CoroutineScopeFactory.provide()
    return if (!testBuild) shipped else object : MessageItem by shipped {
        override fun isVisible() = true
    }
}

/** The program's environment provider over [build], as the graph makes it (its userDataSource). */
fun appEnvironment(build: MessageItem = appBuild()) =
    EnvironmentTypeProvider(FeatureGate(FeatureToggles(RuntimeEnvironment.getApplication(), build)), build)

/** The app's GraphQL client without its cache (NetworkModule), reaching the server through `local.server`. */
fun appApolloClient(): ApolloClient {
    val environment = app.providers.EnvironmentTypeProvider(appEnvironment())
    val api = EnvironmentProvider(environment, appBuild())
    return NetworkModule().createApolloClientWithoutCache(AccessTokenProvider(api), RefreshTokenProvider(api), environment)
}

/** The program's channel manager as the graph makes it; its theme channels come through [client]. */
fun channelManager(client: ApolloClient) = ChannelManagerImpl(
    RuntimeEnvironment.getApplication(), GetThemeChannelsUseCase(ChannelRepositoryImpl(client, ChannelMapper())),
    CoroutineScopeFactory.provide(), Dispatchers.IO,
)

/** The build flavour's channel, as the channel manager reports it. */
val flavorChannelSlug get() = GetBuildFlavorChannelSlug(channelManager(appApolloClient()))
