/*
 * Resolution, layout pair and duration of an image tile, which a segment may reference.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.core.hls.Resolution

internal data class ImageTile(
    val resolution: Resolution,
    val layout: Pair<Int, Int>,
    val duration: Double,
)
