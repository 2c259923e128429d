/*
 * Connects the Bitmovin player held by an NPOPlayerBitmovin to a list of PlayerListener objects,
 * and implements PlaybackObserver over that list. Construction registers one handler object for
 * each listed player or source event class, and each handler is built around this wrapper. Callers
 * add and remove listeners through addListener and removeListener. Position queries go straight to
 * the wrapped player. The two emit methods turn app UI states into listener callbacks: an Absent
 * state becomes the headset-noisy callback, and each Present state becomes one network callback.
 */
package app.switchmap

import app.player3.PlaybackObserver
import app.state.UiState
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import nl.telmelia.player.library.bitmovin.AudioQualitiesChangedDispatcher
import nl.telmelia.player.library.bitmovin.AudioQualityAddedDispatcher
import nl.telmelia.player.library.bitmovin.AudioQualityChangedHandler
import nl.telmelia.player.library.bitmovin.AudioQualityRemovedDispatcher
import nl.telmelia.player.library.bitmovin.AudioTrackAddedHandler
import nl.telmelia.player.library.bitmovin.AudioTrackChangedDispatcher
import nl.telmelia.player.library.bitmovin.AudioTrackRemovedHandler
import nl.telmelia.player.library.bitmovin.AudioTracksChangedDispatcher
import nl.telmelia.player.library.bitmovin.CastAvailableHandler
import nl.telmelia.player.library.bitmovin.CastStartedHandler
import nl.telmelia.player.library.bitmovin.CastStoppedHandler
import nl.telmelia.player.library.bitmovin.CastTimeUpdatedHandler
import nl.telmelia.player.library.bitmovin.CastWaitingHandler
import nl.telmelia.player.library.bitmovin.DestroyHandler
import nl.telmelia.player.library.bitmovin.FullscreenEnteredHandler
import nl.telmelia.player.library.bitmovin.FullscreenExitedHandler
import nl.telmelia.player.library.bitmovin.InactiveHandler
import nl.telmelia.player.library.bitmovin.PausedHandler
import nl.telmelia.player.library.bitmovin.PlayHandler
import nl.telmelia.player.library.bitmovin.PlaybackFinishedHandler
import nl.telmelia.player.library.bitmovin.PlayerErrorDispatcher
import nl.telmelia.player.library.bitmovin.PlayingHandler
import nl.telmelia.player.library.bitmovin.TimeChangedHandler
import nl.telmelia.player.library.bitmovin.ReadyDispatcher
import nl.telmelia.player.library.bitmovin.SeekHandler
import nl.telmelia.player.library.bitmovin.SourceErrorDispatcher
import nl.telmelia.player.library.bitmovin.SourceLoadDispatcher
import nl.telmelia.player.library.bitmovin.SourceLoadedHandler
import nl.telmelia.player.library.bitmovin.StallEndedHandler
import nl.telmelia.player.library.bitmovin.StallStartedHandler
import nl.telmelia.player.library.bitmovin.SubtitleTrackAddedHandler
import nl.telmelia.player.library.bitmovin.SubtitleTrackChangedDispatcher
import nl.telmelia.player.library.bitmovin.SubtitleTrackRemovedHandler
import nl.telmelia.player.library.bitmovin.SubtitleTracksChangedHandler
import nl.telmelia.player.library.bitmovin.TimeShiftHandler
import nl.telmelia.player.library.bitmovin.VideoQualitiesChangedHandler
import nl.telmelia.player.library.bitmovin.VideoQualityAddedHandler
import nl.telmelia.player.library.bitmovin.VideoQualityChangedHandler
import nl.telmelia.player.library.bitmovin.VideoQualityRemovedHandler
import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin

/**
 * The library player's listeners, and the bridge that hands each event of the Bitmovin player to
 * them through the event handlers, which it registers when it is made.
 */
class PlayerWrapper(val bitmovin: NPOPlayerBitmovin) : PlaybackObserver {
    /**
     * A CopyOnWriteArrayList copies its array on every add or remove, and forEach walks the
     * snapshot taken when it starts. A listener that adds or removes listeners from inside a
     * callback therefore changes only later passes, and it causes no
     * ConcurrentModificationException. Keep this declaration above init: property initializers and
     * init blocks run in source order, so the list is already set when the wrapper is handed to
     * the handlers.
     */
    val listeners: MutableList<PlayerListener> = CopyOnWriteArrayList()

