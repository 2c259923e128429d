/*
 * Returns the config's apiKey as the refresh token, read on each access.
 */
package auth2

import app.config2.ApiConfig

class RefreshTokenProvider(private val authManager: ApiConfig) {

  val refreshToken: String
    get() {
      val refreshToken = authManager.apiKey
      return refreshToken
    }
}
