/*
 * Acts on player service event ids received from a flow by unloading or reloading the live player
 * on the activity.
 */
package nl.obleria.npo.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class PlayerEventCollector(private val activity: MainActivity) : FlowCollector<String> {
    private suspend fun handlePlayerEvent(id: String) {
        // Only these two exact ids match; any other string is ignored.
        when {
            id == "playerservice_unload_player" -> MainActivity.unloadPlayerFor(activity)
            id == "playerservice_reload_player" -> MainActivity.reloadLivePlayerFor(activity)
        }
    }

    override suspend fun emit(value: String) = handlePlayerEvent(value)
}
