package nl.obleria.npo.data.util.socket

import app.socket.SocketListener
import app.socket.SocketLogger
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import org.json.JSONException
import org.json.JSONObject

/**
 * The messenger's connection to the chat server: SocketCluster frames over a WebSocket.
 * Each frame is a JSON object {event, data, cid}; the server answers a frame that carries a cid with
 * {rid, error, data}. After connecting the socket sends #handshake with its auth token, reports
 * whether the server accepted the token, and subscribes its channels again. The server pings with
 * "#1" (answered "#2"); #setAuthToken gives a new token and #publish carries a channel's messages.
 * Callbacks run on the WebSocket's reading thread.
 */
class MessengerSocket(private val url: String) {

    /** Sent with each handshake; the server replaces it with #setAuthToken. */
    @Volatile
    var authToken: String? = null

    private var listener: SocketListener? = null
    private var logger: SocketLogger? = null
    private lateinit var factory: WebSocketFactory
    private var webSocket: WebSocket? = null
    private var handshakeDone = false
    private var nextCid = 0
    private val acks = mutableMapOf<Int, PendingAck>()
    private val events = mutableMapOf<String, (String, Any?) -> Unit>()
    private val channels = mutableMapOf<String, Channel>()

    private class PendingAck(val webSocket: WebSocket, val event: String, val ack: (String, Any?, Any?) -> Unit)

    /** A subscription to one channel of the server. */
    class Channel(val name: String) {
        private var subscribed: ((String, Any?, Any?) -> Unit)? = null
        private var event: ((String, Any?) -> Unit)? = null

        /** Called with the channel's name, the error (null when subscribed) and the answer's data. */
        fun onSubscribed(callback: (String, Any?, Any?) -> Unit) {
            subscribed = callback
        }

        /** Called with the channel's name and each message published on it. */
        fun onEvent(callback: (String, Any?) -> Unit) {
            event = callback
        }

        internal fun subscribed(error: Any?, data: Any?) {
            subscribed?.invoke(name, error, data)
        }

        internal fun publish(data: Any?) {
            event?.invoke(name, data)
        }
    }

    fun setListener(listener: SocketListener) {
        this.listener = listener
    }

    fun setLogger(logger: SocketLogger) {
        this.logger = logger
    }

    fun setup() {
        factory = WebSocketFactory().setConnectionTimeout(CONNECTION_TIMEOUT)
    }

    /** Opens a connection unless one is open or opening. */
    fun connect() {
        val socket = synchronized(this) {
            if (webSocket != null) return
            factory.createSocket(url).addListener(adapter).also {
                webSocket = it
                handshakeDone = false
            }
        }
        socket.connectAsynchronously()
    }

    /**
     * Closes the connection. Emits that wait for an answer on it are dropped: their answers no longer
     * come. (When the server closes the connection or it breaks, they get an error instead.)
     */
    fun disconnect() {
        val socket = synchronized(this) {
            webSocket.also { closing ->
                webSocket = null
                handshakeDone = false
                acks.values.removeAll { it.webSocket === closing }
            }
        }
        socket?.disconnect()
    }

    /** Sends an event; [ack] gets the event's name, the server's error (null on success) and its data. */
    fun emit(event: String, data: Any?, ack: (String, Any?, Any?) -> Unit) {
        val cid: Int
        val socket = synchronized(this) {
            val open = webSocket?.takeIf { it.isOpen }
            cid = ++nextCid
            if (open != null) acks[cid] = PendingAck(open, event, ack)
            open
        }
        if (socket == null) {
            ack(event, NOT_CONNECTED, null)
            return
        }
        send(socket, frame(event, data, cid))
    }

    /** Listens to an event that the server sends. */
    fun on(event: String, listener: (String, Any?) -> Unit) {
        synchronized(this) { events[event] = listener }
    }

    /**
     * Subscribes to a channel, now when the handshake is done, else after the next one. A new
     * subscription to a channel replaces the earlier one and its callbacks.
     */
    fun subscribe(channelName: String): Channel {
        val channel = Channel(channelName)
        val socket = synchronized(this) {
            channels[channelName] = channel
            webSocket?.takeIf { handshakeDone }
        }
        if (socket != null) sendSubscribe(socket, channel)
        return channel
    }

    private fun sendSubscribe(socket: WebSocket, channel: Channel) {
        val cid = synchronized(this) {
            (++nextCid).also { acks[it] = PendingAck(socket, SUBSCRIBE, { _, error, data -> channel.subscribed(error, data) }) }
        }
        send(socket, frame(SUBSCRIBE, JSONObject().put("channel", channel.name), cid))
    }

