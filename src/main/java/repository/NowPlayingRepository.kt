/*
 * Gives the programme and the track now playing on a channel; either may be null.
 */
package repository

import nl.obleria.npo.domain.model.PlayedTrack
import nl.obleria.npo.domain.model.Program

interface NowPlayingRepository {
    suspend fun getNowPlayingData(channel: String, withClassicalData: Boolean?): Pair<Program?, PlayedTrack?>
}
