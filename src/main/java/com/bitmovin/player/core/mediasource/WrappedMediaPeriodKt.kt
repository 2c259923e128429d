package com.bitmovin.player.core.mediasource

import com.bitmovin.player.core.datasource.DelegatingAllocator
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.ExoTrackSelection

/**
 * Passes every argument through unchanged, apart from renaming onContinueLoadingRequested to
 * onContinueLoadingRequestedCallback. lateinitAllocator receives its real allocator only later,
 * when initialize is called on the returned period.
 */
internal fun createWrappedMediaPeriod(
    mediaPeriod: MediaPeriod,
    lateinitAllocator: DelegatingAllocator,
    internalMediaPeriodId: MediaSource.MediaPeriodId,
    onInternallyPrepared: (MediaPeriod) -> Unit,
    onContinueLoadingRequested: () -> Unit,
    onTracksSelectedCallback: (Array<ExoTrackSelection?>) -> Unit,
) = WrappedMediaPeriod(
    mediaPeriod = mediaPeriod,
    lateinitAllocator = lateinitAllocator,
    internalMediaPeriodId = internalMediaPeriodId,
    onInternallyPrepared = onInternallyPrepared,
    onContinueLoadingRequestedCallback = onContinueLoadingRequested,
    onTracksSelectedCallback = onTracksSelectedCallback,
)
