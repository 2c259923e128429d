/*
 * Single-method callback that receives a combined period id together with the trackGroups and
 * trackSelections objects.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.google.android.exoplayer2.h4_2
import com.google.android.exoplayer2.source.c1_2

internal fun interface TracksChangedListener {
    fun onTracksChanged(
        combinedPeriodId: CombinedPeriodId,
        trackGroups: c1_2,
        trackSelections: h4_2,
    )
}
