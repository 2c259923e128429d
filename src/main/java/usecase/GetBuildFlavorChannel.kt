/*
 * Returns the channel store's current channel, or null when it has none.
 */
package usecase

import app.prefs.ChannelStore
import nl.obleria.npo.domain.model.Channel

class GetBuildFlavorChannel(
    private val channelManager: ChannelStore,
) {

    fun getChannel(): Channel? = channelManager.currentChannel()
}
