package app.player.host

import android.content.Context

class PlayerHost(
    applicationContext: Context,
) {

    private val context = applicationContext

    /**
     * The player is created on the first getPlayer() call, not at construction.
     */
    private val playerLazy = lazy { PlayerFactory.getPlayer(context) }
    private val player by playerLazy

    fun getPlayer() = player
}
