// Stand-in for the player vendor's subtitle track (not served by any registry), built and read the
// way this project does.
package com.bitmovin.player.api.media.subtitle

import com.bitmovin.player.api.media.Track

class SubtitleTrack(
    url: String?,
    val language: String? = null,
    val id: String = url ?: "",
    default: Boolean = false,
    val label: String? = null,
) : Track(url) {
    val isDefault: Boolean = default
}
