/*
 * Turns the first channel entry of a theme-channels query result into a flat list of domain
 * channels, ordered parent, the channel itself, then its children. Missing text fields become
 * empty strings, and any elements after the first are never read.
 */
package app.mapper

import app.graphql.GetThemeChannelsQuery
import nl.obleria.npo.domain.model.Channel

class ChannelMapper {

    fun parseChannels(items: List<GetThemeChannelsQuery.Channel2?>): List<Channel?> {
        // An empty input list or a null first element both give an empty result.
        val channel2 = items.firstOrNull()
            ?: return emptyList()

        val channelFields = channel2.channelFields
            ?: return emptyList()

        // Parent and self entries are null when their source is absent, which is why the element
        // type is nullable. distinct() then drops repeats using Channel's equals.
        return (listOf(
            channelFields.parent?.let {
                Channel(
                    it.slug ?: "",
                    it.name ?: "",
                    it.slug ?: "",
                    true,
                    "",
                    0,
                    "",
                    ""
                )
            },
            channelFields.name?.let {
                Channel(
                    channelFields.slug ?: "",
                    it,
                    channelFields.slug ?: "",
                    false,
                    "",
                    0,
                    "",
                    ""
                )
            }
        ) + channelFields.children?.mapNotNull {
            // The lambda never returns null, so a null child still yields a Channel with empty
            // slug and name.
            Channel(
                it?.slug ?: "",
                it?.name ?: "",
                it?.slug ?: "",
                true,
                "",
                0,
                "",
                ""
            )
        }.orEmpty()).distinct()
    }
}
