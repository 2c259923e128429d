/*
 * Carries the context, whose cache directory is used, and interceptors for service clients.
 */
package app.network

import android.content.Context
import okhttp3.Interceptor

class OkHttpFactory(
    val context: Context,
    val optionalInterceptors: List<Interceptor>
)
