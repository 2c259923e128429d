package nl.telmelia.player.library.domain.player.ui.model

/**
 * @property defaultActionRequired if true then we can perform the default action on the UI
 */
public data class UIButtonResponse(
    public val defaultActionRequired: Boolean,
)
