// Stand-in for the player vendor's cast settings (not served by any registry), with the settings
// this project makes. A player made with isCastEnabled casts to the cast manager's pretend receiver.
package com.bitmovin.player.api.casting

import com.bitmovin.player.api.source.SourceConfig

enum class GoogleCastMediaType { Generic, Movie, TvShow, MusicTrack }

class GoogleCastMediaInfoConfig(val mediaType: GoogleCastMediaType = GoogleCastMediaType.Generic)

class RemoteControlConfig {
    var isCastEnabled: Boolean = true
    var onConfigureMediaInfo: ((SourceConfig) -> GoogleCastMediaInfoConfig)? = null
}
