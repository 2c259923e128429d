/*
 * Points to one track by its group and its index within that group.
 */
package com.bitmovin.player.core.trackselection

import com.google.android.exoplayer2.source.TrackGroup

internal data class TrackIdentifier(
    val trackGroup: TrackGroup,
    val trackIndex: Int,
)
