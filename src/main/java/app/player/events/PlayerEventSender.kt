package app.player.events

import app.prefs.PlayerStore

/**
 * Sends an event (such as "playerservice_unload_player") on the player event bus.
 */
class PlayerEventSender(private val playerEventManager: PlayerStore) {
    fun sendEvent(event: String) = playerEventManager.sendEvent(event)

    operator fun invoke(event: String) = sendEvent(event)
}
