package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

/**
 * Tracks the client-side send state. Message.status is transient, so decoding always yields
 * DEFAULT.
 */
@Serializable
enum class MessageState {
    DEFAULT,           // A message from the server
    SENDING,           // The message is being sent
    SENT,              // The message is sent to the server
    ERROR,             // The message was not sent with success and an error occurred
}
