/*
 * Sealed base type for message bodies such as AudioBody.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable
import app.messages.model.BodyPolymorphicSerializer

/**
 * Every subtype is encoded and decoded through BodyPolymorphicSerializer.
 */
@Serializable(with = BodyPolymorphicSerializer::class)
sealed class Body
