/*
 * Builds single-sample media sources for subtitle tracks whose periods are SubtitlePeriod
 * instances instead of the parent's own period type. The nested Factory creates this subclass with
 * the same settings the parent factory holds, so every source it returns creates its periods
 * through createPeriod here. subtitleFormat exposes the sample's format to callers.
 */
package com.bitmovin.player.core.exoplayer

import com.bitmovin.player.core.mediasource.SubtitlePeriod
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.i2_2
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

internal class SubtitleMediaSource(
    trackId: String?,
    subtitle: i2_2.l_2,
    dataSourceFactory: DataSource.Factory,
    durationUs: Long,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    treatLoadErrorsAsEndOfStream: Boolean,
    tag: Any?
) : SingleSampleMediaSource(
    trackId,
    subtitle,
    dataSourceFactory,
    durationUs,
    loadErrorHandlingPolicy,
    treatLoadErrorsAsEndOfStream,
    tag
) {

    /**
     * Passes on the parent factory's trackId, load error policy, error-as-end-of-stream flag and
     * tag, so the result matches what the parent factory would build except for its class.
     */
    class Factory (dataSourceFactory: DataSource.Factory) : SingleSampleMediaSource.Factory(dataSourceFactory) {
        override fun createMediaSource(subtitle: i2_2.l_2, durationUs: Long): SubtitleMediaSource {
            return SubtitleMediaSource(trackId, subtitle, dataSourceFactory, durationUs, loadErrorHandlingPolicy, treatLoadErrorsAsEndOfStream, tag)
        }
    }

    /**
     * Each call builds a new SubtitlePeriod from the source's data spec, data source factory,
     * format and duration, with an event dispatcher bound to the given period id.
     */
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): SubtitlePeriod {
        return SubtitlePeriod(
            dataSpec,
            dataSourceFactory,
            transferListener,
            format,
            durationUs,
            loadErrorHandlingPolicy,
            createEventDispatcher(id),
            treatLoadErrorsAsEndOfStream
        )
    }

    /**
     * Read-only public view of the inherited format.
     */
    val subtitleFormat get(): Format = format
}
