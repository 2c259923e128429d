/*
 * Builds a fixed channel list from a string-array resource and keeps two state flows: the selected
 * channel, and extra theme channels fetched through the use case. Each channel's fields come from
 * resources whose names are derived from its id. setChannel emits the selection, then fetches
 * theme channels if the selected slug is missing from the fetched list. Lookups search both lists
 * together.
 */
package nl.obleria.npo.data.manager

import android.content.Context
import resources.ArrayIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.messages.model.MessageItem
import app.prefs.ChannelStore
import usecase.GetThemeChannelsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import nl.obleria.npo.domain.model.Channel

class ChannelManagerImpl(
    private val context: Context,
    private val getThemeChannelsUseCase: GetThemeChannelsUseCase,
    private val buildConfigProvider: MessageItem,
    private val ioDispatcher: CoroutineDispatcher,
) : ChannelStore {
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    private val channelIds = context.resources.getStringArray(ArrayIds.channelIds)
        .toList()

    /**
     * Built eagerly at construction. A missing logo drawable throws IllegalStateException, and a
     * missing string makes the null!! throw NullPointerException.
     */
    private val channels = channelIds.map { id -> buildChannel(id) }
    private val channelsState = MutableStateFlow(emptyList<Channel>())

    /**
     * Must be declared after channels, because currentChannel() reads it. Starts as null when no
     * play store link matches.
     */
    private val currentChannelState = MutableStateFlow(currentChannel())

    // Loads the theme channels when the current channel is not among them yet
    private fun checkForThemeChannels() {
        // When no channel is selected, the slug compared here is "". A fetch runs only while the
        // slug is absent, and its result replaces the whole fetched list.
        if (channelsFlow().value.none { it.slug == currentChannelSlug() })
            scope.launch {
                val result = getThemeChannelsUseCase(currentChannelSlug())
                channelsFlow().value = result.data
            }
    }

    private fun defaultChannelSlug() = currentChannel()?.slug ?: ""

    private fun currentChannelSlug() = channelFlow().value?.slug ?: ""

    private fun getLogoResourceId(resourceName: String): Int {
        val resourceId = context.resources.getIdentifier(
            resourceName, "drawable", context.packageName
        )

        if (resourceId <= 0) {
            throw IllegalStateException("Channel logo not found for ID: $resourceName")
        }

        return resourceId
    }

    private fun getStringResource(resourceName: String): String {
        return try {
            val resourceId =
                context.resources.getIdentifier(resourceName, "string", context.packageName)

            context.getString(resourceId)
        } catch (e: Exception) {
            null
        }!!
    }

    private fun buildChannel(slug: String): Channel {
        // Resource names cannot contain hyphens, so id a-b looks up channel_name_a_b.
        val channelSlug = slug.replace("-", "_")

        return Channel(
            slug,
            getStringResource("channel_name_$channelSlug"),
            getStringResource("channel_slug_$channelSlug"),
            packageName = getStringResource("channel_package_name_$channelSlug"),
            logo = getLogoResourceId("channel_logo_$channelSlug"),
            playStoreAppName = getStringResource("channel_play_store_app_name_$channelSlug"),
            playStoreLink = getStringResource("channel_play_store_link_$channelSlug")
        )
    }

    /**
     * isThemeChannel is true for every slug other than the app's own channel. The copy leaves both
     * lists unchanged.
     */
    override fun findChannel(slug: String) =
        (channels + channelsFlow().value).find { it.slug == slug }
            ?.copy(isThemeChannel = slug != defaultChannelSlug())


    // The app's own channel is the one whose Play Store link matches the build's label
    override fun currentChannel(): Channel? {
        return channels.find {
            val label = if (buildConfigProvider.isMuted()) "radio6" else buildConfigProvider.getLabel()
            it.playStoreLink.contains(label, ignoreCase = true)
        }
    }

    override fun channelFlow() = currentChannelState

    override fun channelsFlow() = channelsState

    override fun channels() = channels + channelsFlow().value

    override fun setChannel(current: Channel) {
        // Emitting first lets checkForThemeChannels read the new slug.
        scope.launch {
            channelFlow().emit(current)
            checkForThemeChannels()
        }
    }

    override fun channelId() = if (buildConfigProvider.isMuted()) "soulenjazz" else if (buildConfigProvider.isActive()) "sterrennl" else ""

    /**
     * True only when the selection equals the app's own channel.
     */
    override fun isChannelLoaded() = channelFlow().value == currentChannel()
}
