package device

import app.state.UiState

/**
 * Hears which kind of network the device changed to.
 */
fun interface ConnectivityListener {
    fun onNetworkEvent(event: UiState.Present)
}

/**
 * Hears that audio became noisy (headphones unplugged).
 */
fun interface NoiseListener {
    fun onAudioEvent(event: UiState.Absent)
}

/**
 * Tells its listeners about network changes.
 */
interface NpoConnectivityManager {
    fun addListener(listener: ConnectivityListener)
    fun removeListener(listener: ConnectivityListener)
}

/**
 * Tells its listeners when audio becomes noisy.
 */
interface NpoNoiseManager {
    fun addListener(listener: NoiseListener)
    fun removeListener(listener: NoiseListener)
}
