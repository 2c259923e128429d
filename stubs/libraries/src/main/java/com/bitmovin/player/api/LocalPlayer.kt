// Part of the player vendor's stand-in (not served by any registry): the player that Player.create
// gives. It decodes and renders nothing. load reads the source (MediaProbe) off the main thread and
// reports Loaded and Ready, or a source error; while playing, the play head moves with the main
// looper's clock and TimeChanged is sent every quarter second; an on-demand source finishes at its
// end; a live stream is played at the wall-clock time of its live edge less the time shift; unload
// leaves the player inactive. A player made with casting enabled casts while the cast manager's
// receiver is connected: it reports waiting for the device and cast started, goes on playing its
// source "on the receiver" (its time moving as locally, with CastTimeUpdated beside TimeChanged),
// and reports cast stopped when the receiver disconnects, playing on locally.
package com.bitmovin.player.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.casting.BitmovinCastManager
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SeekPosition
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.LoadedSource
import com.bitmovin.player.api.source.MediaProbe
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.TimelineReferencePoint
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.reflect.KClass

internal class LocalPlayer(context: Context, override val config: PlayerConfig) : Player, BitmovinCastManager.Session {
    private class Registration(val type: KClass<*>, val action: (Nothing) -> Unit, val once: Boolean)

    private val main = Handler(context.mainLooper)
    private val reader = Executors.newSingleThreadExecutor { Thread(it, "stand-in player").apply { isDaemon = true } }
    private val registrations = CopyOnWriteArrayList<Registration>()
    private val scheduledAds = mutableListOf<AdItem>()
    private val tick = object : Runnable {
        override fun run() = onTick()
    }

    private var loaded: LoadedSource? = null
    private var loadCount = 0
    private var ready = false
    private var playing = false
    private var playWhenReady = false
    /** The on-demand position, or the live stream's play head in epoch seconds. */
    private var head = 0.0
    private var lastUptime = 0L
    private var edgeEpoch = 0.0
    private var edgeUptime = 0L

    private var casting = false

    init {
        if (config.remoteControlConfig?.isCastEnabled == true) BitmovinCastManager.sessions += this
    }

    override var playbackSpeed: Float = 1f
    override val source: Source? get() = loaded
    override val isPlaying: Boolean get() = playing
    override val isPaused: Boolean get() = ready && !playing
    override val isLive: Boolean get() = loaded?.probe?.live == true
    override val currentTime: Double get() = advance()
    override val duration: Double get() = if (isLive) edge() else loaded?.duration ?: 0.0
    override val timeShift: Double get() = if (isLive) advance() - edge() else 0.0
    override val maxTimeShift: Double get() = if (isLive) -(loaded?.probe?.window ?: 0.0) else 0.0

    private fun edge() = edgeEpoch + (SystemClock.uptimeMillis() - edgeUptime) / 1000.0

    /** Moves the play head to now and keeps it inside what the source offers. */
    @Synchronized
    private fun advance(): Double {
        val now = SystemClock.uptimeMillis()
        if (playing) head += (now - lastUptime) / 1000.0 * playbackSpeed
        lastUptime = now
        head = if (isLive) head.coerceIn(edge() + maxTimeShift, edge()) else head.coerceIn(0.0, length())
        return head
    }

    private fun length() = loaded?.duration?.takeIf { it > 0 } ?: Double.MAX_VALUE

    override fun load(source: Source) {
        reset()
        val target = source as LoadedSource
        val count = loadCount
        loaded = target
        playWhenReady = config.playbackConfig.isAutoplayEnabled
        emit(SourceEvent.Load(target))
        reader.execute {
            val result = runCatching { MediaProbe.probe(target.config) }
            main.post {
                if (count != loadCount) return@post
                result.onSuccess { probe ->
                    target.probe = probe
                    onLoaded(target)
                }.onFailure { error ->
                    emit(SourceEvent.Error(SourceErrorCode.General, error.message, error))
                }
            }
        }
    }

