// Stand-in for the player vendor's UI settings and full-screen callbacks (not served by any
// registry). The stand-in has no web UI: the scripts and styles are kept, not run.
package com.bitmovin.player.api.ui

class StyleConfig(val isUiEnabled: Boolean = true) {
    var playerUiJs: String? = null
    var playerUiCss: String? = null
    var supplementalPlayerUiCss: String? = null
}

interface FullscreenHandler {
    val isFullscreen: Boolean
    fun onFullscreenRequested()
    fun onFullscreenExitRequested()
    fun onResume()
    fun onPause()
    fun onDestroy()
}
