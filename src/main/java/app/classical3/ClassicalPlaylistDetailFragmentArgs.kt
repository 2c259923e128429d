package app.classical3

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The id of the classical playlist to show.
 */
data class ClassicalPlaylistDetailFragmentArgs(
    val id: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassicalPlaylistDetailFragmentArgs {
            // Set before reading so parcelled values are rebuilt with the app's class loader.
            bundle.classLoader = ClassicalPlaylistDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not " +
                        "have an android:defaultValue")
            }
            val idValue = bundle.getString("id")
            return ClassicalPlaylistDetailFragmentArgs(idValue)
        }
    }
}
