package app.playedtracks

import repository.PlayedTracksRepository

class PlayedTracksLoader(private val playedTracksRepository: PlayedTracksRepository) {

    private val pageSize = 25

    /**
     * When pageSize is omitted, each fetch asks for 25 items.
     */
    suspend fun fetchPlayedTracks(slug: String?, isLive: Boolean, from: String?, startIndex: Int, pageSize: Int = this.pageSize) =
        playedTracksRepository.fetchPlayedTracks(slug, isLive, from, startIndex, pageSize)
}
