/*
 * Turns a base URL and an interface type into a Retrofit service. A lazily built base OkHttpClient
 * holds the disk cache. Each service gets a client derived from it, with 30-second timeouts, the
 * OkHttpFactory interceptors and Moshi conversion. Retrofit rejects a base URL that does not end
 * in '/'.
 */
package app.network

import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

class ServiceCreator(
    val retrofitFactory: RetrofitFactory
) {

    /**
     * Built on the first createService call, so the cache directory is read only then.
     */
    private val baseClient: OkHttpClient by lazy {
        // 10L * 1024 * 1024 sets a 10,485,760-byte cache limit.
        OkHttpClient.Builder()
            .cache(Cache(retrofitFactory.okHttpFactory.context.cacheDir, 10L * 1024 * 1024))
            .build()
    }

    /**
     * Each call builds a new Retrofit and a new OkHttpClient with its own timeouts and
     * interceptors, sharing one cache and connection pool.
     */
    fun <T : Any> createService(baseUrl: String, kClass: KClass<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(retrofitFactory.moshi))
        .client(
            baseClient.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .apply {
                    interceptors().addAll(retrofitFactory.okHttpFactory.optionalInterceptors)
                }
                .build()
        )
        .build()
        .create(kClass.java)
}
