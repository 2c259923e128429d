/*
 * Finds a channel by its slug through ChannelStore, yielding null whenever the store's findChannel
 * does.
 */
package channel

import app.prefs.ChannelStore
import nl.obleria.npo.domain.model.Channel

class ChannelBySlugUseCase(
    private val channelManager: ChannelStore,
) {

    operator fun invoke(slug: String): Channel? = channelManager.findChannel(slug)
}
