// Stand-in for the player vendor's video quality (not served by any registry), with the fields the
// project's converters read.
package com.bitmovin.player.api.media.video

class VideoQuality(
    val id: String,
    val label: String?,
    val bitrate: Int,
    val codec: String?,
    val frameRate: Float,
    val width: Int,
    val height: Int,
)
