/*
 * Read-only player options, each with a default; the class is open so it can be extended.
 */
package nl.telmelia.player.library.presentation.model

open class NPOPlayerConfig(
    val autoPlayEnabled: Boolean = false,
    val isUiEnabled: Boolean = true,
    val shouldPauseOnSwitchToCellularNetwork: Boolean = false,
    val shouldPauseWhenBecomingNoisy: Boolean = false,
    val applyLivestreamCastWorkAround: Boolean = true,
)
