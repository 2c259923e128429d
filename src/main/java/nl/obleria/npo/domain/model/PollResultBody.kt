/*
 * Wraps a PollResult as a Body, serialized under the key poll_result.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PollResultBody(
    @SerialName("poll_result")
    val result: PollResult
) : Body()
