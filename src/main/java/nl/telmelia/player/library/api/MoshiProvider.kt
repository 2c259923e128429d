/*
 * Returns whatever Moshi ApiModule.provideMoshi() yields, wrapped as a function object.
 */
package nl.telmelia.player.library.api

import com.squareup.moshi.Moshi
import nl.telmelia.player.library.data.components.net.ApiModule

object MoshiProvider : () -> Moshi {
    override fun invoke(): Moshi = ApiModule.provideMoshi()
}
