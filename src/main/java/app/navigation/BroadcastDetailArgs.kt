/*
 * Rebuilds the broadcast detail screen's arguments from a Bundle. fromBundle either returns a
 * value holding a non-null Episode or throws; it never falls back to a default.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import nl.obleria.npo.domain.model.Episode
import java.io.Serializable

/**
 * The broadcast to show, passed under "episode".
 */
data class BroadcastDetailArgs(
    val broadcast: Episode
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BroadcastDetailArgs {
            // Set before reading so parcelled values are rebuilt with the app's class loader.
            bundle.classLoader = BroadcastDetailArgs::class.java.classLoader
            val episodeValue: Episode
            // No default exists, so a bundle without the key throws IllegalArgumentException.
            if (bundle.containsKey("episode")) {
                // This tests the declared Episode class, not the stored value, so every bundle
                // takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(Episode::class.java) ||
                    Serializable::class.java.isAssignableFrom(Episode::class.java)
                ) {
                    // bundle.get is untyped. A value of another class throws ClassCastException
                    // here, and a stored null fails this non-null cast as well.
                    episodeValue = bundle.get("episode") as Episode
                } else {
                    throw UnsupportedOperationException(Episode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"episode\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return BroadcastDetailArgs(episodeValue)
        }
    }
}
