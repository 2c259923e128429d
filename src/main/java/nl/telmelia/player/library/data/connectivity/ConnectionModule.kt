/*
 * Shares one noise manager and one connectivity manager, each made lazily through a provider
 * object, while the provide functions build new implementations from the stored context.
 * initializeDI must run before either provide function, because reading the lateinit context
 * earlier throws.
 */
package nl.telmelia.player.library.data.connectivity

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import implementations.NPOConnectivityManagerImpl
import implementations.NoiseManagerImpl
import nl.telmelia.player.library.connectivity.ConnectivityManagerProvider
import nl.telmelia.player.library.connectivity.NoiseManagerProvider
import device.NpoConnectivityManager
import device.NpoNoiseManager

@SuppressLint("StaticFieldLeak")
object ConnectionModule {
    @Volatile
    private lateinit var context: Context

    val npoNoiseManager: NpoNoiseManager by lazy(NoiseManagerProvider)

    val npoConnectivityManager: NpoConnectivityManager by lazy(ConnectivityManagerProvider)

    fun provideNoiseManager(): NpoNoiseManager {
        return NoiseManagerImpl(
            context
        )
    }

    fun provideNPOConnectivityManager(): NpoConnectivityManager {
        return NPOConnectivityManagerImpl(
            context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        )
    }

    fun initializeDI(context: Context) {
        // Only the first call stores a context; later calls are ignored.
        if (!this::context.isInitialized) {
            synchronized(this) {
                // Keeping the application context rather than the given one avoids holding an
                // Activity in this long-lived object.
                this.context = context.applicationContext
            }
        }
    }
}
