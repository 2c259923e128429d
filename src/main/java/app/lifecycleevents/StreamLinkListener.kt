package app.lifecycleevents

import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView

class StreamLinkListener(val playerView: NPOVideoPlayerView) : PlayerListener {

    override fun onSourceLoad(positionInSeconds: Double) {

        // Forward the stream link of the current source to the bridge; an empty JSON object when it has none

        val streamLinkAsJsonString = playerView.npoPlayer?.sourceConfig?.metadata?.get("streamLinkAsJsonString")
        // The metadata string is sent unchanged, without parsing.
        if (streamLinkAsJsonString != null) {
            playerView.npoPlayer?.sourceConfig?.let {
                playerView.bridgeHandler?.messageHandler?.sendMessage("setStreamLink", streamLinkAsJsonString)
            }
        } else {
            // Nothing is sent when the player or source config is null; the empty object only
            // covers a source without that key.
            playerView.npoPlayer?.sourceConfig?.let {
                playerView.bridgeHandler?.messageHandler?.sendMessage("setStreamLink", "{}")
            }
        }
    }


}
