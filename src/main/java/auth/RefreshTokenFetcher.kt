package auth

import repository.TokenRepository

class RefreshTokenFetcher(private val tokenRepository: TokenRepository) {
    /**
     * Passes the channel slug to the repository unchanged.
     */
    suspend fun fetchRefreshToken(channel: String) = tokenRepository.getLiveVideoTokenURL(channel)
}
