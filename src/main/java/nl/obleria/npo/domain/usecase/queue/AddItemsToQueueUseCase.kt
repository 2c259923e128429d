/*
 * Stores player items with their source id as the queue, either always or only when the
 * autoplay-next-episode toggle is on.
 */
package nl.obleria.npo.domain.usecase.queue

import app.settings.bridge.SettingsToggleBridge
import kotlinx.coroutines.flow.first
import nl.obleria.npo.domain.model.PlayerItem
import app.prefs.QueueStore

class AddItemsToQueueUseCase(
    private val queueManager: QueueStore,
    private val isAutoPlayNextEpisodeSetting: SettingsToggleBridge
) {

    suspend operator fun invoke(items: List<PlayerItem>, sourceId: String, checkIfEnabled: Boolean = false) {
        if (!checkIfEnabled) {
            queueManager.setQueueList(items, sourceId)
        } else if (isAutoPlayNextEpisodeSetting.getToggleState().first()) {
            queueManager.setQueueList(items, sourceId)
        }
    }
}
