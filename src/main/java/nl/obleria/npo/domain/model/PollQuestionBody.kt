/*
 * Wraps a PollQuestion as a Body, serialized under the key poll_question.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PollQuestionBody(
    @SerialName("poll_question")
    val question: PollQuestion,
) : Body()
