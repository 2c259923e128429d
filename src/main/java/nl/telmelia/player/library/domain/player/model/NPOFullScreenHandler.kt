package nl.telmelia.player.library.domain.player.model

/**
 * Handles the player view's requests to enter and leave full screen, and follows its lifecycle.
 */
interface NPOFullScreenHandler {
    val isFullscreen: Boolean
    fun onFullscreenRequested()
    fun onFullscreenExitRequested()
    fun onResume()
    fun onPause()
    fun onDestroy()
}
