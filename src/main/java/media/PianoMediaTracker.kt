package media

import io.piano.analytics.Event
import io.piano.analytics.PianoAnalytics
import java.util.UUID

/**
 * Sends the stream events of the AT Internet plugin to Piano as AV events of one media session.
 * Positions are passed in as given; each event also carries the session id and the cursor position.
 */
class PianoMediaTracker(private val pianoAnalytics: PianoAnalytics) {

    /**
     * A start opens a new session, so every playback gets its own id.
     */
    @Volatile
    private var sessionId: String = UUID.randomUUID().toString()

    fun getSessionId(): String = sessionId

    fun start(cursorPosition: Int, properties: Map<String, Any?>) {
        sessionId = UUID.randomUUID().toString()
        send("av.start", properties, cursorPosition)
    }

    fun waypoint(cursorPosition: Int, properties: Map<String, Any?>) = send("av.heartbeat", properties, cursorPosition)

    fun seek(seekFromPosition: Int, seekToPosition: Int, properties: Map<String, Any?>) =
        send(
            if (seekToPosition >= seekFromPosition) "av.forward" else "av.backward",
            properties + ("av_previous_position" to seekFromPosition),
            seekToPosition
        )

    fun pause(cursorPosition: Int, properties: Map<String, Any?>) = send("av.pause", properties, cursorPosition)

    fun resume(cursorPosition: Int, properties: Map<String, Any?>) = send("av.resume", properties, cursorPosition)

    fun buffering(cursorPosition: Int, properties: Map<String, Any?>) = send("av.buffer.start", properties, cursorPosition)

    fun bufferingComplete(properties: Map<String, Any?>) = send("av.buffer.stop", properties)

    fun loadComplete(properties: Map<String, Any?>) = send("av.load.complete", properties)

    fun fullscreen(properties: Map<String, Any?>) = send("av.fullscreen.on", properties)

    fun windowed(properties: Map<String, Any?>) = send("av.fullscreen.off", properties)

    fun stop(cursorPosition: Int, properties: Map<String, Any?>) = send("av.stop", properties, cursorPosition)

    private fun send(name: String, properties: Map<String, Any?>, cursorPosition: Int? = null) {
        val avProperties = properties + ("av_session_id" to sessionId)
        pianoAnalytics.sendEvent(
            Event(name, if (cursorPosition == null) avProperties else avProperties + ("av_position" to cursorPosition))
        )
    }
}
