/*
 * Serializable body holding a required list of Detail entries under the JSON key "errors".
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationError(
    val errors: List<Detail>,
)
