package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.core.hls.Resolution

/**
 * Data class that holds information about an Image Media Track parsed out of an HLS manifest.
 */
internal data class ImageStreamInfo(
    val uri: String,
    val bandwidth: Int,
    val codecs: List<String>,
    val resolution: Resolution,
    val name: String?,
    val language: String?,
)
