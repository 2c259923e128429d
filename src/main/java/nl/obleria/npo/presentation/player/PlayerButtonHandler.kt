package nl.obleria.npo.presentation.player

import nl.obleria.npo.domain.model.PlayerButton

class PlayerButtonHandler(val fragment: PlayerControlSheetFragment): (Any?) -> Unit {
    fun handlePlayerButton(button: PlayerButton){
        PlayerControlSheetFragment.handlePlayerButtonFor(fragment,button)
    }

    override fun invoke(obj: Any?) {
        // The cast is unchecked, so a null or non-PlayerButton value makes this call throw.
        handlePlayerButton(obj as PlayerButton)
    }

}
