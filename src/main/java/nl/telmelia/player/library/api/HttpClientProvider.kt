/*
 * Builds a new OkHttpFactory on each call; ApiModule.applicationContext must be set first, and
 * null interceptors become an empty list.
 */
package nl.telmelia.player.library.api

import app.network.OkHttpFactory
import nl.telmelia.player.library.data.components.net.ApiModule

object HttpClientProvider : () -> OkHttpFactory {
    override fun invoke(): OkHttpFactory =
        OkHttpFactory(ApiModule.applicationContext!!, ApiModule.optionalInterceptors.orEmpty())
}
