/*
 * Records, per renderer index, the period id last stored for it; lookups read that map and return
 * null for an index never updated.
 */
package com.bitmovin.player.core.analytics

import com.google.android.exoplayer2.analytics.b4_2
import com.google.android.exoplayer2.source.y_2

internal class MapReadingPeriodTracker : b4_2 {
    private val readingPeriodIds = HashMap<Int, y_2.b_2?>()

    override fun getReadingPeriodIdForRenderer(rendererIndex: Int): y_2.b_2? =
        readingPeriodIds[rendererIndex]

    override fun updateReadingPeriodIdForRenderer(rendererIndex: Int, periodId: y_2.b_2?) {
        readingPeriodIds[rendererIndex] = periodId
    }
}
