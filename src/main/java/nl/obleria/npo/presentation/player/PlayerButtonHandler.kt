/*
 * Passes each player button on to the fragment's button handling, and invoke throws for null or
 * any value that is not a PlayerButton.
 */
package nl.obleria.npo.presentation.player

import nl.obleria.npo.domain.model.PlayerButton

class PlayerButtonHandler(val fragment: PlayerControlSheetFragment): (Any?) -> Unit {
    fun handlePlayerButton(button: PlayerButton){
        PlayerControlSheetFragment.handlePlayerButtonFor(fragment,button)
    }

    override fun invoke(button: Any?) {
        handlePlayerButton(button as PlayerButton)
    }

}
