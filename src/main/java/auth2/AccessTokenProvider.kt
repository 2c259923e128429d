package auth2

import app.config2.ApiConfig

/**
 * Class to get an access token
 */

class AccessTokenProvider(private val authManager: ApiConfig) {

  /**
   * Read from the config on every access, never cached; null when the environment sends no
   * authorization.
   */
  val accessToken: String?
    get() {
      val accessToken = authManager.baseUrl
      return accessToken
    }
}
