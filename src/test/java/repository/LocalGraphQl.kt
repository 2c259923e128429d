package repository

import com.apollographql.apollo3.ApolloClient
import nl.obleria.npo.data.repository.appApolloClient
import nl.obleria.npo.domain.model.LocalServer
import stubs.servers.StandInServers

/**
 * The stand-in GraphQL API on a free port of this machine, and the app's own GraphQL client,
 * whose URL reaches it through LocalServer.
 */
class LocalGraphQl : AutoCloseable {
    private val servers = StandInServers.start(0).also { System.setProperty(LocalServer.PROPERTY, it.baseUrl()) }

    val client: ApolloClient = appApolloClient()

    override fun close() {
        System.clearProperty(LocalServer.PROPERTY)
        servers.stop()
    }
}
