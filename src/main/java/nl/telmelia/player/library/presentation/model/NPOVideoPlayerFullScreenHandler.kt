/*
 * Connects Bitmovin's fullscreen callbacks to a replaceable NPOFullScreenHandler. attachedToPlayer
 * installs an adapter on the view's PlayerView. The adapter forwards each callback to
 * npoFullScreenHandler and, after a request or exit, reports the resulting state to the NPOPlayer.
 * detachFromPlayer removes the adapter.
 */
package nl.telmelia.player.library.presentation.model

import com.bitmovin.player.api.ui.FullscreenHandler

import nl.telmelia.player.library.domain.player.model.NPOFullScreenHandler
import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView

import app.player3.NPOPlayer

import app.player.notifyFullScreenChanged

/**
 * Default full screen implementation.
 * This [npoFullScreenHandler] can be overwritten using [NPOVideoPlayerView.setFullScreenHandler] method.
 */
class NPOVideoPlayerFullScreenHandler(private val npoVideoPlayerView: NPOVideoPlayerView) {
    /**
     * Read on every callback, so replacing it needs no reattach; while null, callbacks do nothing
     * and isFullscreen is false.
     */
    var npoFullScreenHandler: NPOFullScreenHandler? = null

    fun attachedToPlayer(npoPlayer: NPOPlayer) {
        npoVideoPlayerView.getPlayerView().setFullscreenHandler(object : FullscreenHandler {
            override fun onFullscreenRequested() {
                // The delegate runs first so that the isFullscreen read right after it already
                // reflects the change.
                npoFullScreenHandler?.onFullscreenRequested()
                npoPlayer.notifyFullScreenChanged(isFullscreen)
            }

            override fun onFullscreenExitRequested() {
                npoFullScreenHandler?.onFullscreenExitRequested()
                npoPlayer.notifyFullScreenChanged(isFullscreen)
            }

            override fun onPause() {
                npoFullScreenHandler?.onPause()
            }

            override fun onResume() {
                npoFullScreenHandler?.onResume()
            }

            override fun onDestroy() {
                npoFullScreenHandler?.onDestroy()
            }

            override val isFullscreen: Boolean
                get() = npoFullScreenHandler?.isFullscreen ?: false
        })
    }

    fun detachFromPlayer() {
        npoVideoPlayerView.getPlayerView().setFullscreenHandler(null)
    }
}
