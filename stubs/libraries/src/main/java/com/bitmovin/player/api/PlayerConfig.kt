// Stand-in for the player vendor's player configuration (not served by any registry), with the
// settings this project makes.
package com.bitmovin.player.api

import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.ui.StyleConfig

class PlaybackConfig {
    var isAutoplayEnabled: Boolean = false
}

class PlayerConfig(
    val playbackConfig: PlaybackConfig = PlaybackConfig(),
    val styleConfig: StyleConfig = StyleConfig(),
) {
    var remoteControlConfig: RemoteControlConfig? = null
    var advertisingConfig: AdvertisingConfig? = null
}
