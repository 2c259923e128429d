/*
 * Keeps one WrappedMediaPeriod per period uid of a MediaSource, created on first request and
 * dropped on release. Each holder reports prepare, reset and track-selection signals to the
 * SourceEventHandler tagged with its uid. updateTimeline stores the latest timeline and may
 * prepare index 0 early; createPeriod initializes the holder with the player's id, allocator and
 * start position, and getPeriodForId returns that same holder.
 */
package com.bitmovin.player.core.mediasource

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.Allocator

internal class MediaPeriodManager(
    private val mediaSource: MediaSource,
    private val mediaSourceListener: SourceEventHandler,
    private val prepareFirstPeriodPrematurely: Boolean
) {

    private var timeline: Timeline? = null
    /**
     * Early preparation and player requests share this map, so both end up with the same holder
     * for a given uid.
     */
    private val periodByUid = mutableMapOf<Any, WrappedMediaPeriod>()

    fun updateTimeline(timeline: Timeline?) {
        val previousTimeline = this.timeline
        this.timeline = timeline
        // The first period is only prepared once a timeline replaces a missing or empty one
        if (previousTimeline == null || previousTimeline.periodCount == 0) {
            this.maybePrepareFirstPeriod()
        }
    }

    @Synchronized
    fun createPeriod(externalMediaPeriodId: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long) {
        val uid = externalMediaPeriodId.periodUid
        this.getOrCreatePeriodForUid(uid).initialize(externalMediaPeriodId, allocator, startPositionUs)
    }

    fun getPeriodForId(mediaPeriodId: MediaSource.MediaPeriodId): WrappedMediaPeriod {
        val uid = mediaPeriodId.periodUid
        return this.getOrCreatePeriodForUid(uid)
    }

    @Synchronized
    fun releasePeriod(mediaPeriod: MediaPeriod) {
        // The underlying source created the inner period, not the wrapper, so it is given the
        // unwrapped one.
        this.mediaSource.releasePeriod(mediaPeriod.originalPeriod())
        if (mediaPeriod is WrappedMediaPeriod) {
            // With the entry gone, a later request for the same uid builds a fresh holder and a
            // new underlying period.
            this.periodByUid.remove(mediaPeriod.internalMediaPeriodId.periodUid)
        }
    }

    private fun getPeriodForIndex(periodIndex: Int): WrappedMediaPeriod {
        check(timeline != null) { "Can not create a period for index, if no timeline is known" }
        val uid = timeline!!.getUidOfPeriod(periodIndex)
        return getOrCreatePeriodForUid(uid)
    }

    @Synchronized
    private fun getOrCreatePeriodForUid(uid: Any): WrappedMediaPeriod {
        return periodByUid.getOrPut(uid) {
            mediaSource.createPeriodHolder(
                uid = uid,
                onPrepared = {
                    mediaSourceListener.onMediaPeriodPrepared(
                        sourceUid = uid,
                        mediaPeriod = it
                    )
                },
                onReset = { mediaSourceListener.reset() },
                onTracksSelected = { mediaSourceListener.onTracksSelected(sourceUid = uid, trackSelections = it) }
            )
        }
    }

    @Synchronized
    private fun maybePrepareFirstPeriod() {
        // With early preparation off, a holder is created only when the player asks for a period.
        if (!prepareFirstPeriodPrematurely) {
            return
        }
        getPeriodForIndex(0).prepareInternal()
    }
}