    private fun frame(event: String, data: Any?, cid: Int): String =
        JSONObject()
            .put("event", event)
            .put("data", data ?: JSONObject.NULL)
            .put("cid", cid)
            .toString()

    private fun send(socket: WebSocket, text: String) {
        logger?.log("> $text")
        socket.sendText(text)
    }

    private fun isCurrent(socket: WebSocket) = synchronized(this) { webSocket === socket || webSocket == null }

    private fun onHandshake(socket: WebSocket, error: Any?, data: Any?) {
        val authenticated = error == null && (data as? JSONObject)?.optBoolean("isAuthenticated") == true
        val resubscribe = synchronized(this) {
            if (webSocket !== socket) return
            handshakeDone = true
            channels.values.toList()
        }
        listener?.onAuthentication(this, authenticated)
        resubscribe.forEach { sendSubscribe(socket, it) }
    }

    private fun onText(socket: WebSocket, text: String) {
        logger?.log("< $text")
        if (text.isEmpty() || text == PING) {
            socket.sendText(if (text.isEmpty()) "" else PONG)
            return
        }
        val frame = try {
            JSONObject(text)
        } catch (e: JSONException) {
            logger?.log("Not a frame: ${e.message}")
            return
        }
        val data = frame.opt("data").orNull()
        if (frame.has("rid")) {
            val pending = synchronized(this) { acks.remove(frame.optInt("rid")) } ?: return
            pending.ack(pending.event, frame.opt("error").orNull(), data)
            return
        }
        when (val event = frame.optString("event")) {
            "#setAuthToken" -> {
                val token = (data as? JSONObject)?.optString("token").orEmpty()
                authToken = token
                listener?.onSetAuthToken(token, this)
            }
            "#removeAuthToken" -> authToken = null
            "#publish" -> {
                val publish = data as? JSONObject ?: return
                val channel = synchronized(this) { channels[publish.optString("channel")] }
                channel?.publish(publish.opt("data").orNull())
            }
            else -> synchronized(this) { events[event] }?.invoke(event, data)
        }
    }

    private fun failAcks(socket: WebSocket) {
        val failed = synchronized(this) {
            acks.filterValues { it.webSocket === socket }.also { acks.keys.removeAll(it.keys) }.values
        }
        failed.forEach { it.ack(it.event, NOT_CONNECTED, null) }
    }

    private fun Any?.orNull(): Any? = if (this == JSONObject.NULL) null else this

    private val adapter = object : WebSocketAdapter() {
        override fun onConnected(websocket: WebSocket, headers: Map<String?, MutableList<String?>>) {
            // Checked and reported under the lock, as a disconnect is: a connection's end and the next one's start
            // reach the listener in the order they happened.
            val cid = synchronized(this@MessengerSocket) {
                if (!isCurrent(websocket)) return
                listener?.onConnected(this@MessengerSocket, headers)
                (++nextCid).also { acks[it] = PendingAck(websocket, HANDSHAKE, { _, error, data -> onHandshake(websocket, error, data) }) }
            }
            send(websocket, frame(HANDSHAKE, JSONObject().put("authToken", authToken ?: JSONObject.NULL), cid))
        }

        override fun onConnectError(websocket: WebSocket, exception: WebSocketException) {
            synchronized(this@MessengerSocket) { if (webSocket === websocket) webSocket = null }
            listener?.onError(this@MessengerSocket, exception)
        }

        override fun onDisconnected(
            websocket: WebSocket,
            serverCloseFrame: WebSocketFrame?,
            clientCloseFrame: WebSocketFrame?,
            closedByServer: Boolean
        ) {
            synchronized(this@MessengerSocket) {
                if (!isCurrent(websocket)) return@synchronized
                webSocket = null
                listener?.onDisconnected(
                    this@MessengerSocket,
                    serverCloseFrame ?: WebSocketFrame.createCloseFrame(NO_CLOSE_CODE, null),
                    clientCloseFrame ?: WebSocketFrame.createCloseFrame(NO_CLOSE_CODE, null),
                    closedByServer
                )
            }
            failAcks(websocket)
        }

        override fun onTextMessage(websocket: WebSocket, text: String) = onText(websocket, text)
    }

    private companion object {
        const val CONNECTION_TIMEOUT = 15_000
        const val HANDSHAKE = "#handshake"
        const val SUBSCRIBE = "#subscribe"
        const val PING = "#1"
        const val PONG = "#2"
        const val NOT_CONNECTED = "BadConnectionError"
        /** No close code was sent (RFC 6455, 1005). */
        const val NO_CLOSE_CODE = 1005
    }
}
