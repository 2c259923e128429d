/*
 * Makes the given channel the current one by passing it to ChannelStore.setChannel.
 */
package channel

import app.prefs.ChannelStore
import nl.obleria.npo.domain.model.Channel

class UpdateCurrentChannel(
    private val channelManager: ChannelStore,
) {

    operator fun invoke(channel: Channel) = channelManager.setChannel(channel)
}
