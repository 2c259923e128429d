/*
 * Serializable registration payload where JsonNames lets decoding also accept the listed
 * alternative keys, while encoding still writes the Kotlin property names.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class RegistrationRequest(
    val name: String,
    @JsonNames("emailaddress")
    val email: String,
    @JsonNames("phonenumber")
    val phone: String,
    @JsonNames("allow_publication")
    val allowPublication: Boolean,
    @JsonNames("agree_tos")
    val agreeTos: Boolean,
    @JsonNames("device_id")
    val deviceId: String? = null,
    val environment: String,
)
