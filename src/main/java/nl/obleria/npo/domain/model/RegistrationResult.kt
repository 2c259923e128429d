/*
 * Serializable registration record; each JsonNames annotation lets decoding also accept the listed
 * snake-case or run-together key.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import app.messages.model.BooleanIntSerializer

/**
 * allowPublication goes through BooleanIntSerializer, and deviceId defaults to null, so JSON
 * without that key still decodes.
 */
@Serializable
data class RegistrationResult(
    val id: Int,
    @JsonNames("id_environment")
    val environmentId: Int,
    val guid: String,
    val name: String,
    @JsonNames("emailaddress")
    val email: String,
    @JsonNames("phonenumber")
    val phone: String,
    @JsonNames("allow_publication") @Serializable(with = BooleanIntSerializer::class)
    val allowPublication: Boolean,
    @JsonNames("device_id")
    val deviceId: String? = null
)
