/*
 * Sets up an ExoPlayer DefaultLoadControl with fixed buffering defaults and lets callers change
 * its inherited buffer thresholds in seconds. Each accessor converts between seconds and the
 * microsecond values held by the parent, using MicrosConverter and SecondsConverter. Loading goes
 * on only while continueLoading is true and the parent's own buffer check also agrees.
 */
package com.bitmovin.player.core.exoplayer

import com.bitmovin.player.core.util.MicrosConverter
import com.bitmovin.player.core.util.SecondsConverter
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.upstream.DefaultAllocator

/**
 * Minimum and maximum buffer both start at 50000 ms, so the loader aims to hold about 50 s;
 * playback starts once 2500 ms is buffered, or 5000 ms after a rebuffer; -1 leaves the byte target
 * unset, and the back buffer starts at 0.
 */
open class BufferLoadControl : DefaultLoadControl(
    DefaultAllocator(/* individualAllocations = */ true, 65536),
    /* minBufferMs = */ 50000,
    /* maxBufferMs = */ 50000,
    /* bufferForPlaybackMs = */ 2500,
    /* bufferForPlaybackAfterRebufferMs = */ 5000,
    /* targetBufferBytes = */ -1,
    true,
    /* backBufferDurationMs = */ 0,
    false
) {

    companion object

    /**
     * Setting this to false makes shouldContinueLoading return false whatever the buffer level, so
     * loading pauses until it is set back to true.
     */
    var continueLoading: Boolean = true

    /**
     * Stored in microseconds, so setting 30.0 keeps the microsecond value that SecondsConverter
     * gives, and reading converts it back to seconds.
     */
    var backBufferDuration: Double
        get() = MicrosConverter.toSeconds(backBufferDurationUs)
        set(value) {
            backBufferDurationUs = SecondsConverter.toMicros(value)
        }

    var maxBufferDuration: Double
        get() = MicrosConverter.toSeconds(maxBufferUs)
        set(value) {
            maxBufferUs = SecondsConverter.toMicros(value)
        }

    fun setBufferForPlaybackAfterRebuffer(bufferForPlaybackAfterRebuffer: Double) {
        bufferForPlaybackAfterRebufferUs = SecondsConverter.toMicros(bufferForPlaybackAfterRebuffer)
    }

    fun setMinBufferDuration(seconds: Double) {
        minBufferUs = SecondsConverter.toMicros(seconds)
    }

    fun setBufferForPlaybackDuration(seconds: Double) {
        bufferForPlaybackUs = SecondsConverter.toMicros(seconds)
    }

    override fun reset(resetAllocator: Boolean) {
        super.reset(resetAllocator)
    }

    /**
     * Because of the short-circuit, the parent's check is not called at all while continueLoading
     * is false.
     */
    override fun shouldContinueLoading(playbackPositionUs: Long, bufferedDurationUs: Long, playbackSpeed: Float): Boolean {
        return continueLoading && super.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed)
    }
}
