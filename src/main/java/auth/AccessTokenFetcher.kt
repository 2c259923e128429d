package auth

import repository.TokenRepository

class AccessTokenFetcher(private val tokenRepository: TokenRepository) {
    /**
     * Passes serviceKey to the repository unchanged, including null.
     */
    suspend fun fetchAccessToken(serviceKey: String?) = tokenRepository.fetchAccessToken(serviceKey)
}
