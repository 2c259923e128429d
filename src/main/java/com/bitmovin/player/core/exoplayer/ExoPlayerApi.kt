/*
 * Declares the player operations that the rest of the core uses: queries of state, position,
 * timeline, tracks and renderers; commands for playback, seeking, surfaces and media sources; and
 * listener registration. Listeners come in two groups: the player's own event and analytics
 * listeners, and the video and metadata callbacks typed with this codebase's classes. Positions
 * and durations are Long values, in milliseconds wherever a parameter name ends in Ms.
 */
package com.bitmovin.player.core.exoplayer

import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import callbacks.VoidCallback
import com.bitmovin.player.core.listeners.MetadataListener
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.n3_2
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.v3_2

/**
 * This interface wraps the ExoPlayer's public API in an interface.
 */
internal interface ExoPlayerApi {
    fun getPlaybackParameters(): PlaybackParameters
    /**
     * Returns one of ExoPlayer's playback state constants as an Int, not an enum.
     */
    fun getPlaybackState(): Int
    /**
     * Gives the looper of the thread on which the player runs its playback work.
     */
    fun getPlaybackLooper(): Looper
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun getCurrentTrackSelections(): TrackSelectionArray
    fun getCurrentTimeline(): Timeline
    fun getBufferedPosition(): Long
    fun getPlayWhenReady(): Boolean
    /**
     * Valid indices run from 0 to rendererCount minus 1, in the same order as getRenderers.
     */
    fun getRendererType(index: Int): Int
    val rendererCount: Int
    fun getRenderers(): Array<v3_2>
    /**
     * Nullable, so callers must handle the case where no format is available.
     */
    fun getVideoFormat(): Format?
    fun getAudioFormat(): Format?
    fun isCurrentWindowLive(): Boolean
    fun setVolume(volume: Float)
    fun setPlaybackParameters(playbackParameters: PlaybackParameters)
    fun stop()
    fun release()
    /**
     * Seeks within the current window; the overload below also picks the window by index.
     */
    fun seekTo(positionMs: Long)
    fun seekTo(windowIndex: Int, positionMs: Long)
    fun setPlayWhenReady(playWhenReady: Boolean)
    fun setVideoSurface(surface: Surface)
    fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder)
    fun addMediaSource(index: Int, mediaSource: MediaSource?)
    /**
     * Replaces the whole playlist; resetPosition chooses whether playback starts again from the
     * default position.
     */
    fun setMediaSources(mediaSource: List<MediaSource>, resetPosition: Boolean)
    fun setSeekParameters(seekParameters: SeekParameters)
    /**
     * Takes ExoPlayer's repeat mode constants as a plain Int.
     */
    fun setRepeatMode(repeatMode: Int)
    /**
     * Call after media sources are set so the player starts loading them.
     */
    fun prepare()
    fun addListener(eventListener: n3_2.d_2)
    fun removeListener(eventListener: n3_2.d_2)
    fun addAnalyticsListener(listener: AnalyticsListener)
    fun removeAnalyticsListener(listener: AnalyticsListener)

    /**
     * Each add should be paired with a remove of the same instance, as with the player listeners
     * above.
     */
    fun addVideoListener(listener: VoidCallback)
    fun removeVideoListener(listener: VoidCallback)
    fun addEventListener(listener: MetadataListener)
    fun removeEventListener(listener: MetadataListener)
}
