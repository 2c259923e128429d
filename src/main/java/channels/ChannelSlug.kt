package channels

import app.prefs.ChannelStore

class ChannelSlug(
    private val channelManager: ChannelStore,
) {

    /** The slug of the channel selected now, "" before one is selected. */
    operator fun invoke(): String = channelManager.channelFlow().value?.slug ?: ""
}
