package app.playedtracks

import repository.PlayedTracksRepository

class PlayedTracksLoader(private val playedTracksRepository: PlayedTracksRepository) {

    private val pageSize = 25

    /**
     * When pageSize is omitted, each fetch asks for 25 items. Pages count from 1.
     */
    suspend fun fetchPlayedTracks(slug: String, isLive: Boolean, from: String, pageNumber: Int, pageSize: Int = this.pageSize) =
        playedTracksRepository.getPlayedTracks(slug, isLive, from, pageSize, pageNumber)
}
