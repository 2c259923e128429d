package nl.telmelia.player.library.api

import nl.telmelia.player.library.data.components.net.ApiModule

/**
 * This object stores nothing; every call delegates to ApiModule.provideRetrofitFactory.
 */
object RetrofitProvider : () -> Any? {
    override fun invoke(): Any? = ApiModule.provideRetrofitFactory()
}
