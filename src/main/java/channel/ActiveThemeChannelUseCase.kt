package channel

import app.prefs.ChannelStore
import nl.obleria.npo.domain.model.Channel

class ActiveThemeChannelUseCase(
    private val channelManager: ChannelStore,
) {

    /** The selected channel when it is one of the loaded theme channels, else null. */
    operator fun invoke(): Channel? {
        val slug = channelManager.channelFlow().value?.slug
        return channelManager.channelsFlow().value.find { it.slug == slug }
    }
}
