/*
 * Mutable holder for a segment's duration, gap flag and tile, starting at zero, false and null.
 */
package com.bitmovin.player.core.thumbnail

internal data class SegmentData(
    var duration: Double = 0.0,
    var isGap: Boolean = false,
    var tile: ImageTile? = null,
)
