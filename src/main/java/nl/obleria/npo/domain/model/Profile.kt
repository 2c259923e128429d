/*
 * Serializable user profile holding identity, contact details, an optional device id and a
 * publication flag.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import app.messages.model.BooleanIntSerializer

/**
 * Decoding also accepts the alternative keys emailaddress, phonenumber, device_id and
 * allow_publication; deviceId defaults to null, so its key may be missing.
 */
@Serializable
data class Profile(
    val guid: String,
    val name: String,
    @JsonNames("emailaddress")
    val email: String,
    @JsonNames("phonenumber")
    val phone: String,
    @JsonNames("device_id")
    val deviceId: String? = null,
    @Serializable(with = BooleanIntSerializer::class)
    @JsonNames("allow_publication")
    val allowPublication: Boolean,
)
