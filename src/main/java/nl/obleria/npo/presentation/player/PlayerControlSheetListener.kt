/*
 * Player listener that attaches the fragment's player events to its player view once a source has
 * loaded, and attaches nothing if the fragment has no player events yet.
 */
package nl.obleria.npo.presentation.player

import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.domain.common.model.PlayerSource

class PlayerControlSheetListener(private val fragment: PlayerControlSheetFragment) : PlayerListener {
    override fun onSourceLoaded(position: Double, source: PlayerSource) {
        PlayerControlSheetFragment.getPlayerEventsFor(fragment)?.let { playerEvents -> PlayerControlSheetFragment.getPlayerViewFor(fragment).attachPlayer(playerEvents) }
    }
}
