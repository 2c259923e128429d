/*
 * Carries a serializable profile update in which four property names differ from their JSON keys.
 */
package nl.obleria.npo.domain.model

import app.messages.model.BooleanIntSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class UpdateProfileRequest(
    val guid: String,
    @JsonNames("device_id")
    val deviceId: String? = null,
    val name: String,
    @JsonNames("emailaddress")
    val email: String,
    @JsonNames("phonenumber")
    val phone: String,
    @JsonNames("allow_publication")
    @Serializable(BooleanIntSerializer::class)
    val allowPublication: Boolean
)
