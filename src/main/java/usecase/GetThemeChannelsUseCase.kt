/*
 * Suspends to fetch a channel's theme channels, wrapped in a DataContainer, from
 * ChannelRepository.
 */
package usecase

import xl.ChannelRepository

class GetThemeChannelsUseCase(
    private val channelRepository: ChannelRepository,
) {

    suspend operator fun invoke(channel: String) = channelRepository.getThemeChannels(channel)
}
