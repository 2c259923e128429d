/*
 * Builds the network clients for the app. Two Apollo GraphQL clients target the current
 * environment's graphQlApi, and each gets its own OkHttp client with the auth header interceptor.
 * The two differ only in the normalized memory cache. Separately, the logging interceptor feeds
 * createOkHttpClient, whose disk-cached client feeds the Retrofit instance for
 * messagingProfileUrl.
 */
package app.di

import android.content.Context
import app.providers.EnvironmentTypeProvider
import auth2.AccessTokenProvider
import auth2.RefreshTokenProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.apollographql.apollo3.network.okHttpClient
import io.sentry.apollo3.sentryTracing
import kotlinx.serialization.json.Json
import nl.AuthHeaderInterceptor
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class NetworkModule {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the upper bound for the HTTP disk cache in the app's
     * cache directory.
     */
    private val cacheSizeBytes: Int = 10 * 1024 * 1024
    /**
     * This value sets the connect and read timeouts of every OkHttp client built here, while write
     * and call timeouts keep the OkHttp defaults.
     */
    private val timeoutSeconds = 15L
    /**
     * The same factory is passed to every client from createApolloClient, and cached records
     * expire after 600,000 ms.
     */
    private val cachePolicy = MemoryCacheFactory(expireAfterMillis = TimeUnit.MINUTES.toMillis(10))

    fun createApolloClient(
        getBasicAuth: AccessTokenProvider,
        getPlayerEnvironmentHeader: RefreshTokenProvider,
        getCurrentEnvironment: EnvironmentTypeProvider
    ): ApolloClient {
        // The server URL is read from the environment only when the client is built, so a later
        // environment switch needs a new client.
        return ApolloClient.Builder().serverUrl(getCurrentEnvironment.getEnvironmentType().graphQlApi)
            .sentryTracing()
            .okHttpClient(
                OkHttpClient.Builder()
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .addInterceptor(AuthHeaderInterceptor(getBasicAuth, getPlayerEnvironmentHeader))
                    .build())
            .normalizedCache(cachePolicy)
            .build()
    }

    fun createOkHttpClient(
        context: Context,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        val cache = Cache(context.cacheDir, cacheSizeBytes.toLong())
        return OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .cache(cache)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // At BODY level, headers and full request and response bodies of every call through
            // createOkHttpClient's client are logged.
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    fun createMessagingService(
        httpClient: OkHttpClient,
        getCurrentEnvironment: EnvironmentTypeProvider
    ): Retrofit {
        val mediaType = "application/json".toMediaType()
        // Converters use the default Json configuration, so a response with keys the target class
        // lacks fails to decode.
        val messagingService = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(getCurrentEnvironment.getEnvironmentType().messagingProfileUrl)
            .addConverterFactory(Json.asConverterFactory(mediaType))
            .build()
        return messagingService
    }

    fun createApolloClientWithoutCache(
        getBasicAuth: AccessTokenProvider,
        getPlayerEnvironmentHeader: RefreshTokenProvider,
        getCurrentEnvironment: EnvironmentTypeProvider
    ): ApolloClient {
        // This mirrors createApolloClient but omits normalizedCache, so query results are not kept
        // in a normalized cache.
        return ApolloClient.Builder().serverUrl(getCurrentEnvironment.getEnvironmentType().graphQlApi)
            .sentryTracing()
            .okHttpClient(
                OkHttpClient.Builder()
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .addInterceptor(AuthHeaderInterceptor(getBasicAuth, getPlayerEnvironmentHeader))
                    .build())
            .build()
    }
}
