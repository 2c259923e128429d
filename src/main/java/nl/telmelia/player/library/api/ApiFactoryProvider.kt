/*
 * Supplies a ServiceCreator on each call by delegating to ApiModule.provideApiFactory().
 */
package nl.telmelia.player.library.api

import app.network.ServiceCreator
import nl.telmelia.player.library.data.components.net.ApiModule

object ApiFactoryProvider : () -> ServiceCreator {
    override fun invoke(): ServiceCreator = ApiModule.provideApiFactory()
}
