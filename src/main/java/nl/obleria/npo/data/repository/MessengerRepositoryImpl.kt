/*
 * Keeps the chat message list, connection state and authentication state for one messenger
 * websocket, and sends text, photo, audio and poll-vote messages over it. The init block wires
 * socket callbacks to the state flows and copies the messaging token flow into socket.authToken.
 * It then registers event handlers through observeEvents. When the socket reports it is not
 * authenticated, the cached profile's guid drives login. Outgoing messages are first prepended as
 * SENDING placeholders, then replaced by the server's parsed echo marked SENT, or reinserted
 * marked ERROR. Every change to the working list happens under messagesLock and republishes a
 * poll-merged copy through messageList.
 */
package nl.obleria.npo.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import app.data.BitmapLoader
import app.data.JsonDsl
import app.data.PollVoteMerger
import app.extensions2.asIterable
import app.extensions2.asJsonObject
import app.messages.model.MessageItem
import app.messenger.MessengerManagerProvider
import app.messenger.MessengerManagerSender
import app.providers.EnvironmentNameProvider
import app.providers.EnvironmentTypeProvider
import repository.MessengerRepository
import app.socket.SocketListener
import app.socket.SocketLogger
import app.ui.Toaster
import app.usecases.MessengerStateUseCase
import app.usecases.ProfileMessengerUseCase
import com.google.firebase.messaging.FirebaseMessaging
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFrame
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import nl.obleria.npo.data.util.socket.MessengerSocket
import nl.obleria.npo.domain.model.Author
import nl.obleria.npo.domain.model.Message
import nl.obleria.npo.domain.model.MessageState
import nl.obleria.npo.domain.model.MessageType
import nl.obleria.npo.domain.model.MessengerAuthenticationState
import nl.obleria.npo.domain.model.MessengerConnectionState
import nl.obleria.npo.domain.model.Origin
import nl.obleria.npo.domain.model.Photo
import nl.obleria.npo.domain.model.PhotoBody
import nl.obleria.npo.domain.model.Profile
import nl.obleria.npo.domain.model.TextBody
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * getCurrentEnvironment is only read during construction to pick the socket URL, so it is not kept
 * as a property.
 */
