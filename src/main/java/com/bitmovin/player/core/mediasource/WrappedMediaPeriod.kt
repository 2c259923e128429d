/*
 * Wraps a MediaPeriod so that its preparation can start through prepareInternal, separately from
 * the player's prepare call, and reconciles the two. The inner prepare runs once. A later prepare
 * seeks at once if preparation has finished; otherwise it stores the position in
 * pendingSeekPositionUs, and onPrepared applies it. Preparation and load requests reach the
 * owner's callbacks first and then forwardingCallback. Track selections are reported after
 * delegation, and the remaining MediaPeriod calls go straight to the inner period.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.core.datasource.DelegatingAllocator
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.SampleStream
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.Allocator

internal class WrappedMediaPeriod(
    private val mediaPeriod: MediaPeriod,
    private val lateinitAllocator: DelegatingAllocator,
    val internalMediaPeriodId: MediaSource.MediaPeriodId,
    private val onInternallyPrepared: (MediaPeriod) -> Unit,
    private val onContinueLoadingRequestedCallback: () -> Unit,
    private val onTracksSelectedCallback: (Array<ExoTrackSelection?>) -> Unit,
) : MediaPeriod,
    MediaPeriod.Callback,
    WrappedSource {
    /**
     * prepared becomes true only at the end of onPrepared; prepareRequested becomes true when the
     * inner prepare is first started.
     */
    private var prepared = false
    private var prepareRequested = false
    private var mediaPeriodId: MediaSource.MediaPeriodId? = null
    /**
     * The position to seek to once the inner period reports prepared, or null for no seek.
     */
    private var pendingSeekPositionUs: Long? = null
    private val forwardingCallback = DeferredPeriodCallback(this)

    override val source: MediaPeriod
        get() = mediaPeriod

    /**
     * Follows source through any nested WrappedSource layers down to the innermost period.
     */
    override val unwrappedSource: MediaPeriod
        get() = WrappedSource.Unwrapper.unwrap(this)

    override fun onContinueLoadingRequested(source: MediaPeriod) {
        handleContinueLoadingRequested(source)
    }

    /**
     * The owner hears first, then the forwarded callback, and the pending seek is applied and
     * cleared before prepared becomes true.
     */
    override fun onPrepared(sourcePeriod: MediaPeriod) {
        synchronized(prepared) {
            onInternallyPrepared(source)
            forwardingCallback.onPrepared(sourcePeriod)
            pendingSeekPositionUs?.let { seekToUs(it) }
            pendingSeekPositionUs = null
            prepared = true
        }
    }

    /**
     * Example: prepareInternal() starts at 0, then prepare(cb, 5_000_000) stores 5_000_000, and
     * onPrepared seeks there; called after onPrepared, prepare seeks directly.
     */
    override fun prepare(
        callback: MediaPeriod.Callback,
        positionUs: Long,
    ) {
        synchronized(prepared) {
            when {
                prepared -> {
                    seekToUs(positionUs)
                    pendingSeekPositionUs = null
                }
                prepareRequested -> {
                    pendingSeekPositionUs = positionUs
                }
                else -> {
                    prepareInternal(positionUs)
                    pendingSeekPositionUs = null
                }
            }
        }

        forwardingCallback.setCallback(callback)
    }

    override fun selectTracks(
        selections: Array<ExoTrackSelection?>,
        mayRetainStreamFlags: BooleanArray,
        streams: Array<SampleStream?>,
        streamResetFlags: BooleanArray,
        positionUs: Long,
    ): Long {
        val selectedPositionUs =
            source.selectTracks(
                selections,
                mayRetainStreamFlags,
                streams,
                streamResetFlags,
                positionUs,
            )

        // Runs after the inner period has applied the selections; its returned position passes
        // back unchanged.
        onTracksSelectedCallback(selections)

        return selectedPositionUs
    }

    /**
     * The stored position is used by onPrepared unless a prepare call replaces or clears it first.
     */
    fun initialize(
        mediaPeriodId: MediaSource.MediaPeriodId,
        allocator: Allocator,
        pendingSeekPosition: Long,
    ) {
        this.mediaPeriodId = mediaPeriodId
        lateinitAllocator.setAllocator(allocator)
        pendingSeekPositionUs = pendingSeekPosition
    }

    /**
     * This wrapper is the inner period's callback, so onPrepared and load requests come back here.
     * Repeated calls do nothing.
     */
    fun prepareInternal(positionUs: Long = 0L) {
        synchronized(prepared) {
            if (!prepareRequested) {
                prepareRequested = true
                source.prepare(this, positionUs)
            }
        }
    }

    /**
     * The owner's callback runs before the request is forwarded.
     */
    fun handleContinueLoadingRequested(source: MediaPeriod) {
        onContinueLoadingRequestedCallback()
        forwardingCallback.handleContinueLoadingRequested(source)
    }

    override fun continueLoading(positionUs: Long): Boolean {
        return mediaPeriod.continueLoading(positionUs)
    }

    override fun discardBuffer(
        positionUs: Long,
        toKeyframe: Boolean,
    ) {
        mediaPeriod.discardBuffer(positionUs, toKeyframe)
    }

    override fun getAdjustedSeekPositionUs(
        positionUs: Long,
        seekParameters: SeekParameters,
    ): Long {
        return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters)
    }

    override fun getBufferStartPositionUs(): Long {
        return mediaPeriod.getBufferStartPositionUs()
    }

    override fun getBufferedPositionUs(): Long {
        return mediaPeriod.getBufferedPositionUs()
    }

    override fun getNextLoadPositionUs(): Long {
        return mediaPeriod.getNextLoadPositionUs()
    }

    override fun getTrackGroups(): TrackGroupArray {
        return mediaPeriod.getTrackGroups()
    }

    override fun isLoading(): Boolean {
        return mediaPeriod.isLoading()
    }

    override fun maybeThrowPrepareError() {
        mediaPeriod.maybeThrowPrepareError()
    }

    override fun readDiscontinuity(): Long {
        return mediaPeriod.readDiscontinuity()
    }

    override fun reevaluateBuffer(positionUs: Long) {
        mediaPeriod.reevaluateBuffer(positionUs)
    }

    override fun seekToUs(positionUs: Long): Long {
        return mediaPeriod.seekToUs(positionUs)
    }
}
