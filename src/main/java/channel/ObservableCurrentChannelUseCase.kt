/*
 * Exposes ChannelStore's StateFlow of the selected channel, so callers can observe changes or read
 * the current value, which may be null.
 */
package channel

import app.prefs.ChannelStore
import kotlinx.coroutines.flow.StateFlow
import nl.obleria.npo.domain.model.Channel

class ObservableCurrentChannelUseCase(
    private val channelManager: ChannelStore,
) {

    operator fun invoke(): StateFlow<Channel?> = channelManager.channelFlow()
}