    init {
        // Inside apply the bare this is the Bitmovin player, so each handler is given
        // this@PlayerWrapper; plain this would hand them the player instead.
        bitmovin.player.apply {
            // Each of the 39 lines pairs one Bitmovin event class with a new handler object that
            // wraps this wrapper. An event of a class not listed here reaches no handler created
            // by this class, so supporting another player event means adding a line here.
            on(SourceEvent.Load::class, SourceLoadDispatcher(this@PlayerWrapper))
            on(SourceEvent.Loaded::class, SourceLoadedHandler(this@PlayerWrapper))
            on(SourceEvent.Error::class, SourceErrorDispatcher(this@PlayerWrapper))
            on(PlayerEvent.Ready::class, ReadyDispatcher(this@PlayerWrapper))
            on(PlayerEvent.Play::class, PlayHandler(this@PlayerWrapper))
            on(PlayerEvent.Playing::class, PlayingHandler(this@PlayerWrapper))
            on(PlayerEvent.Paused::class, PausedHandler(this@PlayerWrapper))
            on(PlayerEvent.TimeChanged::class, TimeChangedHandler(this@PlayerWrapper))
            on(PlayerEvent.Seek::class, SeekHandler(this@PlayerWrapper))
            on(PlayerEvent.TimeShift::class, TimeShiftHandler(this@PlayerWrapper))
            on(PlayerEvent.StallStarted::class, StallStartedHandler(this@PlayerWrapper))
            on(PlayerEvent.StallEnded::class, StallEndedHandler(this@PlayerWrapper))
            on(PlayerEvent.PlaybackFinished::class, PlaybackFinishedHandler(this@PlayerWrapper))
            on(PlayerEvent.Inactive::class, InactiveHandler(this@PlayerWrapper))
            on(PlayerEvent.Destroy::class, DestroyHandler(this@PlayerWrapper))
            on(PlayerEvent.Error::class, PlayerErrorDispatcher(this@PlayerWrapper))
            on(PlayerEvent.FullscreenEnter::class, FullscreenEnteredHandler(this@PlayerWrapper))
            on(PlayerEvent.FullscreenExit::class, FullscreenExitedHandler(this@PlayerWrapper))
            on(PlayerEvent.CastAvailable::class, CastAvailableHandler(this@PlayerWrapper))
            on(PlayerEvent.CastWaitingForDevice::class, CastWaitingHandler(this@PlayerWrapper))
            on(PlayerEvent.CastStarted::class, CastStartedHandler(this@PlayerWrapper))
            on(PlayerEvent.CastStopped::class, CastStoppedHandler(this@PlayerWrapper))
            on(PlayerEvent.CastTimeUpdated::class, CastTimeUpdatedHandler(this@PlayerWrapper))
            on(SourceEvent.AudioQualityAdded::class, AudioQualityAddedDispatcher(this@PlayerWrapper))
            on(SourceEvent.AudioQualityRemoved::class, AudioQualityRemovedDispatcher(this@PlayerWrapper))
            on(SourceEvent.AudioQualityChanged::class, AudioQualityChangedHandler(this@PlayerWrapper))
            on(SourceEvent.AudioQualitiesChanged::class, AudioQualitiesChangedDispatcher(this@PlayerWrapper))
            on(SourceEvent.VideoQualityAdded::class, VideoQualityAddedHandler(this@PlayerWrapper))
            on(SourceEvent.VideoQualityRemoved::class, VideoQualityRemovedHandler(this@PlayerWrapper))
            on(SourceEvent.VideoQualityChanged::class, VideoQualityChangedHandler(this@PlayerWrapper))
            on(SourceEvent.VideoQualitiesChanged::class, VideoQualitiesChangedHandler(this@PlayerWrapper))
            on(SourceEvent.AudioTrackAdded::class, AudioTrackAddedHandler(this@PlayerWrapper))
            on(SourceEvent.AudioTrackRemoved::class, AudioTrackRemovedHandler(this@PlayerWrapper))
            on(SourceEvent.AudioTrackChanged::class, AudioTrackChangedDispatcher(this@PlayerWrapper))
            on(SourceEvent.AudioTracksChanged::class, AudioTracksChangedDispatcher(this@PlayerWrapper))
            on(SourceEvent.SubtitleTrackAdded::class, SubtitleTrackAddedHandler(this@PlayerWrapper))
            on(SourceEvent.SubtitleTrackRemoved::class, SubtitleTrackRemovedHandler(this@PlayerWrapper))
            on(SourceEvent.SubtitleTrackChanged::class, SubtitleTrackChangedDispatcher(this@PlayerWrapper))
            on(SourceEvent.SubtitleTracksChanged::class, SubtitleTracksChangedHandler(this@PlayerWrapper))
        }
    }

    /**
     * Duplicates are kept: adding the same listener twice makes every emit call reach it twice,
     * and one removeListener call then drops only one of the two entries.
     */
    override fun addListener(listener: PlayerListener) {
        listeners.add(listener)
    }

    /**
     * Removing a listener that was never added leaves the list unchanged, and the Boolean result
     * of remove is ignored.
     */
    override fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }

    /** The player's position in seconds. */
    override fun getCurrentPosition(): Double = bitmovin.getPosition(TimeUnit.SECONDS)

    /**
     * Every listener gets this callback once per call, in the order the listeners were added; with
     * an empty list the call does nothing.
     */
    fun emitNoiseEvent(event: UiState.Absent) {
        listeners.forEach { it.onAudioHeadsetDisconnectedBecomingNoisy() }
    }

    /** Loading is a cellular network, Failure unmetered Wi-Fi, Refreshing metered Wi-Fi, Success none. */
    fun emitNetworkEvent(event: UiState.Present) {
        // The when sits inside the loop, so the state is matched once per listener. For example,
        // with two listeners and Refreshing, both listeners receive onSwitchedToMeteredWifiNetwork
        // and no other callback.
        listeners.forEach {
            when (event) {
                UiState.Present.Loading -> it.onSwitchedToCellularNetwork()
                UiState.Present.Failure -> it.onSwitchedToWifiNetwork()
                UiState.Present.Refreshing -> it.onSwitchedToMeteredWifiNetwork()
                UiState.Present.Success -> it.onNoInternet()
            }
        }
    }
}
