/*
 * Maps a renderer index to the index of the period it reads; period ids are stored in the wrapped
 * tracker via delegation.
 */
package com.bitmovin.player.core.analytics

import com.google.android.exoplayer2.analytics.b4_2
import com.google.android.exoplayer2.analytics.u1_2
import com.google.android.exoplayer2.h4_2
import j9.e_2

internal class ReadingPeriodIndexTracker(
    private val readingPeriodTracker: b4_2,
) : u1_2(e_2.a), b4_2 by readingPeriodTracker {
    fun getPeriodIndexForRenderer(rendererIndex: Int): Int? {
        val periodId = getReadingPeriodIdForRenderer(rendererIndex) ?: return null

        // Any missing step yields null.
        return mediaPeriodQueueTracker.f(periodId)?.getPeriodByUid(periodId.a, h4_2.b_2())?.j
    }
}
