package nl.telmelia.player.library.connectivity

import nl.telmelia.player.library.data.connectivity.ConnectionModule

/**
 * This object stores nothing; every call delegates to ConnectionModule.provideNoiseManager.
 */
object NoiseManagerProvider : () -> Any? {
    override fun invoke(): Any? = ConnectionModule.provideNoiseManager()
}
