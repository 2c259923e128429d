/*
 * Exposes ConnectionModule.provideNPOConnectivityManager() as a no-argument function, so callers
 * can pass the manager supplier around as a value.
 */
package nl.telmelia.player.library.connectivity

import device.NpoConnectivityManager
import nl.telmelia.player.library.data.connectivity.ConnectionModule

object ConnectivityManagerProvider : () -> NpoConnectivityManager {
    override fun invoke(): NpoConnectivityManager = ConnectionModule.provideNPOConnectivityManager()
}
