/*
 * Drives the player view's image overlay from ad events: an ad start shows it only when
 * displaySterLogo is set, and the other callbacks hide it. The listener keeps no state.
 */
package app.lifecycleevents

import android.view.View
import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView

class AdLogoListener(val playerView: NPOVideoPlayerView) : PlayerListener {

    override fun onAdStarted(adIndex: Int, durationInSeconds: Double, count: Int) {
        // The ad logo is only shown while an ad plays and the view allows it
        playerView.binding.imageView.visibility = if (playerView.displaySterLogo) View.VISIBLE else View.GONE
    }

    override fun onAdBreakFinished() {
        playerView.binding.imageView.visibility = View.GONE
    }

    /**
     * Hiding here too keeps the overlay from staying visible if the player goes inactive without
     * an ad-finished event.
     */
    override fun onInactive(forInSeconds: Double) {
        playerView.binding.imageView.visibility = View.GONE
    }

    override fun onAdFinished(adIndex: Int, durationInSeconds: Double, count: Int) {
        playerView.binding.imageView.visibility = View.GONE
    }
}
