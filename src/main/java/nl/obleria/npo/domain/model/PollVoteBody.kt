/*
 * Serializable Body subtype that carries a poll string and an answer string.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class PollVoteBody(
    val poll: String,
    val answer: String,
): Body()
