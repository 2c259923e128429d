/*
 * Tracks whether the default network is up and whether it is metered. Construction registers a
 * default-network callback with the connectivity manager. The callback writes CONNECTED or
 * DISCONNECTED into the state flow and records the metered flag, and the query methods read both.
 * Call unregister to drop the callback.
 */
package app.fullscreen

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.extensions.connectivityManager
import kotlinx.coroutines.flow.MutableStateFlow
import nl.obleria.npo.domain.model.ConnectivityState

class ConnectivityMonitor(
    private val context: Context,
) {

    /**
     * Starts as DISCONNECTED until the system reports an available default network.
     */
    val state = MutableStateFlow(ConnectivityState.DISCONNECTED)

    private var registered: Boolean = false
    private var metered = false

    private val connectivityManager = context.connectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            state.value = ConnectivityState.CONNECTED
        }

        override fun onLost(network: Network) {
            state.value = ConnectivityState.DISCONNECTED
        }

        override fun onUnavailable() {
            state.value = ConnectivityState.DISCONNECTED
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities,
        ) {
            val isMeteredConnection =
                !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            // The flag keeps its value after a disconnect, and isMeteredConnection masks it with
            // isConnected.
            metered = isMeteredConnection
        }
    }

    init {
        if (!registered) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
            registered = true
        }
    }

    fun isConnected(): Boolean {
        return state.value == ConnectivityState.CONNECTED
    }

    fun isMeteredConnection(): Boolean {
        return isConnected() && metered
    }

    fun unregister() {
        // The guard turns a second unregister into a no-op instead of passing an already-removed
        // callback to the manager.
        if (registered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            registered = false
        }
    }
}
