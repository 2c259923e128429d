package auth

import repository.TokenRepository

class AccessTokenFetcher(private val tokenRepository: TokenRepository) {
    /**
     * Passes the channel slug to the repository unchanged.
     */
    suspend fun fetchAccessToken(channel: String) = tokenRepository.getLiveAudioTokenURL(channel)
}
