package app.flavor

import app.prefs.ChannelStore

class BuildFlavorSlugProvider(
    private val channelManager: ChannelStore,
) {

    fun getAnalyticsSlug(): String = channelManager.channelId()
}
