package com.bitmovin.player.core.mediasource

import com.bitmovin.player.base.internal.Disposable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.ExoTrackSelection

/**
 * The source events are passed to this handler. The handler implements the callbacks
 * to details about the lifetime of media periods.
 */
internal interface SourceEventHandler : Disposable {
    fun onMediaPeriodCreated(mediaSource: MediaSource)
    fun onTimelineChanged(
        mediaSource: MediaSource,
        timeline: Timeline,
    )
    /**
     * periodUid may be null here, unlike in onTracksSelected, so implementations must handle a
     * missing period uid.
     */
    fun onMediaPeriodPrepared(
        periodUid: Any?,
        mediaPeriod: MediaPeriod,
    )
    fun onTracksSelected(
        periodUid: Any,
        exoTrackSelections: Array<out ExoTrackSelection?>,
    )
    fun onMediaPeriodReleased(mediaSource: MediaSource)
    fun onSubtitleCuesChanged(cues: List<Format>)
    fun reset()
}
