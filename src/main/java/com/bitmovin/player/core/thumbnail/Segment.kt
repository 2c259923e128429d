package com.bitmovin.player.core.thumbnail

/**
 * Describes a segment in a media playlist.
 */
internal data class Segment(
    val startTime: Double,
    val duration: Double,
    val isGap: Boolean,
    val uri: String,
    val tile: ImageTile?,
)
