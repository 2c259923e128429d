/*
 * Poll question decoded by kotlinx.serialization, with its view read from the "view" key.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class PollQuestion(
    val identifier: String,
    val question: String?,
    @SerialName("view") val pollViewType: PollView,
    val status: Status,
    val answers: List<Answer> = listOf(),
    @Transient var chosenAnswerId: String? = null,
    @Transient var isPollNotificationsOn: Boolean = true
) {
    @Serializable
    enum class Status {
        /**
         * Status names arrive lowercase in the payload.
         */
        @SerialName("open") OPEN,
        @SerialName("closed") CLOSED
    }
}
