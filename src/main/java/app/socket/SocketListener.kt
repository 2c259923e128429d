package app.socket

import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFrame
import nl.obleria.npo.data.util.socket.MessengerSocket

/**
 * What the messenger socket reports about its connection and sign-in.
 */
interface SocketListener {
    fun onConnected(socket: MessengerSocket, headers: Map<String?, MutableList<String?>>)

    fun onDisconnected(
        socket: MessengerSocket,
        serverCloseFrame: WebSocketFrame,
        clientCloseFrame: WebSocketFrame,
        closedByServer: Boolean
    )

    fun onError(socket: MessengerSocket, e: WebSocketException)

    /** The server's answer to the handshake: whether the token the socket sent is still valid. */
    fun onAuthentication(socket: MessengerSocket, authenticated: Boolean)

    /** The server gave the socket a new token, after a login. */
    fun onSetAuthToken(token: String, socket: MessengerSocket)
}
