package nl.obleria.npo.domain.model

import java.io.Serializable

/**
 * Serialized along with RadioProgrammes, which holds one in radioPhotoAssets.
 */
data class RadioPhotoAssets (
    val url: String? = null
) : Serializable {
    companion object {
        /** The serial version UID of this class. Needed for serialization. */
        private const val serialVersionUID = 2L
    }
}
