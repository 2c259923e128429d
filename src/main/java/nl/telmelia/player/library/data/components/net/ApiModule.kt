/*
 * Holds process-wide networking objects: a Moshi instance, an HTTP client factory, a Retrofit
 * factory, a service creator and a response mapper, each built once on first access by a lazy
 * delegate with a provider object as its initializer. The provide functions chain together: the
 * service creator wraps the Retrofit factory, which combines Moshi with the HTTP client factory.
 * initializeDI records the context and interceptors in public fields.
 */
package nl.telmelia.player.library.data.components.net

import android.content.Context
import app.network.OkHttpFactory
import app.network.RetrofitFactory
import app.network.ServiceCreator
import network.ResponseMapper
import com.squareup.moshi.Moshi
import java.util.Date
import nl.telmelia.player.library.api.ApiFactoryProvider
import nl.telmelia.player.library.api.ResponseMapperProvider
import nl.telmelia.player.library.api.HttpClientProvider
import nl.telmelia.player.library.api.MoshiProvider
import nl.telmelia.player.library.api.RetrofitProvider
import okhttp3.Interceptor
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object ApiModule {

    @Volatile
    @JvmField
    var applicationContext: Context? = null

    @JvmField
    var optionalInterceptors: List<Interceptor>? = null

    private val okHttpFactory: OkHttpFactory by lazy(HttpClientProvider)

    private val retrofitFactory: RetrofitFactory by lazy(RetrofitProvider)

    val apiFactory: ServiceCreator by lazy(ApiFactoryProvider)

    val responseMapper: ResponseMapper by lazy(ResponseMapperProvider)

    val moshi: Moshi by lazy(MoshiProvider)

    fun provideApiFactory(): ServiceCreator {
        return ServiceCreator(retrofitFactory)
    }

    fun provideRetrofitFactory(): RetrofitFactory {
        // Reading moshi and okHttpFactory here runs their lazy initialization if it has not run
        // yet.
        return RetrofitFactory(moshi, okHttpFactory)
    }

    fun provideMoshi(): Moshi {
        // nullSafe lets a JSON null map to a null Date rather than fail.
        return Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    fun initializeDI(applicationContext: Context, interceptors: List<Interceptor>?) {
        if (this.applicationContext == null) {
            synchronized(this) {
                this.applicationContext = applicationContext
            }
        }
        // Unlike the context, interceptors are replaced on every call, and null is stored as an
        // empty list.
        this.optionalInterceptors = interceptors ?: emptyList()
    }
}
