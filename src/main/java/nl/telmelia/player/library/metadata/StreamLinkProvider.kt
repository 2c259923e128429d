/*
 * Each call returns the current player source's streamLinkAsJsonString metadata entry, or null
 * when any step is absent.
 */
package nl.telmelia.player.library.metadata

import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView

class StreamLinkProvider(private val view: NPOVideoPlayerView) : () -> String? {
    override fun invoke() = view.npoPlayer?.sourceConfig?.metadata?.get("streamLinkAsJsonString")
}
