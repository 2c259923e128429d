package usecase

import app.prefs.ChannelStore

class GetBuildFlavorChannelSlug(
    private val channelManager: ChannelStore,
) {

    /** The slug of the build flavour's own channel, "" when no bundled channel matches it. */
    operator fun invoke(): String = channelManager.currentChannel()?.slug ?: ""
}
