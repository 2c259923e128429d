/*
 * Exposes ChannelStore's StateFlow of theme channels, so callers can observe the list or read its
 * current value directly.
 */
package channel

import app.prefs.ChannelStore
import kotlinx.coroutines.flow.StateFlow
import nl.obleria.npo.domain.model.Channel

class ObservableThemeChannelsUseCase(
    private val channelManager: ChannelStore,
) {

    operator fun invoke(): StateFlow<List<Channel>> = channelManager.channelsFlow()
}
