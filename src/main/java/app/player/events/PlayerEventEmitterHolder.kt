package app.player.events

import app.prefs.PlayerStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import nl.obleria.npo.presentation.PlayerEvent

/**
 * The player events sent on the player event bus from now on, as the activity handles them.
 */
class PlayerEventEmitterHolder(private val playerEventManager: PlayerStore) {
    fun get(): Flow<PlayerEvent> = playerEventManager.playerFlow().mapNotNull(PlayerEvent::of)
}
