/*
 * Keeps the store's audio and video download qualities in step with downstream format changes, and
 * emits a change event whenever the value it dispatches differs from the stored one. The format is
 * matched by id against the qualities the store holds for the period named in the event.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.mediasource.MediaSourceId
import com.bitmovin.player.core.store.PlayerStore2
import com.bitmovin.player.core.store.StoreActions
import com.google.android.exoplayer2.Format

internal class DownloadQualityTracker(
    private val sourceId: String,
    private val store: PlayerStore2,
    private val eventEmitter: EventEmitter3,
) : Disposable, com.google.android.exoplayer2.source.MediaSourceEventListener {
    /**
     * Set by dispose; once it is true, every later format change is ignored.
     */
    private var disposed = false

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: com.google.android.exoplayer2.source.MediaSource.MediaPeriodId?,
        mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData,
    ) {
        if (disposed) {
            return
        }

        val mediaSourceId = mediaPeriodId?.periodUid?.let(MediaSourceId.Factory::fromUid)

        // Track type 1 is handled as audio and 2 as video; any other type is ignored.
        when (mediaLoadData.trackType) {
            1 -> notifyAudioDownloadQuality(
                mediaSourceId,
                mediaLoadData.trackFormat,
            )
            2 -> notifyVideoDownloadQuality(
                mediaSourceId,
                mediaLoadData.trackFormat,
            )
        }
    }

    private fun notifyAudioDownloadQuality(
        periodId: MediaSourceId?,
        format: Format?,
    ) {
        val oldQuality = store.state.audioDownloadQuality.value
        // This is null when the period has no quality list or no entry shares the format's id, and
        // then null is dispatched if the old value was not null.
        val newQuality = store.state.getAudioQualities(periodId)?.firstOrNull { it.id == format?.id }
        if (oldQuality == newQuality) {
            return
        }
        store.dispatch(StoreActions.SetAudioDownloadQualityAction(sourceId, newQuality))
        eventEmitter.emit(SourceEvent.AudioDownloadQualityChanged(oldQuality, newQuality))
    }

    private fun notifyVideoDownloadQuality(
        periodId: MediaSourceId?,
        format: Format?,
    ) {
        val oldQuality = store.state.videoDownloadQuality.value
        val newQuality = store.state.getVideoQualities(periodId)?.firstOrNull { it.id == format?.id }
        if (oldQuality == newQuality) {
            return
        }
        store.dispatch(StoreActions.SetVideoDownloadQualityAction(sourceId, newQuality))
        eventEmitter.emit(SourceEvent.VideoDownloadQualityChanged(oldQuality, newQuality))
    }

    override fun dispose() {
        disposed = true
    }
}
