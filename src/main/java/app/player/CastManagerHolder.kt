package app.player

import android.content.Context
import app.context.AppContext
import app.time.NullSafety
import com.bitmovin.player.casting.BitmovinCastManager
import nl.telmelia.player.library.NPOPlayerLibrary
import v9.h_2

// Every cast call below only runs when the Play services check returns 0 (available).
internal object CastManagerHolder {
    /**
     * Each access initializes with the default id and namespace if not done yet, so callers need
     * not call initialize first.
     */
    private val castManager: BitmovinCastManager
        get() {
            if (!BitmovinCastManager.isInitialized()) {
                initialize()
            }

            return BitmovinCastManager.getInstance()
        }

    fun isCastEnabled(): Boolean {
        return if (h_2.m().g(AppContext.applicationContext) == 0) {
            // A failure while reading the connection state counts as not connected.
            NullSafety.runOrNullOnError { castManager.isConnected } ?: false
        } else {
            false
        }
    }

    /**
     * An initialization error is swallowed; the manager then stays uninitialized, so the next
     * castManager access tries again.
     */
    fun initialize(applicationId: String = NPOPlayerLibrary.getCastApplicationId(), messageNameSpace: String = "urn:x-cast:com.bitmovin.player.caf") {
        if (h_2.m().g(AppContext.applicationContext) == 0) {
            NullSafety.runOrUnitOnError { BitmovinCastManager.initialize(applicationId, messageNameSpace) }
        }
    }

    fun setContext(context: Context) {
        if (h_2.m().g(AppContext.applicationContext) == 0) {
            NullSafety.runOrUnitOnError { castManager.updateContext(context) }
        }
    }

    fun startCasting() {
        if (h_2.m().g(AppContext.applicationContext) == 0) {
            NullSafety.runOrUnitOnError { castManager.showDialog() }
        }
    }

    fun stopCasting() {
        if (h_2.m().g(AppContext.applicationContext) == 0) {
            NullSafety.runOrUnitOnError { castManager.disconnect() }
        }
    }
}
