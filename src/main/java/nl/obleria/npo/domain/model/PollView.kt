/*
 * Lists poll display styles, serialized as the strings list and chips.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PollView {
    @SerialName("list")
    LIST,

    @SerialName("chips")
    CHIPS
}
