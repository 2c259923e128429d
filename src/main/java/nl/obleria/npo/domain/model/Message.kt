/*
 * Describes a chat message decoded by kotlinx.serialization, with renamed keys, custom serializers
 * for the notify flag and creation time, and local display state.
 */
package nl.obleria.npo.domain.model

import app.messages.model.BooleanIntSerializer
import app.messages.model.EpochSecondsSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The created_at key has no default, so it must be present though it may be null; transient status
 * and showAvatar always decode to their defaults.
 */
@Serializable
data class Message(
    val id: Int,
    val type: MessageType = MessageType.TEXT,
    val origin: Origin,
    @SerialName("from") val author: Author = defaultAuthor(),
    val body: Body,
    @Serializable(with = BooleanIntSerializer::class)
    @SerialName("notify_user") val notifyUser: Boolean = false,
    @Serializable(with = EpochSecondsSerializer::class)
    @SerialName("created_at") val created: ZonedDateTime?,
    val reactions: List<Reaction>? = null,

    //Fields to track the message status
    @Transient var status: MessageState = MessageState.DEFAULT,
    @Transient var showAvatar: Boolean = false,
)
