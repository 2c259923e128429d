/*
 * Holds a poll's result as a Body; when absent, answers become empty and view null, while
 * isPollNotificationsOn is never serialized, so decoding yields true.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class PollResult(
    val identifier: String,
    val question: String?,
    val votes: Long?,
    val answers: List<Answer> = emptyList(),
    @SerialName("view")
    val pollView: PollView? = null,
    @Transient
    var isPollNotificationsOn: Boolean = true,
) : Body()
