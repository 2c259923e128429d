// Stand-in for the player vendor's web-UI message handler (not served by any registry). The
// stand-in player view has no web UI, so a message has nowhere to go and is dropped.
package com.bitmovin.player.ui

class CustomMessageHandler(val javascriptInterface: Any) {
    fun sendMessage(message: String, data: String?): String? = null
}
