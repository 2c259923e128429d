package uiconfig

/**
 * A player configuration that adds its own style sheet to the player's UI.
 */
interface SupplementalUi {
    fun getSupplementalCss(): String?
}
