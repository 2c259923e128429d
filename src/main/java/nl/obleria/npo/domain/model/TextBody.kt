/*
 * Serializable text Body; JSON key suggested_by_message fills suggestedBy, which is null when
 * absent.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TextBody(
    val text: String,
    @SerialName("suggested_by_message")
    val suggestedBy: Int? = null,
) : Body()
