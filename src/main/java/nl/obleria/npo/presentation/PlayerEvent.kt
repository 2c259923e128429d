package nl.obleria.npo.presentation

import org.json.JSONObject

/**
 * What the main activity does for the player: unload it (the bus's "playerservice_unload_player"),
 * reload the live stream ("playerservice_reload_player"), ask for the power-saving exemption, stop
 * playback, update the play button or the video view.
 */
sealed class PlayerEvent {
    object LoadPlayer : PlayerEvent()
    object ReloadLivePlayer : PlayerEvent()
    object RequestPowerSavingExemption : PlayerEvent()
    object StopPlayer : PlayerEvent()
    object UpdatePlayButton : PlayerEvent()
    class UpdateVideoView(val jsObject: JSONObject) : PlayerEvent()

    companion object {
        /** The event an id sent on the player event bus stands for; null for an id it has no event for. */
        fun of(id: String): PlayerEvent? = when (id) {
            "playerservice_unload_player" -> LoadPlayer
            "playerservice_reload_player" -> ReloadLivePlayer
            else -> null
        }
    }
}
