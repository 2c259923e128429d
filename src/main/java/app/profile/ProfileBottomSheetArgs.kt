/*
 * Rebuilds the profile sheet's arguments from a Bundle. fromBundle returns a
 * ProfileBottomSheetArgs with a non-null flow or throws.
 */
package app.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import nl.obleria.npo.domain.model.ProfileBottomSheetFlow
import java.io.Serializable

/**
 * Why the profile sheet opens (register, edit), passed under "flow".
 */
data class ProfileBottomSheetArgs(
    val flow: ProfileBottomSheetFlow
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileBottomSheetArgs {
            // Set before reading so parcelled values are rebuilt with the app's class loader.
            bundle.classLoader = ProfileBottomSheetArgs::class.java.classLoader
            val flowValue: ProfileBottomSheetFlow
            // The key is required. Without it, fromBundle throws IllegalArgumentException instead
            // of picking some flow.
            if (bundle.containsKey("flow")) {
                // Checks the ProfileBottomSheetFlow class itself, so the outcome is the same for
                // every bundle. An enum class would pass through the Serializable test.
                if (Parcelable::class.java.isAssignableFrom(ProfileBottomSheetFlow::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProfileBottomSheetFlow::class.java)
                ) {
                    // A value of the wrong type stored under "flow" throws ClassCastException, and
                    // a stored null fails this non-null cast too.
                    flowValue = bundle.get("flow") as ProfileBottomSheetFlow
                } else {
                    throw UnsupportedOperationException(ProfileBottomSheetFlow::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"flow\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return ProfileBottomSheetArgs(flowValue)
        }
    }
}
