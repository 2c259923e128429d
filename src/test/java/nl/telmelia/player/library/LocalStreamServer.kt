package nl.telmelia.player.library

import nl.obleria.npo.domain.model.LocalServer
import okhttp3.mockwebserver.MockWebServer

/**
 * One local HTTP server for the player library's tests. The library builds its services once per
 * process, so every test shares this server and sets the answers it needs.
 */
object LocalStreamServer {
    val server: MockWebServer by lazy { MockWebServer().apply { start() } }

    /** Points the app's servers at the local one and gives it [dispatcher] to answer with. */
    fun use(dispatcher: okhttp3.mockwebserver.Dispatcher): MockWebServer {
        System.setProperty(LocalServer.PROPERTY, server.url("/").toString())
        server.dispatcher = dispatcher
        return server
    }
}
