package streamlink

import nl.telmelia.player.library.domain.extensions.TResult
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkResponse

/**
 * Asks the stream-link service for the stream that a player token gives.
 */
interface StreamLinkRepository {
    suspend fun fetchStreamLink(streamUrl: String?): TResult<StreamLinkResponse>
}
