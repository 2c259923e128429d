package auth

import repository.TokenRepository

class RefreshTokenFetcher(private val tokenRepository: TokenRepository) {
    /**
     * Passes serviceKey to the repository unchanged, including null.
     */
    suspend fun fetchRefreshToken(serviceKey: String?) = tokenRepository.fetchRefreshToken(serviceKey)
}
