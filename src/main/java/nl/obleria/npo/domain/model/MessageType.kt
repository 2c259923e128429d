/*
 * Lists the eight message kinds, read and written by the custom MessageTypeSerializer; Message
 * defaults to TEXT.
 */
package nl.obleria.npo.domain.model

import app.messages.model.MessageTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MessageTypeSerializer::class)
enum class MessageType {
    TEXT,
    AUDIO,
    PHOTO,
    LINK,
    ANIMATION,
    POLL_QUESTION,
    POLL_RESULT,
    POLL_VOTE
}
