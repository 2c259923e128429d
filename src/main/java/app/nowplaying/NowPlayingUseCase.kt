/*
 * Loads now-playing data for a channel by delegating straight to NowPlayingRepository.
 */
package app.nowplaying

import repository.NowPlayingRepository

class NowPlayingUseCase(private val nowPlayingRepository: NowPlayingRepository) {

    suspend fun loadNowPlaying(channel: String, withClassicalData: Boolean) =
        nowPlayingRepository.getNowPlayingData(channel, withClassicalData)

}
