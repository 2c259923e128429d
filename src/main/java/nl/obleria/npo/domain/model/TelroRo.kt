package nl.obleria.npo.domain.model

import java.io.Serializable

/**
 * All fields are optional; a set classicalData is written out with the track, so it must be
 * serializable.
 */
data class TelroRo (
    val id: String? = null,
    val slug: String? = null,
    val artist: String? = null,
    val name: String? = null,
    val summary: String? = null,
    val coverURL: String? = null,
    val classicalData: ClassicalData? = null
) : Serializable {
    companion object {
        /** The serial version UID of this class. Needed for serialization. */
        private const val serialVersionUID = 30L
    }
}
