// Stand-in for the player vendor's player API (not served by any registry), with the members this
// project calls. The stand-in (LocalPlayer) decodes and renders nothing: it reads the source, keeps
// the playback state and time, and sends the events.
package com.bitmovin.player.api

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.source.Source
import kotlin.reflect.KClass

interface Player {
    val config: PlayerConfig
    val source: Source?
    val isPlaying: Boolean
    val isPaused: Boolean
    val isLive: Boolean
    /** Seconds: the play head; on a live stream, the wall-clock time (epoch seconds) being played. */
    val currentTime: Double
    /** Seconds: the length of an on-demand source; on a live stream, the time of the live edge. */
    val duration: Double
    /** Seconds behind the live edge (0 or less). */
    val timeShift: Double
    /** The furthest time shift the live stream's window allows (0 or less). */
    val maxTimeShift: Double
    var playbackSpeed: Float

    fun load(source: Source)
    fun unload()
    fun play()
    fun pause()
    fun seek(time: Double)
    /** A value above 0 is a time (as currentTime gives it); 0 or less is an offset from the live edge. */
    fun timeShift(offset: Double)
    fun scheduleAd(adItem: AdItem)
    fun destroy()

    fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit)
    fun <E : Event> next(eventClass: KClass<E>, action: (E) -> Unit)
    fun off(action: (Nothing) -> Unit)

    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()

    companion object
}