class MessengerRepositoryImpl(
    getCurrentEnvironment: EnvironmentTypeProvider,
    private val getCachedUserProfile: MessengerStateUseCase,
    private val setMessagingToken: MessengerManagerSender,
    private val getMessagingToken: MessengerManagerProvider,
    private val saveUserProfile: ProfileMessengerUseCase,
    private val getCurrentMessengerEnvironment: EnvironmentNameProvider,
    private val buildConfigProvider: MessageItem,
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) : MessengerRepository {

    companion object {
        /**
         * Upper bound in pixels for each side of an outgoing photo; a bitmap is scaled down when
         * either side exceeds it.
         */
        private const val MAX_IMAGE_SIZE = 2000
    }

    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the scope, so the token
     * collector, the authentication collector and pending sends keep running independently.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    private val socket = MessengerSocket(getCurrentEnvironment.getEnvironmentType().messagingUrl)
    /**
     * ignoreUnknownKeys and coerceInputValues let server payloads with extra fields, nulls for
     * non-null properties, or unknown enum values decode to model defaults instead of throwing.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = true
        coerceInputValues = true
        encodeDefaults = true
    }

    /**
     * Starts as Unregistered and changes only through updateAuthenticationState, which is driven
     * by the socket listener and by login results.
     */
    private val authenticationState = MutableStateFlow<MessengerAuthenticationState>(
        MessengerAuthenticationState.Unregistered
    )
    private val connectionState = MutableStateFlow<MessengerConnectionState>(MessengerConnectionState.Disconnected)
    /**
     * Working list, newest first at index 0. History updates replace it as a whole, so it is read,
     * changed and replaced only under messagesLock.
     */
    private var messages: MutableList<Message> = mutableListOf()
    private val messagesLock = Any()
    /**
     * Published snapshot after PollVoteMerger has run over the working list; observers see this,
     * never the working list itself.
     */
    private val messageList = MutableStateFlow<List<Message>>(emptyList())


    // Socket initialization
    init {
        socket.setListener(object : SocketListener {
            // The token is forwarded from a coroutine. The socket restart happens right away and
            // does not wait for that send. The restart uses the repository's own socket property
            // rather than the callback parameter.
            override fun onSetAuthToken(token: String, socket: MessengerSocket) {
                scope.launch {
                    setMessagingToken.sendMessage(token)
                }

                restartSocket(this@MessengerRepositoryImpl.socket)
            }

            override fun onError(socket: MessengerSocket, e: WebSocketException) {
                // Wraps the WebSocketException so the connection state carries a plain Exception.
                updateConnectionState(MessengerConnectionState.Error(Exception(e)))
            }

            override fun onAuthentication(socket: MessengerSocket, authenticated: Boolean) {
                handleAuthentication(socket, authenticated)
            }

            override fun onConnected(
                socket: MessengerSocket,
                headers: Map<String?, MutableList<String?>>
            ) {
                updateConnectionState(MessengerConnectionState.Connected)
            }

            override fun onDisconnected(
                socket: MessengerSocket,
                serverCloseFrame: WebSocketFrame,
                clientCloseFrame: WebSocketFrame,
                closedByServer: Boolean
            ) {
                updateConnectionState(MessengerConnectionState.Disconnected)
            }

            // Held so that each unauthenticated report cancels the previous profile collector
            // before starting a new one. Otherwise several collectors would each call login
            // whenever the profile changes.
            private var authenticationJob: Job? = null

            private fun handleAuthentication(socket: MessengerSocket, authenticated: Boolean) {
                if (!authenticated) {
                    authenticationJob?.cancel()
                    authenticationJob = scope.launch {
                        // distinctUntilChanged ignores repeated equal profiles, and collectLatest
                        // drops the handling of an older profile when a newer one arrives. login
                        // itself does not suspend, so a login already emitted is not cancelled.
                        // The collector keeps running after authentication succeeds, so a later
                        // profile with a guid logs in again, and a null or empty guid sets
                        // Unregistered.
                        getCachedUserProfile.getMessengerState().distinctUntilChanged().collectLatest { cachedProfile ->
                            val guid = cachedProfile?.guid

                            if (!guid.isNullOrEmpty()) {
                                updateAuthenticationState(MessengerAuthenticationState.Authenticating)
                                login(guid)
                            } else {
                                updateAuthenticationState(MessengerAuthenticationState.Unregistered)
                            }
                        }
                    }
                } else {
                    updateAuthenticationState(MessengerAuthenticationState.Authenticated)
                }
            }
        })


        // Every distinct token from the provider becomes the socket's authToken; logout clears it
        // to null separately.
        scope.launch {
            getMessagingToken.getManagerConversations().distinctUntilChanged().collectLatest { token ->
                socket.authToken = token
            }
        }

        socket.setLogger(SocketLogger())

        if (!buildConfigProvider.isVisible()) {
            socket.setup()
        }

        socket.setup()

        // Event handlers are registered after setup, so they attach to the socket that setup
        // prepared.
        observeEvents()
    }

    //region Private methods

    private fun prependMessage(message: Message) {
        // Inserting at index 0 keeps the newest message first. The merged list is rebuilt from the
        // whole working list each time, so a new poll vote also changes how the poll it refers to
        // is shown.
        synchronized(messagesLock) {
            messages.add(0, message)
            val mergedPolls = PollVoteMerger.applyPollVotes(messages)
            updateMessageList(mergedPolls)
        }
    }

    /**
     * Emits the photo as a chatMessage. On an error, the placeholder is taken out, marked ERROR
     * and put back at the front. When the reply carries an "item", the parsed server message
     * replaces the placeholder and is marked SENT. If the item is missing or does not parse, the
     * placeholder stays SENDING.
     */
    private fun convertAndSendBitmapMessage(bitmap: Bitmap, text: String, message: Message) {
        val photo = encodeBitmapAsDataUri(bitmap)
        val messageObject = JsonDsl.buildJson {
            put("type", "photo")
            put(
                "body", buildObject {
                    put("photo", photo)
                    put("text", text)
                }
            )
        }

        socket.emit("chatMessage", messageObject) { _, error, data ->
            if (error != null) {
                Timber.e("APPJE error occurred while sending bitmap")
                removeMessage(message)
                message.status = MessageState.ERROR
                prependMessage(message)
            }
            data?.asJsonObject()?.let { json ->
                val msg = json.optJSONObject("item")
                msg?.let {
                    try {
                        val parsed = parseMessage(msg)

                        removeMessage(message)
                        parsed.status = MessageState.SENT
                        prependMessage(parsed)
                    } catch (e: SerializationException) {
                        Timber.w(e, "Failed to parse message")
                    }
                }
            }
        }
    }

    private fun encodeBitmapAsDataUri(bitmap: Bitmap): String {
        // Either side above the limit triggers scaling. For example, 4000x3000 scales by min(0.5,
        // 0.667) = 0.5 to 2000x1500, while 1800x1900 is sent unscaled.
        val scaledBitmap = if (bitmap.height > MAX_IMAGE_SIZE || bitmap.width > MAX_IMAGE_SIZE) {
            scaleDownBitmap(bitmap)
        } else {
            bitmap
        }
        val base64 = compressToBase64(scaledBitmap)
        // The JPEG is sent inline as a data URI rather than as a separate upload.
        return "data:image/jpeg;base64,$base64"
    }

    private fun compressToBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // JPEG quality 80; any alpha channel in the bitmap is lost in this format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
        // Android's Base64.DEFAULT wraps output with line breaks, so the data URI payload contains
        // newlines.
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    }

    private fun scaleDownBitmap(bitmap: Bitmap): Bitmap {
        // Taking the smaller ratio fits both sides within the limit while keeping the aspect
        // ratio.
        val scale = min(
            MAX_IMAGE_SIZE / bitmap.width.toFloat(),
            MAX_IMAGE_SIZE / bitmap.height.toFloat()
        )

        // A bitmap already within bounds is returned as is, so this method never enlarges an
        // image.
        if (scale >= 1) {
            return bitmap
        }

        // Rounding can land on either side of the exact value. For example, 3001x1000 gives a
        // scale of about 0.6664, so the result is 2000x666.
        val targetWidth = (scale * bitmap.width).roundToInt()
        val targetHeight = (scale * bitmap.height).roundToInt()
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
    }

    private fun removeMessage(messageToRemove: Message) {
        synchronized(messagesLock) {
            // List.remove drops only the first element equal to the argument. If none matches, the
            // list is unchanged but is still republished.
            messages.remove(messageToRemove)
            val mergedPolls = PollVoteMerger.applyPollVotes(messages)
            updateMessageList(mergedPolls)
        }
    }

    private fun restartSocket(socket: MessengerSocket) {
        // Disconnecting before connecting makes the next connection start fresh, for example with
        // a newly set authToken.
        socket.disconnect()
        socket.connect()
    }

    /**
     * Returns null when the resolver gives no stream, when BitmapFactory cannot decode it, or when
     * the file is not found. Callers treat null as "stop sending".
     */
    private fun decodeBitmap(context: Context, uri: Uri): Bitmap? = try {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: FileNotFoundException) {
        Timber.e(e, "Error while trying to get bitmap from uri")
        null
    }

    /**
     * Round-trips through a string so the kotlinx serializer can read an org.json object. Parse
     * failures surface as SerializationException, which every caller catches.
     */
    private fun parseMessage(msg: JSONObject): Message =
        json.decodeFromString(Message.serializer(), msg.toString())

    /**
     * The modulo keeps the millisecond clock within Int range, giving a non-negative id.
     */
    private fun nextLocalMessageId(): Int = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()

    private fun observeEvents() {
        // The server names channels by event; each handler subscribes to the named channel and
        // routes its events. Data that is not a String is ignored.
        socket.on("inviteMessageReceiveChannel") { _, data ->
            if (data is String) {
                Timber.d("APPJE receive channel $data")
                subscribeChannel(data) {
                    it.asJsonObject()?.let { messageJson ->
                        try {
                            prependMessage(parseMessage(messageJson))
                        } catch (e: SerializationException) {
                            Timber.w(e, "Failed to parse message")
                        }
                    }
                }
            }
        }

        socket.on("inviteMessageUpdateChannel") { _, data ->
            if (data is String) {
                Timber.d("APPJE Update channel $data")
                subscribeChannel(data) {
                    it.asJsonObject()?.let { messageJson ->
                        try {
                            // Updates for ids not in the working list are dropped by
                            // replaceMessage.
                            replaceMessage(parseMessage(messageJson))
                        } catch (e: SerializationException) {
                            Timber.w(e, "Failed to parse message")
                        }
                    }
                }
            }
        }

        socket.on("inviteMessageRevokeChannel") { _, data ->
            if (data is String) {
                Timber.d("APPJE Revoke channel $data")
                subscribeChannel(data) {
                    it.asJsonObject()?.let { messageJson ->
                        try {
                            // Removal matches the parsed message against stored ones by equality,
                            // not by id.
                            removeMessage(parseMessage(messageJson))
                        } catch (e: SerializationException) {
                            Timber.w(e, "Failed to parse message")
                        }
                    }
                }
            }
        }
        // A history payload replaces the whole list. Entries that fail to parse are left out
        // rather than failing the batch.
        socket.on("updateMessageData") { _, data ->
            Timber.d("APPJE Received message history: $data")
            if (data is JSONArray) {
                val newMessages = data.asIterable().mapNotNull {
                    try {
                        parseMessage(it)
                    } catch (e: SerializationException) {
                        Timber.w(e, "Failed to parse message")
                        null
                    }
                }.toMutableList()

                val mergedPolls = PollVoteMerger.applyPollVotes(newMessages)

                synchronized(messagesLock) {
                    updateMessageList(mergedPolls)
                    // The unmerged list becomes the working list, so later merges start again from
                    // raw messages.
                    messages = newMessages
                }
            }
        }

        socket.on("updateProfileData") { _, data ->
            Timber.d("APPJE Received profile: $data")
            data!!.asJsonObject()?.let {
                val profile =
                    json.decodeFromString(Profile.serializer(), it.toString())

                // The profile is saved only when it differs from the first cached value, so an
                // echo of the stored profile causes no write.
                scope.launch {
                    val cachedProfile = getCachedUserProfile.getMessengerState().first()

                    if (profile != cachedProfile) {
                        saveUserProfile.syncProfile(profile)
                    }
                }
            }
        }
    }

    private fun subscribeChannel(channel: String, callback: (data: Any) -> Unit) {
        val channelObj = socket.subscribe(channel)
        // The subscription result is only logged. A failed subscription produces no callback and
        // no state change.
        channelObj.onSubscribed { channelName, error, _ ->
            if (error == null) {
                Timber.d("Subscribed to channel $channelName")
            }
        }
        // Each channel event is handed to the callback. The handlers then turn it into a JSON
        // object and ignore it if that fails.
        channelObj.onEvent { _, data -> callback(data!!) }
    }

    private fun replaceMessage(updatedMessage: Message) {
        synchronized(messagesLock) {
            // Matches by id, unlike removeMessage. An unknown id returns before republishing, so
            // observers see no change.
            val index = messages.indexOfFirst { it.id == updatedMessage.id }
            if (index == -1) return
            messages[index] = updatedMessage
            val mergedPolls = PollVoteMerger.applyPollVotes(messages)
            updateMessageList(mergedPolls)
        }
    }


    //endregion

    //region Repository methods
    override fun startSocket() {
        socket.connect()
    }

    override fun stopSocket() {
        socket.disconnect()
    }

    /**
     * Returns at once; the placeholder, decoding and sending run on the io scope.
     */
    override fun sendPhotoMessage(bitmapUri: String, text: String, isLocal: Boolean) {
        scope.launch {

            val localId = nextLocalMessageId()
            // Thumbnail and original both point at the source URI so the placeholder can render before
            // upload.
            val message = Message(
                type = MessageType.PHOTO,
                origin = Origin.CLIENT,
                author = Author(),
                body = PhotoBody(
                    text,
                    Photo(
                        thumbnail = bitmapUri,
                        original = bitmapUri,
                    )
                ),
                id = localId,
                status = MessageState.SENDING,
                created = ZonedDateTime.now()
            )

            // The placeholder is published before the image is loaded. If loading fails, the
            // launch returns and the placeholder stays SENDING.
            prependMessage(message)

            // A local path is read through BitmapLoader, which deletes the file after loading.
            // Anything else is parsed as a content URI and read through the content resolver.
            val bitmap = if (isLocal) {
                BitmapLoader.loadBitmap(
                    absolutePath = bitmapUri,
                    deleteAfterLoad = true,
                ) ?: return@launch
            } else {
                val uri = Uri.parse(bitmapUri)
                decodeBitmap(context, uri) ?: return@launch
            }

            convertAndSendBitmapMessage(bitmap, text, message)
        }
    }


    override fun updateAuthenticationState(state: MessengerAuthenticationState) {
        getAuthenticationState().value = state
    }

    /**
     * Suspends until the emit acknowledgement arrives. It resumes true only when the reply has an
     * "item" that parses, and that item is prepended as a new message. Any socket error also shows
     * a toast before resuming false.
     */
    override suspend fun sendVote(pollId: String, optionId: String) = suspendCoroutine { continuation ->
        val messageObject = JsonDsl.buildJson {
            put("type", "poll_vote")
            put(
                "body", buildObject {
                    put("poll", pollId)
                    put("answer", optionId)
                }
            )
        }

        socket.emit("chatMessage", messageObject) { _, error, data ->
            if (error == null) {
                val msg = data?.asJsonObject()?.optJSONObject("item")

                if (msg != null) {
                    try {
                        prependMessage(parseMessage(msg))
                        continuation.resume(true)
                    } catch (e: SerializationException) {
                        Timber.w(e, "Failed to parse message")
                        continuation.resume(false)
                    }
                } else {
                    continuation.resume(false)
                }
            } else {
                Timber.e("APPJE error occurred while sending poll vote")

                Toaster.show(
                    context,
                    "Er is een fout opgetreden tijdens het verzenden van uw stem. Probeer het opnieuw"
                )

                continuation.resume(false)
            }
        }
    }

    /**
     * Unlike the photo and audio paths, this builds the placeholder and emits on the caller's
     * thread.
     */
    override fun sendTextMessage(textMessage: String) {
        val messageObject = JsonDsl.buildJson {
            put("type", "text")
            put(
                "body", buildObject {
                    put("text", textMessage)
                }
            )
        }

        val localId = nextLocalMessageId()
        val message = Message(
            origin = Origin.CLIENT,
            author = Author(),
            body = TextBody(textMessage),
            id = localId,
            status = MessageState.SENDING,
            created = ZonedDateTime.now()
        )

        prependMessage(message)

        // Acknowledgement handling mirrors the photo path. On a successful reply without a
        // parseable item, the placeholder is left as SENDING.
        socket.emit("chatMessage", messageObject) { eventName, error, data ->
            Timber.d("APPJE Sent text message for $eventName, error: $error, data: $data")

            if (error != null) {
                Timber.e("APPJE error occurred while sending text message")
                removeMessage(message)

                message.status = MessageState.ERROR
                prependMessage(message)
            } else {
                data?.asJsonObject()?.let { json ->
                    val msg = json.optJSONObject("item")
                    msg?.let { item ->
                        try {
                            val parsed = parseMessage(item)
                            removeMessage(message)

                            parsed.status = MessageState.SENT
                            prependMessage(parsed)
                        } catch (e: SerializationException) {
                            Timber.w(e, "Failed to parse message")
                        }
                    }
                }
            }
        }
    }

    /**
     * The request is built inside the token listener, so the emit happens only after the device
     * token lookup completes, whether it succeeds or fails.
     */
    override fun login(guid: String) {
        var request: JSONObject? = null
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                request = JsonDsl.buildJson {
                    put("guid", guid)
                    put("environment", getCurrentMessengerEnvironment.getEnvironmentName())
                    put("device_id", task.result)
                }
            } else {
                // Allow login without a device id
                request = JsonDsl.buildJson {
                    put("guid", guid)
                    put("environment", getCurrentMessengerEnvironment.getEnvironmentName())
                }
            }

            // An unknown profile also clears the stored profile and the messaging token. Any other
            // error only marks authentication as Error.
            socket.emit("login", request) { _, error, _ ->
                if (error == "ERR_PROFILE_UNKNOWN") {
                    // Error first: forgetting the profile makes the profile collector report Unregistered, which must
                    // come after it.
                    updateAuthenticationState(MessengerAuthenticationState.Error)
                    saveUserProfile.syncProfile(null)
                    setMessagingToken.sendMessage(null)
                } else if (error != null) {
                    updateAuthenticationState(MessengerAuthenticationState.Error)
                } else {
                    updateAuthenticationState(MessengerAuthenticationState.Authenticated)
                }
            }
        }
    }

    /**
     * Hands out the mutable flow itself, so a caller can also set its value outside messagesLock.
     */
    override fun getMessageList(): MutableStateFlow<List<Message>> = messageList

    override fun getConnectionState(): MutableStateFlow<MessengerConnectionState> = connectionState

    /**
     * Clears local messages and the socket token but leaves the connection open; a following
     * restart would connect without a token.
     */
    override fun logout() {
        synchronized(messagesLock) {
            messages.clear()
            updateMessageList(emptyList())
        }
        socket.authToken = null
        updateAuthenticationState(MessengerAuthenticationState.Unregistered)
    }

    override fun sendAudioMessage(file: File) {
        scope.launch {
            // The whole file is read into memory and encoded as an m4a data URI before sending.
            val audioAsBase64 = file.readBytes().let { bytes ->
                "data:audio/x-m4a;base64," + Base64.encodeToString(bytes, Base64.DEFAULT)
            }

            val messageObject = JsonDsl.buildJson {
                put("type", "audio")
                put(
                    "body", buildObject {
                        put("audio", audioAsBase64)
                    }
                )
            }

            val localId = nextLocalMessageId()
            // The placeholder shows a text notice rather than the audio, until the server's echoed
            // item replaces it.
            val message = Message(
                origin = Origin.CLIENT,
                author = Author(),
                body = TextBody("Je audiobericht wordt nu verstuurd naar de studio"),
                id = localId,
                status = MessageState.SENDING,
                created = ZonedDateTime.now()
            )

            prependMessage(message)

            // The error and success handling is the same as for text messages.
            socket.emit("chatMessage", messageObject) { _, error, data ->
                if (error != null) {
                    Timber.e("APPJE error occurred while sending audio")
                    removeMessage(message)

                    message.status = MessageState.ERROR
                    prependMessage(message)
                } else {
                    data?.asJsonObject()?.let { json ->
                        val msg = json.optJSONObject("item")
                        msg?.let {
                            try {
                                val parsed = parseMessage(it)

                                removeMessage(message)
                                parsed.status = MessageState.SENT
                                prependMessage(parsed)
                            } catch (e: SerializationException) {
                                Timber.w(e, "Failed to parse message")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getAuthenticationState(): MutableStateFlow<MessengerAuthenticationState> = authenticationState

    /**
     * Same restart as after a new auth token: disconnect, then connect.
     */
    override fun reconnect() = restartSocket(socket)

    override fun updateConnectionState(state: MessengerConnectionState) {
        getConnectionState().value = state
    }

    /**
     * A StateFlow keeps only the latest list and does not re-deliver a list equal to the current
     * one. The value is set at once, so lists are published in the order they were made.
     */
    fun updateMessageList(list: List<Message>) {
        // Every caller in this class invokes this while holding messagesLock, which keeps
        // published lists in the same order as changes to the working list.
        getMessageList().value = list
    }

    //endregion

}
