/*
 * Connects Bitmovin player events on an NPOPlayerBitmovin to handler objects, each of which gets
 * this binder. Construction subscribes the cast-waiting and cast-started handlers for the life of
 * the subscription. emitPlaying adds the playing handler for a single event. The binder also
 * exposes a main-looper Handler and a mutable playback position to anything holding it.
 */
package bitmovin.listeners

import android.content.Context
import android.os.Handler
import com.bitmovin.player.api.event.PlayerEvent
import nl.telmelia.player.library.cast.CastStartedHandler
import nl.telmelia.player.library.cast.CastWaitingHandler
import nl.telmelia.player.library.cast.PlayHandler
import nl.telmelia.player.library.cast.PlayingHandler
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin

internal class BitmovinEventBinder(
    val player: NPOPlayerBitmovin,
    applicationContext: Context,
) {
    val mainHandler = Handler(applicationContext.mainLooper)
    /**
     * Property initializers run in declaration order before the init block, so these handlers
     * already exist when init subscribes them. Each handler receives this binder while the binder
     * is still being constructed.
     */
    val playHandler = PlayHandler(this)
    val playingHandler = PlayingHandler(this)
    val castWaitingHandler = CastWaitingHandler(this)
    val castStartedHandler = CastStartedHandler(this)

    var playbackPosition = 0.0

    init {
        player.player.apply {
            on(PlayerEvent.CastWaitingForDevice::class, castWaitingHandler)
            on(PlayerEvent.CastStarted::class, castStartedHandler)
        }
    }

    fun emitPlaying() {
        playbackPosition.run {
            playbackPosition = this
            // Handles only the next Playing event
            player.player.next(PlayerEvent.Playing::class, playingHandler)
        }
    }
}
