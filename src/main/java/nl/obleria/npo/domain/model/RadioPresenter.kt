package nl.obleria.npo.domain.model

import java.io.Serializable

/**
 * Every field has a default, so a no-argument constructor exists.
 */
data class RadioPresenter (
    val name: String? = null
) : Serializable {
    companion object {
        /** The serial version UID of this class. Needed for serialization. */
        private const val serialVersionUID = 21L
    }
}