    private fun onLoaded(target: LoadedSource) {
        edgeEpoch = System.currentTimeMillis() / 1000.0
        edgeUptime = SystemClock.uptimeMillis()
        lastUptime = edgeUptime
        val options = target.config.options
        val offset = options.startOffset ?: 0.0
        val fromEnd = options.startOffsetTimelineReference == TimelineReferencePoint.End ||
            (options.startOffsetTimelineReference == null && isLive)
        head = when {
            isLive && fromEnd -> edge() - abs(offset)
            isLive -> edge() + maxTimeShift + offset
            fromEnd -> length() - abs(offset)
            else -> offset
        }
        advance()
        // a play asked for while the source is loaded starts once the player is ready
        emit(SourceEvent.Loaded(target))
        ready = true
        emit(PlayerEvent.Ready())
        if (playWhenReady) startPlaying()
    }

    override fun unload() {
        val wasLoaded = loaded != null
        reset()
        if (wasLoaded) emit(PlayerEvent.Inactive())
    }

    private fun reset() {
        loadCount++
        stopTicking()
        playing = false
        playWhenReady = false
        ready = false
        loaded = null
        head = 0.0
    }

    override fun play() {
        if (loaded == null || playing) return
        emit(PlayerEvent.Play(currentTime))
        if (ready) startPlaying() else playWhenReady = true
    }

    private fun startPlaying() {
        advance()
        playing = true
        playWhenReady = false
        emit(PlayerEvent.Playing(currentTime))
        main.postDelayed(tick, TICK_MS)
    }

    override fun pause() {
        playWhenReady = false
        if (!playing) return
        advance()
        playing = false
        stopTicking()
        emit(PlayerEvent.Paused(currentTime))
    }

    private fun onTick() {
        if (!playing) return
        val time = advance()
        emit(PlayerEvent.TimeChanged(time))
        if (casting) emit(PlayerEvent.CastTimeUpdated())
        if (!isLive && loaded?.duration?.let { it > 0 && time >= it } == true) {
            playing = false
            emit(PlayerEvent.PlaybackFinished())
        } else {
            main.postDelayed(tick, TICK_MS)
        }
    }

    private fun stopTicking() = main.removeCallbacks(tick)

    override fun seek(time: Double) {
        if (!ready || isLive) return
        val from = currentTime
        emit(PlayerEvent.Seek(SeekPosition(loaded, from), SeekPosition(loaded, time.coerceIn(0.0, length()))))
        synchronized(this) { head = time }
        advance()
    }

    override fun timeShift(offset: Double) {
        if (!ready || !isLive) return
        val target = if (offset > 0) offset else edge() + offset
        val shift = timeShift
        emit(PlayerEvent.TimeShift(shift, target.coerceIn(edge() + maxTimeShift, edge()) - edge()))
        synchronized(this) { head = target }
        advance()
    }

    override fun scheduleAd(adItem: AdItem) {
        scheduledAds += adItem
    }

    override fun onConnected() {
        emit(PlayerEvent.CastWaitingForDevice())
        casting = true
        emit(PlayerEvent.CastStarted())
    }

    override fun onDisconnected() {
        if (!casting) return
        casting = false
        emit(PlayerEvent.CastStopped())
    }

    override fun destroy() {
        BitmovinCastManager.sessions -= this
        unload()
        emit(PlayerEvent.Destroy())
        registrations.clear()
        reader.shutdown()
    }

    override fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit) {
        registrations += Registration(eventClass, action, once = false)
    }

    override fun <E : Event> next(eventClass: KClass<E>, action: (E) -> Unit) {
        registrations += Registration(eventClass, action, once = true)
    }

    override fun off(action: (Nothing) -> Unit) {
        registrations.removeAll { it.action === action }
    }

    @Suppress("UNCHECKED_CAST")
    private fun emit(event: Event) {
        for (registration in registrations) {
            if (!registration.type.isInstance(event)) continue
            if (registration.once) registrations.remove(registration)
            (registration.action as (Event) -> Unit)(event)
        }
    }

    override fun onStart() = Unit
    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onStop() = Unit

    private companion object {
        const val TICK_MS = 250L
    }
}
