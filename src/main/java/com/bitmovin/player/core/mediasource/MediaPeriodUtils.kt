/*
 * Builds a WrappedMediaPeriod around a freshly created period of a MediaSource, and strips a
 * WrappedSource back to the period it holds.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.core.datasource.DelegatingAllocator
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.z_2

internal fun MediaSource.createPeriodHolder(
    uid: Any,
    onPrepared: (MediaPeriod) -> Unit,
    onReset: () -> Unit,
    onTracksSelected: (Array<z_2>) -> Unit,
): WrappedMediaPeriod {
    return createPeriodHolder(
        mediaSource = this,
        uid = uid,
        onPrepared = onPrepared,
        onReset = onReset,
        onTracksSelected = onTracksSelected
    )
}

/**
 * Periods that are not a WrappedSource come back as they are.
 */
internal fun MediaPeriod.originalPeriod(): MediaPeriod {
    return if (this is WrappedSource) this.unwrappedSource else this
}

private fun createPeriodHolder(
    mediaSource: MediaSource,
    uid: Any,
    onPrepared: (MediaPeriod) -> Unit,
    onReset: () -> Unit,
    onTracksSelected: (Array<z_2>) -> Unit,
): WrappedMediaPeriod {
    // The inner period is created at once from an id holding only the uid, a new
    // DelegatingAllocator and start position 0; the player's own allocator and start position
    // arrive later through MediaPeriodManager.createPeriod.
    val mediaPeriodId = MediaSource.MediaPeriodId(uid)
    val allocator = DelegatingAllocator()
    val mediaPeriod = mediaSource.createPeriod(mediaPeriodId, allocator, 0)
    return createWrappedMediaPeriod(
        mediaPeriod = mediaPeriod,
        allocator = allocator,
        mediaPeriodIdentifier = mediaPeriodId,
        onPrepared = onPrepared,
        onReset = onReset,
        onTracksSelected = onTracksSelected
    )
}
