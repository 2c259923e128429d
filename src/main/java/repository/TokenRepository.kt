/*
 * Fetches token data for a channel's live stream, with separate calls for video and audio.
 */
package repository

import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.TokenData

interface TokenRepository {
    suspend fun getLiveVideoTokenURL(channel: String): DataContainer<TokenData>

    suspend fun getLiveAudioTokenURL(channel: String): DataContainer<TokenData>
}
