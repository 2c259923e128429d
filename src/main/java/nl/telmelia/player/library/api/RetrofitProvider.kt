/*
 * Exposes ApiModule.provideRetrofitFactory() as a no-argument function returning a
 * RetrofitFactory.
 */
package nl.telmelia.player.library.api

import app.network.RetrofitFactory
import nl.telmelia.player.library.data.components.net.ApiModule

object RetrofitProvider : () -> RetrofitFactory {
    override fun invoke(): RetrofitFactory = ApiModule.provideRetrofitFactory()
}
