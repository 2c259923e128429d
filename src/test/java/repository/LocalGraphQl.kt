package repository

import app.di.NetworkModule
import app.providers.EnvironmentTypeProvider
import app.settings.EnvironmentProvider
import auth2.AccessTokenProvider
import auth2.RefreshTokenProvider
import com.apollographql.apollo3.ApolloClient
import nl.obleria.npo.data.repository.MessengerBackend
import nl.obleria.npo.domain.model.LocalServer
import stubs.servers.StandInServers

/**
 * The stand-in GraphQL API on a free port of this machine, and the app's own GraphQL client,
 * whose URL reaches it through LocalServer.
 */
class LocalGraphQl : AutoCloseable {
    private val servers = StandInServers.start(0).also { System.setProperty(LocalServer.PROPERTY, it.baseUrl()) }

    val client: ApolloClient = NetworkModule().run {
        val environment = EnvironmentTypeProvider(MessengerBackend.Environment)
        val api = EnvironmentProvider(environment, MessengerBackend.BuildConfig)
        createApolloClientWithoutCache(AccessTokenProvider(api), RefreshTokenProvider(api), environment)
    }

    override fun close() {
        System.clearProperty(LocalServer.PROPERTY)
        servers.stop()
    }
}
