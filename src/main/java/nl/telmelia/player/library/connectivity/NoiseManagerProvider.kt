/*
 * Exposes ConnectionModule.provideNoiseManager() as a no-argument function yielding an
 * NpoNoiseManager.
 */
package nl.telmelia.player.library.connectivity

import device.NpoNoiseManager
import nl.telmelia.player.library.data.connectivity.ConnectionModule

object NoiseManagerProvider : () -> NpoNoiseManager {
    override fun invoke(): NpoNoiseManager = ConnectionModule.provideNoiseManager()
}
