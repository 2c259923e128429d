/*
 * Serializable reaction whose JSON keys "from" and "reaction" map to author and response; a
 * missing "from" falls back to defaultAuthor().
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Reaction(
    @SerialName("from")
    val author: Author = defaultAuthor(),
    @SerialName("reaction")
    val response: String
)
