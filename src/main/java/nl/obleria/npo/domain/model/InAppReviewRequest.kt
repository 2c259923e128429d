/*
 * Serializable review request state: a required date string, a count defaulting to zero and a flag
 * defaulting to false.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class InAppReviewRequest(
    val date: String,
    val times: Int = 0,
    val isPositive: Boolean = false
)
