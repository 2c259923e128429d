package usecase

import app.prefs.ChannelStore
import nl.obleria.npo.domain.model.Channel

class GetThemeChannelsWithActiveState(
    private val channelManager: ChannelStore,
) {

    /** The loaded theme channels, each copy marked active when it is the selected channel. */
    operator fun invoke(): List<Channel> {
        val slug = channelManager.channelFlow().value?.slug
        return channelManager.channelsFlow().value.map { channel ->
            channel.copy().also { it.isActive = channel.slug == slug }
        }
    }
}
