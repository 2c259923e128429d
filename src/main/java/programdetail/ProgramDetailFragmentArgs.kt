package programdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import nl.obleria.npo.domain.model.Program
import java.io.Serializable

/**
 * The programme to show, as passed under "program", or its id; both keys must be present.
 */
data class ProgramDetailFragmentArgs(
    val program: Program?,
    val programId: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramDetailFragmentArgs {
            // Set before reading so parcelled values are rebuilt with the app's class loader.
            bundle.classLoader = ProgramDetailFragmentArgs::class.java.classLoader
            val programValue: Program?
            if (bundle.containsKey("program")) {
                // A Bundle can only hold this type as Parcelable or Serializable; otherwise this
                // throws.
                if (Parcelable::class.java.isAssignableFrom(Program::class.java) ||
                    Serializable::class.java.isAssignableFrom(Program::class.java)
                ) {
                    programValue = bundle.get("program") as Program?
                } else {
                    throw UnsupportedOperationException(Program::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"program\" is missing and " +
                        "does not have an android:defaultValue")
            }
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not " +
                        "have an android:defaultValue")
            }
            val idValue = bundle.getString("id")
            return ProgramDetailFragmentArgs(programValue, idValue)
        }
    }
}
