/*
 * Pages through the played tracks of a source by limit and offset; the list itself may be null.
 */
package repository

import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.PlayedTrack

interface PlayedTracksRepository {
    suspend fun getPlayedTracks(
        profileId: String,
        excludeSensitive: Boolean?,
        sourceId: String,
        limit: Int,
        offset: Int,
    ): DataContainer<List<PlayedTrack>?>
}
