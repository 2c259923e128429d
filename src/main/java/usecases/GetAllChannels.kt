/*
 * Returns the channel store's channels as a plain List, read once rather than observed.
 */
package usecases

import app.prefs.ChannelStore
import nl.obleria.npo.domain.model.Channel

class GetAllChannels(
    private val channelManager: ChannelStore,
) {

    operator fun invoke(): List<Channel> = channelManager.channels()
}
