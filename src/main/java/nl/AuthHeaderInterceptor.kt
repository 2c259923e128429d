package nl

import auth2.AccessTokenProvider
import auth2.RefreshTokenProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the Authorization and X-Npoplayer-Environment headers to every request.
 * A missing authorization value is sent as an empty header.
 */
internal class AuthHeaderInterceptor(
    private val getBasicAuth: AccessTokenProvider,
    private val getPlayerEnvironmentHeader: RefreshTokenProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()

        // The token is read on every request, so each call sends the provider's current value.
        val token = getBasicAuth.accessToken

        // addHeader appends rather than replaces, so a request that already has either header is
        // sent with two values for it.
        val request = builder
            .addHeader("Authorization", token ?: "")
            .addHeader("X-Npoplayer-Environment", getPlayerEnvironmentHeader.refreshToken)
            .build()

        return chain.proceed(request)
    }
}
