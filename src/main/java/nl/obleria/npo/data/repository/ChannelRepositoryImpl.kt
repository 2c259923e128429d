/*
 * Loads the theme channels for a given channel over GraphQL and maps them to domain channels. On
 * any exception it logs and returns an empty list together with the exception.
 */
package nl.obleria.npo.data.repository

import app.graphql.GetThemeChannelsQuery
import timber.log.Timber
import app.mapper.ChannelMapper
import nl.obleria.npo.domain.model.Channel
import nl.obleria.npo.domain.model.DataContainer
import com.apollographql.apollo3.ApolloClient
import xl.ChannelRepository

class ChannelRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val themeChannelsMapper: ChannelMapper
) : ChannelRepository {

    override suspend fun getThemeChannels(channel: String): DataContainer<List<Channel>> {
        return try {
            val query = GetThemeChannelsQuery(channel = channel)
            val response = apolloClient.query(query).execute()
            val channels = response.data?.coreChannels?.data ?: emptyList()
            val mappedChannels = themeChannelsMapper.parseChannels(channels)
            // Nulls are filtered from the mapper's output, so parseChannels receives the raw list
            // and any null entries it returns are dropped here.
            DataContainer(mappedChannels.filterNotNull())
        } catch (e: Exception) {
            Timber.d(e)
            DataContainer(emptyList(), e)
        }
    }

}
