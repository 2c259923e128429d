package nl.telmelia.player.library.domain.player.ui.model

/**
 * Data class used for UI communication
 *
 * @property isChecked If true, the user has performed an action
 */
public data class UIToggleData(
    public val isChecked: Boolean,
)
