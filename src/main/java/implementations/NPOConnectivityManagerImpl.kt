/*
 * Shares one network callback among any number of listeners. The first addListener registers it
 * with the system, and removing the last listener unregisters it. Each capability change or loss
 * of the default network is passed to every listener as a UiState value.
 */
package implementations

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.state.UiState
import device.ConnectivityListener
import device.NpoConnectivityManager
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Follows the device's default network while it has listeners: a cellular network is Loading, an
 * unmetered Wi-Fi network Failure, a metered Wi-Fi network Refreshing, and no network Success.
 */
class NPOConnectivityManagerImpl(
    private val connectivityManager: ConnectivityManager,
) : NpoConnectivityManager {
    /**
     * Copy-on-write, so callbacks on the system's thread can iterate while listeners are added or
     * removed.
     */
    private val listeners = CopyOnWriteArraySet<ConnectivityListener>()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            val event = when {
                // Cellular is checked first, so a network that is both cellular and unmetered
                // reports Loading.
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> UiState.Present.Loading
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) -> UiState.Present.Failure
                else -> UiState.Present.Refreshing
            }
            listeners.forEach { it.onNetworkEvent(event) }
        }

        override fun onLost(network: Network) {
            listeners.forEach { it.onNetworkEvent(UiState.Present.Success) }
        }
    }

    override fun addListener(listener: ConnectivityListener) {
        // Checked before adding, so only the first listener registers the callback; registering
        // the same callback twice would throw.
        if (listeners.isEmpty()) connectivityManager.registerDefaultNetworkCallback(callback)
        listeners.add(listener)
    }

    override fun removeListener(listener: ConnectivityListener) {
        // Unregisters only when a listener was actually removed and the set is now empty, so
        // removing an unknown listener never unregisters.
        if (listeners.remove(listener) && listeners.isEmpty()) connectivityManager.unregisterNetworkCallback(callback)
    }
}
