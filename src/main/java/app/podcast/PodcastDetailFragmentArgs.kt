/*
 * Holds the podcast detail screen's arguments and rebuilds them from a navigation Bundle.
 * fromBundle requires both the "podcast" and "id" keys to be present, though either value may be
 * null. It reads the podcast as a Parcelable or Serializable object and the id as a string, then
 * builds the data class from the two.
 */
package app.podcast

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.obleria.npo.domain.model.Podcast

data class PodcastDetailFragmentArgs(
    val podcast: Podcast?,
    val id: String?
) : NavArgs {
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastDetailFragmentArgs {
            // Lets the Bundle resolve the Podcast class when it reads the stored object.
            bundle.classLoader = PodcastDetailFragmentArgs::class.java.classLoader
            var podcast: Podcast?
            val id: String?
            if (bundle.containsKey("podcast")) {
                // Checked at runtime; if Podcast is neither type, reading throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Podcast::class.java) ||
                    Serializable::class.java.isAssignableFrom(Podcast::class.java)
                ) {
                    podcast = bundle.get("podcast") as Podcast?
                } else {
                    throw UnsupportedOperationException(
                        Podcast::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // A missing key throws, while a key holding null yields a null podcast.
                throw IllegalArgumentException("Required argument \"podcast\" is missing and does not have an android:defaultValue")
            }
            // The same rule applies to id: the key is required, a null value is allowed.
            if (bundle.containsKey("id")) {
                id = bundle.getString("id")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return PodcastDetailFragmentArgs(podcast, id)
        }
    }
}
