/*
 * Defines a callback that receives ExoPlayer track selections, where any entry may be null,
 * together with the combined period they belong to.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.google.android.exoplayer2.trackselection.ExoTrackSelection

internal interface TrackSelectionListener {
    fun onTrackSelectionsChanged(exoTrackSelections: Array<ExoTrackSelection?>, periodId: CombinedPeriodId)
}
