/*
 * Decorates a MediaSource so that its periods come from a MediaPeriodManager and lifecycle and
 * timeline events also reach a SourceEventHandler. prepareSource installs an internal caller that
 * passes each timeline first to the manager and the handler, then to the player's caller with the
 * wrapper named as the source. Period creation and release go through the manager; media item,
 * listener and error calls go straight to the inner source.
 */
package com.bitmovin.player.core.mediasource

import android.os.Handler
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.TransferListener

internal class WrappedMediaSource(
    private val mediaSource: MediaSource,
    private val periodManager: MediaPeriodManager,
    private val mediaSourceListener: SourceEventHandler,
): MediaSource {
    /**
     * Assigned in prepareSource; calling releaseSource, enable or disable before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var internalCaller: MediaSource.MediaSourceCaller

    override fun getMediaItem(): MediaItem {
        return this.mediaSource.mediaItem
    }

    override fun releasePeriod(mediaPeriod: MediaPeriod) {
        this.periodManager.releasePeriod(mediaPeriod)
    }

    override fun releaseSource(caller: MediaSource.MediaSourceCaller) {
        // The caller argument is ignored: the inner source was only ever registered with
        // internalCaller, so that caller is what it must be given here and in enable and disable.
        this.mediaSource.releaseSource(this.internalCaller)
        this.mediaSourceListener.onMediaPeriodReleased(this)
    }

    override fun prepareSource(
        caller: MediaSource.MediaSourceCaller,
        transferListener: TransferListener?,
        playerId: PlayerId
    ) {
        // Each prepare replaces this caller. The manager sees the timeline first, so a first
        // period can be prepared before the player learns of the timeline.
        this.internalCaller = MediaSource.MediaSourceCaller { _: MediaSource, timeline: Timeline ->
            this.periodManager.updateTimeline(timeline)
            this.mediaSourceListener.onTimelineChanged(this, timeline)
            caller.onSourceInfoRefreshed(this, timeline)
        }
        this.mediaSource.prepareSource(this.internalCaller, transferListener, playerId)
        this.mediaSourceListener.onMediaPeriodCreated(this)
    }

    /**
     * Initializing and then fetching by the same id returns the single holder for that uid, so
     * repeated calls yield the same object.
     */
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): WrappedMediaPeriod {
        this.periodManager.createPeriod(id, allocator, startPositionUs)
        return this.periodManager.getPeriodForId(id)
    }

    override fun addDrmEventListener(handler: Handler, eventListener: DrmSessionEventListener) {
        this.mediaSource.addDrmEventListener(handler, eventListener)
    }

    override fun addEventListener(handler: Handler, eventListener: MediaSourceEventListener) {
        this.mediaSource.addEventListener(handler, eventListener)
    }

    override fun disable(caller: MediaSource.MediaSourceCaller) {
        this.mediaSource.disable(this.internalCaller)
    }

    override fun enable(caller: MediaSource.MediaSourceCaller) {
        this.mediaSource.enable(this.internalCaller)
    }

    override fun maybeThrowSourceInfoRefreshError() {
        this.mediaSource.maybeThrowSourceInfoRefreshError()
    }

    override fun removeDrmEventListener(eventListener: DrmSessionEventListener) {
        this.mediaSource.removeDrmEventListener(eventListener)
    }

    override fun removeEventListener(eventListener: MediaSourceEventListener) {
        this.mediaSource.removeEventListener(eventListener)
    }
}
