package nl.obleria.npo.domain.model

import java.io.Serializable

/**
 * Serializing an instance also serializes each Broadcaster and the photo assets, so they must be
 * serializable.
 */
data class RadioProgrammes (
    val name: String? = null,
    val id: String? = null,
    val slug: String? = null,
    val coreBroadcasters: List<Broadcaster>? = null,
    val radioPhotoAssets: RadioPhotoAssets? = null
) : Serializable {
    companion object {
        /** The serial version UID of this class. Needed for serialization. */
        private const val serialVersionUID = 22L
    }
}
