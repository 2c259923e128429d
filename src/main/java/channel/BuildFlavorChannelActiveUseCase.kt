package channel

import app.prefs.ChannelStore

class BuildFlavorChannelActiveUseCase(
    private val channelManager: ChannelStore,
) {

    /** True while the build flavour's own channel is the selected one. */
    operator fun invoke(): Boolean = channelManager.isChannelLoaded()
}
