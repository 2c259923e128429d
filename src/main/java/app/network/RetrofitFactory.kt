/*
 * Bundles the Moshi instance and OkHttpFactory that ServiceCreator builds services from.
 */
package app.network

import com.squareup.moshi.Moshi

class RetrofitFactory(
    val moshi: Moshi,
    val okHttpFactory: OkHttpFactory
)
