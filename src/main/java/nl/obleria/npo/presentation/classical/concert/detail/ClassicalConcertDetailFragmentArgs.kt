/*
 * Rebuilds the concert detail screen's navigation arguments from a Bundle; fromBundle returns them
 * only when both keys are present and throws otherwise.
 */
package nl.obleria.npo.presentation.classical.concert.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import nl.obleria.npo.domain.model.ClassicalConcert
import java.io.Serializable

/**
 * The concert to show, as passed under "classical_concert", or its id; both keys must be present.
 */
data class ClassicalConcertDetailFragmentArgs(
    val concert: ClassicalConcert?,
    val concertId: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassicalConcertDetailFragmentArgs {
            // Set before reading so parcelled values are rebuilt with the app's class loader.
            bundle.classLoader = ClassicalConcertDetailFragmentArgs::class.java.classLoader
            // The concert key is checked before the id, so a bundle missing both keys fails naming
            // "classical_concert", not "id".
            val classical_concertValue: ClassicalConcert?
            if (bundle.containsKey("classical_concert")) {
                if (Parcelable::class.java.isAssignableFrom(ClassicalConcert::class.java) ||
                    Serializable::class.java.isAssignableFrom(ClassicalConcert::class.java)
                ) {
                    // The cast is to a nullable type, so a key stored with a null value gives args
                    // whose concert is null.
                    classical_concertValue = bundle.get("classical_concert") as ClassicalConcert?
                } else {
                    throw UnsupportedOperationException(ClassicalConcert::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classical_concert\" is missing and " +
                        "does not have an android:defaultValue")
            }
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not " +
                        "have an android:defaultValue")
            }
            // Only the key's presence is checked: getString gives null for a stored null or for a
            // value that is not a String, so concertId can still be null.
            val idValue = bundle.getString("id")
            return ClassicalConcertDetailFragmentArgs(classical_concertValue, idValue)
        }
    }
}
