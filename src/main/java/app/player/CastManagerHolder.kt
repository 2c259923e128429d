/*
 * Wraps the Bitmovin cast manager singleton behind a Google Play services availability check. Each
 * entry point asks GoogleApiAvailability first and does nothing, or reports false, when the result
 * is not SUCCESS. The castManager getter initializes the singleton on first use with
 * initialize()'s defaults, so callers need not call initialize themselves. Calls into the manager
 * run inside NullSafety helpers.
 */
package app.player

import android.content.Context
import appcontext.AppContext
import app.time.NullSafety
import com.bitmovin.player.casting.BitmovinCastManager
import nl.telmelia.player.library.NPOPlayerLibrary
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

// Every cast call below only runs when the Play services check returns SUCCESS (available).
internal object CastManagerHolder {
    /**
     * When isInitialized() is false, initialize() runs first, so getInstance() is only reached
     * after an initialize attempt.
     */
    val castManager: BitmovinCastManager
        get() {
            if (!BitmovinCastManager.isInitialized()) {
                initialize()
            }

            return BitmovinCastManager.getInstance()
        }

    fun isCastEnabled(): Boolean {
        return if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppContext.applicationContext) == ConnectionResult.SUCCESS) {
            // The cast to Boolean? lets a null result from runOrNullOnError turn into false, so
            // callers always get a plain Boolean.
            NullSafety.runOrNullOnError { castManager.isConnected } as Boolean? ?: false
        } else {
            false
        }
    }

    /**
     * The castManager getter calls this with both defaults. An explicit call can pass another
     * application id or namespace, but only while Play services are available.
     */
    fun initialize(applicationId: String = NPOPlayerLibrary.defaultCastApplicationID, messageNameSpace: String = "urn:x-cast:com.bitmovin.player.caf") {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppContext.applicationContext) == ConnectionResult.SUCCESS) {
            NullSafety.runOrUnitOnError { BitmovinCastManager.initialize(applicationId, messageNameSpace) }
        }
    }

    fun setContext(context: Context) {
        // The check uses the application context, not the context being handed to the manager.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppContext.applicationContext) == ConnectionResult.SUCCESS) {
            NullSafety.runOrUnitOnError { castManager.updateContext(context) }
        }
    }

    fun startCasting() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppContext.applicationContext) == ConnectionResult.SUCCESS) {
            // Opens the cast dialog, from which casting is started.
            NullSafety.runOrUnitOnError { castManager.showDialog() }
        }
    }

    fun stopCasting() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppContext.applicationContext) == ConnectionResult.SUCCESS) {
            NullSafety.runOrUnitOnError { castManager.disconnect() }
        }
    }
}
