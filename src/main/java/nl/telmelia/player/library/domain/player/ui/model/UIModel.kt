package nl.telmelia.player.library.domain.player.ui.model

/**
 * The files that the player's UI is built from; each player kind has its own.
 */
interface UIModel
